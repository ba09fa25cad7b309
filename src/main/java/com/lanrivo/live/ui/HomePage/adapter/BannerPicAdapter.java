/*
 * Pages through banner images in a CarouselViewPager, loading each image by URL with rounded
 * corners and opening its link in BrowserActivity when tapped. When there is more than one banner,
 * the constructor pads the list so the pager can loop: a copy of the last item goes in front and a
 * copy of the first goes at the end. Each page is inflated in instantiateItem, added straight to
 * the pager, and removed from it in destroyItem.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrivo.live.R;
import com.lanrivo.live.activity.BrowserActivity;
import com.lanrivo.live.ui.HomePage.entity.HotListEntity;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.ui.view.CarouselViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannerPicAdapter extends PagerAdapter {

    private List<ImageView> views;
    private List<HotListEntity.LbImgBean> baner;
    private Context ctx;
    private ViewPager pager;

    public BannerPicAdapter(List<HotListEntity.LbImgBean> baner, Context ctx, final CarouselViewPager pager) {
        this.baner = baner;
        this.ctx = ctx;
        this.pager = pager;
        this.views = new ArrayList();

        if (this.baner == null || this.baner == null)
            return;
        // Padding for looping: banners [A, B, C] become [C, A, B, C, A], so getCount reports 5.
        // The padding is added to the list passed in, which the caller shares. A single banner is
        // left unpadded.
        if (this.baner.size() > 1) {
            HotListEntity.LbImgBean c = this.baner.get(0);
            this.baner.add(0, this.baner.get(this.baner.size() - 1));
            this.baner.add(c);
        }

        for (int i = 0; i < this.baner.size(); i++) {
            // Builds one view per padded entry; each forwards taps to the pager's click().
            ImageView view = (ImageView) View.inflate(ctx, R.layout.banner_ig, null).findViewById(R.id.ig);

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
        View view = View.inflate(this.ctx, R.layout.banner_ig, null);
        ImageView ig = (ImageView) view.findViewById(R.id.ig);
        if (this.baner == null)
            return ig;
        // Maps the page position onto the padded list; with five entries, position 7 shows entry
        // 2.
        final int count = position % this.baner.size();
        if (TextUtils.isEmpty(this.baner.get(count).getImgUrl())) {
            // An empty image URL shows a local drawable instead of a remote image.
            GlideUtils.loadImageView(ctx, R.drawable.action_back, ig);
        } else {
            String imgUrl = baner.get(count).getImgUrl();
            GlideUtils.loadImageBannerRoude(ctx, imgUrl, ig, 10);
        }

        ig.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String ljUrl = BannerPicAdapter.this.baner.get(count).getLjUrl();
                // Only banners with a link open the browser, which gets the banner's title.
                if (!TextUtils.isEmpty(ljUrl)) {
                    BrowserActivity.launch(BannerPicAdapter.this.ctx, ljUrl, BannerPicAdapter.this.baner.get(count).getTitle());
                }
            }
        });
        this.pager.addView(ig);
        return ig;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // With no banners there is nothing to map the position to, so nothing is removed.
        if (this.baner == null || this.baner.size() == 0)
            return;
        int count = position % this.baner.size();
        ImageView view = this.views.get(count);
        this.pager.removeView((View) object);
    }
}
