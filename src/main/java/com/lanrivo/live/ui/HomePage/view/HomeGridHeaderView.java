/*
 * Home grid header that sizes a banner carousel, fills it with images, and shows one recommended
 * streamer card whose status label depends on the stream address and the room password. A caller
 * passes the host fragment, the banner list and the streamer entry to bindView, which keeps the
 * fragment and entry in fields for the click handler to read later. Tapping the streamer photo
 * either opens the user's profile or asks the server whether the streamer is still live. If the
 * streamer is live, the user enters the room directly or through a password dialog. bindViewPager
 * lets the host release or restart the carousel.
 */
package com.lanrivo.live.ui.HomePage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.activity.AudienceActivity;
import com.lanrivo.live.ui.HomePage.activity.SearchActivity;
import com.lanrivo.live.ui.HomePage.activity.UserInfoActivity;
import com.lanrivo.live.ui.HomePage.adapter.BannerPicAdapter;
import com.lanrivo.live.ui.HomePage.entity.HotListEntity;
import com.lanrivo.live.ui.view.radius.RCRelativeLayout;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.ToastUtils;
import com.lanrivo.live.ui.view.CarouselViewPager;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@SuppressWarnings("ResultOfMethodCallIgnored")
@EViewGroup(R.layout.layout_frag_gridview_homeheader)
public class HomeGridHeaderView extends LinearLayout {


    /**
     * Recommended streamer last passed to bindView; it is null until then, and while it is null,
     * taps on the photo do nothing.
     */
    private HotListEntity.ZbtjBean zbtjBean;
    private Context mContext;
    @ViewById(R.id.ll_point_group)
    LinearLayout mPoint;

    @ViewById(R.id.vp)
    CarouselViewPager bannerViewPager;
    @ViewById
    RCRelativeLayout bannerLayout;
    @ViewById
    ImageView livePhoto;
    @ViewById
    ImageView blurImage;
    @ViewById
    LinearLayout llCover;//直播信息
    @ViewById
    TextView userName;
    @ViewById
    TextView liveTitle;
    @ViewById
    TextView liveType;
    @ViewById
    TextView liveNum;
    /**
     * Fragment last passed to bindView, used to show and hide its loading dialog around the
     * live-status request.
     */
    private BaseFragment fg;


    public HomeGridHeaderView(Context context) {
        super(context);
        mContext = context;
    }

    public HomeGridHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public HomeGridHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Runs once the child views are bound and sets the banner height to 0.3 of
     * LiveUtils.getScreenWeight, so a value of 1080 gives 324 pixels; the width from the layout is
     * kept.
     */
    @AfterViews
    void init() {
        ViewGroup.LayoutParams params = bannerLayout.getLayoutParams();
        params.height = (int) (LiveUtils.getScreenWeight(mContext) * 0.3);
        bannerLayout.setLayoutParams(params);

    }

