/*
 * Popup that shows one noble privilege: a title and description taken from IConstant.nobleTitle
 * and IConstant.nobleDetail at index pos, and an image with rounded corners picked by type from
 * one of six drawable tables. The ZPopupWindow constructor receives context, type and pos, and the
 * overridden generateCustomView builds the content view from the same three values. Each table
 * holds ten drawable ids, one per pos, with noble_pre_default filling slots that have no picture
 * of their own.
 */
package com.lanrivo.live.ui.Mine.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.ui.view.popu.ZPopupWindow;
import com.lanrivo.live.utils.GlideUtils;

public class NobleCenterPopu extends ZPopupWindow implements PopupWindow.OnDismissListener{


    /**
     * Table for type 0; pos indexes it, so pos must be 0 to 9 or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int nobleDrawableNan[] ={
            R.drawable.touxiang_nj,
            R.drawable.kaitong_nj,
            R.drawable.huoli_10,
            R.drawable.pinglun_nj,
            R.drawable.xiangkuang_nj,
            R.drawable.nj_tx,
            R.drawable.noble_pre_default,
            R.drawable.noble_pre_default,
            R.drawable.noble_pre_default,
            R.drawable.noble_pre_default,
    };
    /**
     * Table for type 1, laid out like the type 0 table with the same ten slots indexed by pos.
     */
    public static final int nobleDrawableZi[] ={
            R.drawable.touxiang_zj,
            R.drawable.kaitong_zj,
            R.drawable.huoli_20,
            R.drawable.pinglun_zj,
            R.drawable.xiangkuang_zj,
            R.drawable.zj_tx,
            R.drawable.noble_pre_default,
            R.drawable.noble_pre_default,
            R.drawable.noble_pre_default,
            R.drawable.noble_pre_default,
    };
    /**
     * Table for type 2; from this table on, slot 6 has its own drawable instead of
     * noble_pre_default.
     */
    public static final int nobleDrawableBo[] ={
            R.drawable.touxiang_bj,
            R.drawable.kaitong_bj,
            R.drawable.huoli_30,
            R.drawable.pinglun_bj,
            R.drawable.xiangkuang_bj,
            R.drawable.bj_tx,
            R.drawable.bj_bs,
            R.drawable.noble_pre_default,
            R.drawable.noble_pre_default,
            R.drawable.noble_pre_default,
    };
    /**
     * Table for type 3, with the same slot layout as the type 2 table.
     */
    public static final int nobleDrawableHou[] ={
            R.drawable.touxiang_hj,
            R.drawable.kaitong_hj,
            R.drawable.huoli_40,
            R.drawable.pinglun_hj,
            R.drawable.xiangkuang_hj,
            R.drawable.hj_tx,
            R.drawable.hj_bs,
            R.drawable.noble_pre_default,
            R.drawable.noble_pre_default,
            R.drawable.noble_pre_default,
    };
    /**
     * Table for type 4; slot 7 also gets its own drawable here.
     */
    public static final int nobleDrawableGong[] ={
            R.drawable.touxiang_gj,
            R.drawable.kaitong_gj,
            R.drawable.huoli_50,
            R.drawable.pinglun_gj,
            R.drawable.xiangkuang_gj,
            R.drawable.gj_tx,
            R.drawable.gj_bs,
            R.drawable.zuojia_hj,
            R.drawable.noble_pre_default,
            R.drawable.noble_pre_default,
    };
    /**
     * Table for type 5, the only table with its own drawable in slot 8; slot 9 is
     * noble_pre_default in every table.
     */
    public static final int nobleDrawableGuo[] ={
            R.drawable.touxiang_gw,
            R.drawable.kaitong_gw,
            R.drawable.huoli_60,
            R.drawable.pinglun_gw,
            R.drawable.xiangkuang_gw,
            R.drawable.gw_tx,
            R.drawable.gw_bs,
            R.drawable.zuojia_gw,
            R.drawable.noble_sf,
            R.drawable.noble_pre_default,
    };

    public NobleCenterPopu(Context context, int type , int pos) {
        super(context, type, pos);
    }

    @Override
    protected View generateCustomView(Context mContext,int type, int pos) {
        // Inflated without a parent because the view becomes the popup's content rather than a
        // child of an existing layout.
        View  inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_noble_popu,null,false);
        TextView title =inflate.findViewById(R.id.title);
        TextView des =inflate.findViewById(R.id.des);
        ImageView ivDes = inflate.findViewById(R.id.ivDes);
        // pos also indexes the IConstant title and detail arrays, so each of them needs at least
        // pos + 1 entries.
        title.setText(IConstant.nobleTitle[pos]);
        des.setText(IConstant.nobleDetail[pos]);
        // type chooses the table and pos the slot; for example, type 2 with pos 6 loads bj_bs. A
        // type outside 0 to 5 matches no case and leaves ivDes without an image, while the title
        // and text are still set.
        switch (type){
            case 0:
                GlideUtils.loadImageRoude(mContext,nobleDrawableNan[pos],ivDes,5);
                break;
            case 1:
                GlideUtils.loadImageRoude(mContext,nobleDrawableZi[pos],ivDes,5);
                break;
            case 2:
                GlideUtils.loadImageRoude(mContext,nobleDrawableBo[pos],ivDes,5);
                break;
            case 3:
                GlideUtils.loadImageRoude(mContext,nobleDrawableHou[pos],ivDes,5);
                break;
            case 4:
                GlideUtils.loadImageRoude(mContext,nobleDrawableGong[pos],ivDes,5);
                break;
            case 5:
                GlideUtils.loadImageRoude(mContext,nobleDrawableGuo[pos],ivDes,5);
                break;
        }
        return inflate;
    }

    @Override
    public void onDismiss() {

    }
}
