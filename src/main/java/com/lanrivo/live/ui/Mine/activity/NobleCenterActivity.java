/*
 * Shows a six-tab pager of noble levels, each tab a NobleCenterFragment, with a header (image,
 * title, price, keep-level note) and a top tab strip kept in step with the pager. The page
 * position is the shared index into titleTabArr, jueWeiDrawable, nobleType, nobleValue and
 * nobleDes, and selectPos holds the last selected position. The open button sends
 * nobleType[selectPos] to the server. On success it updates the balance on the charge view and in
 * ConfigManager, shows the noble dialog, then reloads the noble list to store it along with the
 * user's own type. The balance is also refetched on each resume.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.entity.NobleListEntity;
import com.lanrivo.live.ui.HomePage.view.CommonNavigator;
import com.lanrivo.live.ui.HomePage.view.CommonNavigatorAdapter;
import com.lanrivo.live.ui.HomePage.view.IPagerIndicator;
import com.lanrivo.live.ui.HomePage.view.IPagerTitleView;
import com.lanrivo.live.ui.HomePage.view.IndicatorViewPagerAdapter;
import com.lanrivo.live.ui.HomePage.view.LinePagerIndicator;
import com.lanrivo.live.ui.HomePage.view.MagicIndicator;
import com.lanrivo.live.ui.HomePage.view.ScaleTransitionPagerTitleView;
import com.lanrivo.live.ui.HomePage.view.SimplePagerTitleView;
import com.lanrivo.live.ui.HomePage.view.UIUtil;
import com.lanrivo.live.ui.Mine.entity.NobleOpenEntity;
import com.lanrivo.live.ui.Mine.fragment.NobleCenterFragment;
import com.lanrivo.live.ui.Mine.fragment.NobleCenterFragment_;
import com.lanrivo.live.ui.view.dialog.ShowDialog;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_noblecenter)
public class NobleCenterActivity extends BaseActivity {
    @ViewById
    MagicIndicator magic_indicator4;
    @ViewById
    ViewPager vp_hq_fragment;
    @ViewById
    TextView jueWeiTitle;
    @ViewById
    ImageView jueWeiImg;
    @ViewById
    TextView charge;
    @ViewById
    TextView tvNobleValue;
    @ViewById
    TextView tvNobleDes;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, NobleCenterActivity_.class));
    }

    /**
     * Holds one fragment per tab; it is built by initFragmentList and read both by the pager
     * adapter and by the navigator's getCount.
     */
    List<BaseFragment> mFragmentList;
    private IndicatorViewPagerAdapter mIndicatorViewPagerAdapter;
    /**
     * The five arrays are all indexed by page position, so they must keep the same length as
     * titleTabArr, which sets the tab and fragment count. A shorter one would throw
     * ArrayIndexOutOfBoundsException in onPageSelected or instantOpen.
     */
    String titleTabArr[] = new String[]{"男爵", "子爵", "伯爵", "侯爵", "公爵", "国王"};
    int jueWeiDrawable[] = {R.drawable.ic_noble_level1, R.drawable.ic_noble_level2, R.drawable.ic_noble_level3, R.drawable.ic_noble_level4, R.drawable.ic_noble_level5, R.drawable.ic_noble_level6};
    /**
     * Type codes sent to the server by instantOpen for the selected page.
     */
    String nobleType[] = {"gz_nj", "gz_zj", "gz_bj", "gz_hj", "gz_gj", "gz_gw"};
    String nobleValue[] = {"148800秀豆/月", "168800秀豆/月", "188800秀豆/月", "198800秀豆/月", "268800/月", "298800秀豆/月"};
    String nobleDes[] = {"开通当月消费满1488000秀豆下月保级", "开通当月消费满1688000秀豆下月保级", "开通当月消费满1888000秀豆下月保级",
            "开通当月消费满1988000秀豆下月保级", "开通当月消费满2688000秀豆下月保级", "开通当月消费满2988000秀豆下月保级"};
    /**
     * One handler for the three clickable views; the generated subclass attaches it to each of
     * them.
     */
    @Click({R.id.back, R.id.instantOpen, R.id.charge})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.instantOpen:
                instantOpen();
                break;
            case R.id.charge:
                AccountActivity_.launch(this);
                break;
        }
    }

    /**
     * Starts at 0 to match setCurrentItem(0) in initViewpager; the page listener is added after
     * that call, so it is not called for the first page and only later selections change this.
     */
    private int selectPos = 0;

    private void instantOpen() {
        mShowDialog();
        // Uses the position selected when the button is pressed; the progress dialog stays up
        // until one of the two callbacks dismisses it.
        MineRepo.getInstance().getInstantOpen(nobleType[selectPos]).subscribe(new HttpSubscriber<ReponseData<NobleOpenEntity>>() {
            @Override
            protected void onSuccess(ReponseData<NobleOpenEntity> result) {
                mDismissDialog();
                if (result == null) return;
                // The response's zhanghu value is shown as the new balance on the charge view and
                // also saved to ConfigManager.
                charge.setText("充值：" + result.getResult().getZhanghu());
                ConfigManager.setUserAccount(result.getResult().getZhanghu());
                ShowDialog.showNobleDialog(NobleCenterActivity.this, selectPos);
                // Refetches the list after the open call, so the stored list and the user's noble
                // type are re-read after the level changes.
                initNobleList();
            }

            @Override
            protected void onFailure(ApiException e) {
                mDismissDialog();
                ToastUtils.showErrorImage(e.getMessage());
            }
        });
    }

    private void initNobleList() {
        MineRepo.getInstance().getNobleList().subscribe(new HttpSubscriber<ReponseData<NobleListEntity>>() {
            @Override
            protected void onSuccess(ReponseData<NobleListEntity> result) {
                if (result == null) return;
                // The list is stored twice: as a JSON string, and as the current user's type
                // looked up by user id, with -1 stored when the user is absent.
                List<NobleListEntity.JwListBean> jwListBeen = result.getResult().getJwList();
                ConfigManager.setNobleListString(JSON.toJSONString(jwListBeen));
                ConfigManager.setNobleType(getNobleMembers(ConfigManager.getUserId()+"",jwListBeen));
            }

            // A failure is ignored, so the previously stored list and type stay as they were.
            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }
    // Returns the noble type of the given user, or -1 if the user is not in the list
    private int getNobleMembers(String userId, List<NobleListEntity.JwListBean> mDataList) {
        if (mDataList.isEmpty()) {
            return -1;
        }
        for (NobleListEntity.JwListBean entity : mDataList
                ) {
            // Ids are compared as ints, so the string id is parsed on each pass, and a non-numeric
            // id makes parseInt throw NumberFormatException. The first matching entry wins: with
            // entry ids 7 and 9 and userId "9", the second entry's type is returned.
            if (entity.getId() == Integer.parseInt(userId)) {
                return entity.getType();
            }
        }
        return -1;
    }



    @AfterViews
    void init() {
        // Order matters: the pager adapter and the navigator's getCount both read mFragmentList,
        // so the list must be built first.
        initFragmentList();
        initViewpager();
        initMagicIndicator();
    }

    private void initFragmentList() {
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < titleTabArr.length; i++) {
            NobleCenterFragment fragment = NobleCenterFragment_.builder().build();
            fragment.setSelectPos(i);
            mFragmentList.add(fragment);
        }
    }

    private void initViewpager() {
        mIndicatorViewPagerAdapter = new IndicatorViewPagerAdapter(getSupportFragmentManager(), mFragmentList, titleTabArr);
        vp_hq_fragment.setAdapter(mIndicatorViewPagerAdapter);
        // Keeps one page on each side of the current one alive.
        vp_hq_fragment.setOffscreenPageLimit(1);
        vp_hq_fragment.setCurrentItem(0);
        vp_hq_fragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwarding all three pager callbacks keeps the tab strip's indicator line and
                // title scaling in step with swipes.
                magic_indicator4.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magic_indicator4.onPageSelected(position);
                // The position is shared through the static IConstant.NobleSelectPos as well as
                // kept in selectPos below.
                IConstant.NobleSelectPos = position;
                // The same index drives the whole header: position 2 shows jueWeiDrawable[2],
                // titleTabArr[2], nobleValue[2] and nobleDes[2].
                jueWeiImg.setImageResource(jueWeiDrawable[position]);
                jueWeiTitle.setText(titleTabArr[position]);
                tvNobleValue.setText(nobleValue[position]);
                tvNobleDes.setText(nobleDes[position]);
                selectPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
               magic_indicator4.onPageScrollStateChanged(state);
            }
        });
    }

    private void initMagicIndicator() {
        magic_indicator4.setBackgroundColor(Color.TRANSPARENT);
        CommonNavigator commonNavigator4 = new CommonNavigator(this);
        commonNavigator4.setAdjustMode(true);
        commonNavigator4.setScrollPivotX(0.8f);
        commonNavigator4.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the fragment list, so it always equals the number of
                // pages.
                return mFragmentList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView scaleTransitionPagerTitle = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitle.setNormalColor(getResources().getColor(R.color.white));
                scaleTransitionPagerTitle.setTextSize(15);
                scaleTransitionPagerTitle.setSelectedColor(getResources().getColor(R.color.color_bca65b));
                scaleTransitionPagerTitle.setText(titleTabArr[index]);
                scaleTransitionPagerTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a title only moves the pager; the resulting onPageSelected then
                        // updates the header and selectPos.
                        vp_hq_fragment.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.8f));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(getResources().getColor(R.color.color_bca65b));
                linePagerIndicator.setYOffset(15);
                return linePagerIndicator;
            }

        });
        magic_indicator4.setNavigator(commonNavigator4);

    }

    @Override
    protected void onResume() {
        // The balance is fetched again on every resume, so it is current after returning from the
        // charge screen that the charge click opens.
        LiveUtils.getAccount(new LiveUtils.ImyAccountListener() {
            @Override
            public void account(int myAccount) {
                charge.setText("充值：" + myAccount);
            }
        });
        super.onResume();
    }
}
