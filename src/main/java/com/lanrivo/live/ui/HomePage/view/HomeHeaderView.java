/*
 * Home header that shows only a banner carousel: init sizes the banner container, bindView fills
 * it with images, and bindViewPager releases or restarts the carousel. It uses the same banner
 * steps as the grid header but has no streamer card and no click handling.
 */
package com.lanrivo.live.ui.HomePage.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanrivo.live.R;
import com.lanrivo.live.ui.HomePage.adapter.BannerPicAdapter;
import com.lanrivo.live.ui.HomePage.entity.HotListEntity;
import com.lanrivo.live.ui.view.radius.RCRelativeLayout;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.ui.view.CarouselViewPager;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@SuppressWarnings("ResultOfMethodCallIgnored")
@EViewGroup(R.layout.layout_frag_homeheader)
public class HomeHeaderView extends LinearLayout {


    private Context mContext;
    @ViewById(R.id.ll_point_group)
    LinearLayout mPoint;

    @ViewById(R.id.vp)
    CarouselViewPager bannerViewPager;
    @ViewById
    RCRelativeLayout bannerLayout;


    public HomeHeaderView(Context context) {
        super(context);
        mContext = context;
    }

    public HomeHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public HomeHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @AfterViews
    void init() {
        ViewGroup.LayoutParams params = bannerLayout.getLayoutParams();
        // The height is 0.4 of LiveUtils.getScreenWeight, so a value of 1080 gives 432 pixels.
        params.height = (int) (LiveUtils.getScreenWeight(mContext) * 0.4);
        bannerLayout.setLayoutParams(params);

    }



    public void bindView( List<HotListEntity.LbImgBean> list) {
        initBannerData(list);
    }



    /**
     * 初始化轮播图的数据
     */
    private void initBannerData(List<HotListEntity.LbImgBean> list) {
        // A null or empty list changes nothing, so an earlier banner stays in place; otherwise
        // relase runs before initStart with the image count.
        if (null != list && list.size() > 0) {
            BannerPicAdapter bannerPicAdapter = new BannerPicAdapter(list, mContext,bannerViewPager);
            bannerViewPager.setAdapter(bannerPicAdapter);
            bannerViewPager.relase();
            bannerViewPager.initStart(mContext, mPoint, list.size());
        }
    }

    /**控制viewpager的释放和开启**/
    public void bindViewPager(boolean b) {
        // Returns early before the views are bound; true calls relase and false calls restart on
        // the carousel.
        if(bannerViewPager==null)return;
        if(b){
            bannerViewPager.relase();
        }else{
            bannerViewPager.restart();
        }
    }
}
