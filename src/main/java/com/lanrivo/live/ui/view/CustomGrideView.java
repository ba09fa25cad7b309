/*
 * Builds one page of a gift grid and tracks which cell on that page is selected. getViews inflates
 * the grid, gives its adapter a copy of this page's slice of the full gift list and registers this
 * object as the click listener. onItemClick then marks the clicked cell in the adapter and passes
 * the gift's id, name, type as a string and this page number to the callback. clearAdapter resets
 * the mark, and it reaches the adapter only once getViews has run.
 */
package com.lanrivo.live.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lanrivo.live.R;
import com.lanrivo.live.ui.DirectMessages.adapter.CustomGridViewAdapter;
import com.lanrivo.live.ui.DirectMessages.entity.GiftEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频礼物面板的一页：每页8个礼物的GridView（与直播间的 LiveGiftGrideView 同样的做法）
 */
public class CustomGrideView implements AdapterView.OnItemClickListener {

    private Context ctx;
    private List<GiftEntity> gift;
    /** 第几页 */
    private int type;
    private CustomGridViewAdapter grideViewAdapter;
    /** -1 表示没有选中 */
    private int selectId = -1;
    private EffectGiftCallBack onGiftSelectCallBack;

    public CustomGrideView(Context context, List<GiftEntity> gift, int page) {
        this.ctx = context;
        this.gift = gift;
        this.type = page;
    }

    public int getType() {
        return type;
    }

    public View getViews() {
        View v = View.inflate(ctx, R.layout.aaa_layout_custom_grideview, null);
        GridView gridView = (GridView) v.findViewById(R.id.gv_grideviews);
        // 本页的8个礼物，拷贝一份，适配器清空时不影响整张礼物表
        int from = type * 8;
        // The end index is clamped to the list size, so the last page may hold fewer than eight
        // gifts; for example, 19 gifts on page 2 give indexes 16 to 19, which is three gifts. A
        // page past the end makes from exceed end, and subList throws.
        int end = Math.min(from + 8, gift.size());
        grideViewAdapter = new CustomGridViewAdapter(ctx, new ArrayList<>(gift.subList(from, end)), -1);
        gridView.setAdapter(grideViewAdapter);
        gridView.setOnItemClickListener(this);
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Tapping the cell that is already selected does nothing and does not call the callback
        // again.
        if (selectId == position) return;
        GiftEntity g = (GiftEntity) adapterView.getItemAtPosition(position);
        selectId = position;
        grideViewAdapter.setIndex(selectId);
        grideViewAdapter.notifyDataSetChanged();
        if (onGiftSelectCallBack != null) {
            // The gift type becomes a string by concatenation, and the last argument is this
            // page's number, not the cell position.
            onGiftSelectCallBack.effectGiftId(g.getId(), g.getName(), "" + g.getType(), type);
        }
    }

    /**
     * 清空选中状态
     */
    public void clearAdapter() {
        selectId = -1;
        // The adapter exists only after getViews, so clearing a page that was never built just
        // resets the index.
        if (grideViewAdapter != null) {
            grideViewAdapter.setIndex(selectId);
            grideViewAdapter.notifyDataSetChanged();
        }
    }

    public void setOnGiftSelectCallBack(EffectGiftCallBack onGiftSelectCallBack) {
        this.onGiftSelectCallBack = onGiftSelectCallBack;
    }

    /**
     * 选中礼物的回调：礼物id、名字、样式和所在的页
     */
    public interface EffectGiftCallBack {
        void effectGiftId(String id, String name, String style, int index);
    }
}