    /**
     * Photo taps branch on the stream address: a non-empty one means the streamer may be live, so
     * the status is checked first, while an empty one opens the profile instead.
     */
    @Click({R.id.livePhoto, R.id.llSearch})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.livePhoto:
                if (zbtjBean != null && !TextUtils.isEmpty(zbtjBean.getPushUrl())) {
                    checkCratorLive();
                } else if (zbtjBean != null) {
                    UserInfoActivity.launch(mContext, zbtjBean.getAccId());
                }
                break;
            case R.id.llSearch:
                SearchActivity.launch(mContext);
                break;
        }
    }

    /**
     * 检查主播是否下播
     */
    private void checkCratorLive() {
        // The loading dialog needs a fragment; without one the request below still runs.
        if (fg != null) {
            fg.mShowDialog();
        }
        // Asks the server about the bound streamer's account; the list of live entries in the
        // result decides whether a room can be entered.
        MineRepo.getInstance().getUserLive(zbtjBean.getAccId())
                .subscribe(new HttpSubscriber<ReponseData<HotListEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<HotListEntity> data) {
                        fg.mDismissDialog();
                        if (data == null) return;
                        // A missing or empty list means the streamer is offline, so the user only
                        // gets a toast; otherwise only the first entry is used.
                        List<HotListEntity.ZhiboBean> zhibo = data.getResult().getZhibo();
                        if (zhibo == null || zhibo.size() == 0) {
                            ToastUtils.showErrorImage("主播已下播");
                        } else {
                            //假如主播在直播则进入直播间
                            HotListEntity.ZhiboBean zhiboBean = zhibo.get(0);
                            // The info text, the first flag and the two open flags come from the
                            // result rather than the entry and are passed through unchanged.
                            enterLiveRoom(zhiboBean, data.getResult().getInfo(), data.getResult().isFirstFlag(), data.getResult().getIsOpenDlb(), data.getResult().getIsOpenXcqb());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // On a failed request the dialog is closed and nothing else is shown here.
                        fg.mDismissDialog();
                    }
                });
    }

    /**
     * Enters without asking when the room password equals IConstant.PASSWORD, the same test
     * bindView uses to label an ordinary stream, or when LiveUtils.useLoop returns true for
     * IConstant.admin and the current user id. Otherwise a password dialog guards entry.
     */
    private void enterLiveRoom(HotListEntity.ZhiboBean zhiboBean, String info, boolean isFirstFlag, int isOpenDlb, int isOpenXcqb) {
        if (IConstant.PASSWORD.equals(zhiboBean.getVideoPassword()) || LiveUtils.useLoop(IConstant.admin, "" + ConfigManager.getUserId())) {
            AudienceActivity.start(mContext, zhiboBean.getRoomId(), zhiboBean.getRandomCount(), zhiboBean.getPushUrl(), info, zhiboBean.getVideoImg(), isFirstFlag, isOpenDlb, isOpenXcqb,zhiboBean.getSpeakLevel());
        } else {
            LiveUtils.getLivePsdDialog(mContext, "请输入房间密码", new LiveUtils.IDialogPswLister() {
                @Override
                public void itemClick(String psd) {
                    // A matching password starts the room with 0 in place of the entry's random
                    // count; a wrong non-empty one shows an error toast, and an empty one is
                    // ignored without feedback.
                    if (psd.equals(zhiboBean.getVideoPassword())) {
                        AudienceActivity.start(mContext, zhiboBean.getRoomId(), 0, zhiboBean.getPushUrl(), info, zhiboBean.getVideoImg(), isFirstFlag, isOpenDlb, isOpenXcqb,zhiboBean.getSpeakLevel());
                    } else if (!TextUtils.isEmpty(psd)) {
                        ToastUtils.showErrorImage("密码错误！");
                    }
                }
            });
        }
    }


    /**
     * Stores the fragment and streamer for later clicks, then redraws the cover, so it must be
     * called before the photo is tapped. Calling it again replaces the cover, and it also replaces
     * the banner when the new list is non-empty.
     */
    @SuppressLint("SetTextI18n")
    public void bindView(BaseFragment fg, List<HotListEntity.LbImgBean> list, HotListEntity.ZbtjBean zbtjBean) {
        this.fg = fg;
        this.zbtjBean = zbtjBean;
        // No streamer hides the whole cover block.
        if (zbtjBean == null) {
            llCover.setVisibility(GONE);
        } else {
            llCover.setVisibility(VISIBLE);
            // The user-name line is always hidden; the nickname goes into the title view instead.
            userName.setVisibility(GONE);
            GlideUtils.loadImageRoude(mContext, zbtjBean.getVideoImg(), livePhoto, 5);
            liveTitle.setText(zbtjBean.getNickName());

            if (TextUtils.isEmpty(zbtjBean.getPushUrl())) {//暂未开播
                liveType.setVisibility(VISIBLE);
                liveType.setText("暂未开播");
                liveType.setBackgroundResource(R.drawable.live_type_notlive_bg);
                liveNum.setVisibility(GONE);
            } else {
                // The blurred background is loaded only for a stream with an address, so an
                // offline cover leaves blurImage as it was.
                GlideUtils.loadImageViewBlur(mContext, zbtjBean.getVideoImg(), 30, blurImage);
                liveType.setVisibility(VISIBLE);
                // The viewer count is shown only for an open stream; password streams hide it.
                if (IConstant.PASSWORD.equals(zbtjBean.getVideoPassword())) {//开放直播
                    liveType.setText("普通直播");
                    liveNum.setVisibility(VISIBLE);
                    liveType.setBackgroundResource(R.drawable.live_type_normal_bg);
                    liveNum.setText(zbtjBean.getPlayCount() + "");
                } else {//密码直播
                    liveType.setText("密码直播");
                    liveType.setBackgroundResource(R.drawable.live_type_secret_bg);
                    liveNum.setVisibility(GONE);
                }
            }
        }
        initBannerData(list);
    }

    /**
     * 初始化轮播图的数据
     */
    private void initBannerData(List<HotListEntity.LbImgBean> list) {
        // A null or empty list leaves any earlier adapter and carousel as they were.
        if (null != list && list.size() > 0) {
            BannerPicAdapter bannerPicAdapter = new BannerPicAdapter(list, mContext, bannerViewPager);
            bannerViewPager.setAdapter(bannerPicAdapter);
            // relase comes before initStart, so the carousel is reset and then started with the
            // image count, for example 3 for three images.
            bannerViewPager.relase();
            bannerViewPager.initStart(mContext, mPoint, list.size());
        }
    }

    /**
     * 控制viewpager的释放和开启
     */
    public void bindViewPager(boolean b) {
        // Returns early when called before the views are bound; true calls relase and false calls
        // restart on the carousel.
        if (bannerViewPager == null) return;
        if (b) {
            bannerViewPager.relase();
        } else {
            bannerViewPager.restart();
        }
    }
}
