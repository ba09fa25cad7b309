/*
 * Builds one page of the gift picker. getViews inflates a grid, fills a LiveGiftGridViewAdapter
 * with up to eight gifts for the page number given at construction, and registers this object as
 * the click listener. A tap on a new cell marks it selected, has the adapter highlight it and
 * reports the page and position through EffectGiftCallBack, so setOnGiftSelectCallBack must be
 * called before the user taps. clearAdapter and clearDatas act on the adapter and need getViews to
 * have run first.
 */
package com.lanrivo.live.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.ui.HomePage.adapter.LiveGiftGridViewAdapter;
import com.netease.nim.chatroom.demo.entertainment.constant.GiftConstant;
import com.netease.nim.chatroom.demo.entertainment.constant.GiftType;
import com.netease.nim.chatroom.demo.entertainment.model.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物GridView
 */

public class LiveGiftGrideView implements AdapterView.OnItemClickListener {

    private String TAG = LiveGiftGrideView.class.getSimpleName();
    private Context ctx;
    private List<Gift> gift;
    private GridView gridView;
    private LiveGiftGridViewAdapter grideViewAdapter;
    /**
     * Zero-based page number; page n covers gift positions 8n to 8n+7.
     */
    private int giftIndex = 0;
    private List<Gift> newGiftList = new ArrayList<Gift>();

    /**
     * Position of the selected cell on this page; -1 means none, the same value handed to the
     * adapter when it is created.
     */
    private int selectId = -1;

    public EffectGiftCallBack onGiftSelectCallBack;
    private List<String> evenSendTitle;


    public LiveGiftGrideView(Context context, List<Gift> gift, int index, List<String> evenSendTitle) {
        this.ctx = context;
        this.gift = gift;
        this.giftIndex = index;
        this.evenSendTitle = evenSendTitle;
    }

    public int getGiftIndex() {
        return this.giftIndex;
    }

    public View getViews() {
        View v = View.inflate(ctx, R.layout.aaa_layout_custom_grideview, null);
        gridView = (GridView) v.findViewById(R.id.gv_grideviews);

        List<Gift> gift = getNewGiftList(giftIndex);

        grideViewAdapter = new LiveGiftGridViewAdapter(ctx, gift, -1, evenSendTitle);
        gridView.setAdapter(grideViewAdapter);
        gridView.setOnItemClickListener(this);
        return v;
    }

    /**
     * 获取新礼物
     *
     * @param page
     * @return
     */

    private List<Gift> getNewGiftList(int page) {
        // For page 1 with 12 gifts, current is 8 and end is 16, clamped to 12, so positions 8 to
        // 11 are built.
        int current = page * 8;
        int end = current + 8;
        if (end > gift.size())
            end = gift.size();
        for (int i = current; i < end; i++) {
            // Each entry comes from the constant title and image tables at the same position; the
            // gift list passed in only sets the upper bound.
            Gift temp = new Gift(GiftType.typeOfValue(i), GiftConstant.titles[i], 1, IConstant.giftImageCover[i]);
            newGiftList.add(temp);
        }
        return newGiftList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Tapping the cell that is already selected does nothing, so the callback fires once per
        // change of selection.
        if (selectId != position) {
            Gift g = (Gift) adapterView.getItemAtPosition(position);
            /**
             * 礼物效果监听
             */
            onGiftSelectCallBack.effectGiftId(giftIndex, position);
            selectId = position;
            grideViewAdapter.setIndex(selectId);
            grideViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空选中状态
     */
    public void clearAdapter() {
        selectId = -1;
        grideViewAdapter.setIndex(selectId);
        grideViewAdapter.notifyDataSetChanged();
    }

    /**
     * 资源回收
     */
    public void clearDatas() {

        grideViewAdapter.clearDatas();

    }

    public void setOnGiftSelectCallBack(EffectGiftCallBack onGiftSelectCallBack) {
        this.onGiftSelectCallBack = onGiftSelectCallBack;
    }

    /**
     * 礼物callback接口
     */
    public interface EffectGiftCallBack {
        /**
         * 返回礼物的索引和ID
         *
         * @param pageIndex
         * @param id
         */
        abstract void effectGiftId(int pageIndex, int id);
    }


}
