/*
 * Pages through local drawables in a CarouselViewPager. Tapping a page posts a BottomPagerEvent
 * carrying that entry's select id on the default EventBus. The constructor pads a list of two or
 * more entries with the last item in front and the first at the end so the pager can loop, which
 * changes the caller's list.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrivo.live.R;
import com.lanrivo.live.event.BottomPagerEvent;
import com.lanrivo.live.ui.HomePage.entity.BottomPagerEntity;
import com.lanrivo.live.ui.view.CarouselViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomPagerAdapter extends PagerAdapter {

    private List<ImageView> views;
    private List<BottomPagerEntity> baner;
    private Context ctx;
    private ViewPager pager;

    public BottomPagerAdapter(List<BottomPagerEntity> baner, Context ctx, final CarouselViewPager pager) {
        this.baner = baner;
        this.ctx = ctx;
        this.pager = pager;
        this.views = new ArrayList();

        if (this.baner == null || this.baner == null)
            return;
        // Looping padding: [A, B] becomes [B, A, B, A], and a single entry is left as is.
        if (this.baner.size() > 1) {
            BottomPagerEntity c = this.baner.get(0);
            this.baner.add(0, this.baner.get(this.baner.size() - 1));
            this.baner.add(c);
        }

        for (int i = 0; i < this.baner.size(); i++) {
            ImageView view = (ImageView) View.inflate(ctx, R.layout.bottom_pager_ig, null).findViewById(R.id.ig);

            views.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pager.click();
                }
            });
        }
    }

    @Override
    public int getCount() {
        return this.baner == null ? 0 : this.baner.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(this.ctx, R.layout.bottom_pager_ig, null);
        ImageView ig = (ImageView) view.findViewById(R.id.ig);
        if (this.baner == null)
            return ig;
        // The position is taken modulo the padded list size, so any position maps to an entry;
        // with four entries, position 6 shows entry 2.
        final int count = position % this.baner.size();
        ig.setImageResource(baner.get(count).getDrawable());
        ig.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int selectId = BottomPagerAdapter.this.baner.get(count).getSelectId();
                // Subscribers decide what the select id means; nothing in this adapter acts on it.
                EventBus.getDefault().post(new BottomPagerEvent(selectId));

            }
        });
        // The page is added to the pager itself, and destroyItem removes it from the same pager.
        this.pager.addView(ig);
        return ig;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (this.baner == null || this.baner.size() == 0)
            return;
        int count = position % this.baner.size();
        ImageView view = this.views.get(count);
        this.pager.removeView((View) object);
    }
}
