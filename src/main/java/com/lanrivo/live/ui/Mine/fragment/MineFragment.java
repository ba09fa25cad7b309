/*
 * Shows the signed-in user's profile page: avatar, ID, name, sex, certification status, counters,
 * level, balance, earnings and noble badge, with clicks that open the related screens. The profile
 * is requested through getUserData each time the page becomes visible, or resumes while visible.
 * getUserData caches the response and pushes the nickname and level to the user-info service
 * before onSuccess stores the data and setData fills the views. The noble badge comes instead from
 * a JSON list cached in ConfigManager, matched by user ID once the views exist. An EventBus
 * subscription, registered in init and removed in onDestroy, updates the middle text on nickname
 * events.
 */
package com.lanrivo.live.ui.Mine.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.event.UserNickEvent;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.HomePage.activity.ContributionActivity_;
import com.lanrivo.live.ui.HomePage.entity.NobleListEntity;
import com.lanrivo.live.ui.Mine.activity.AccountActivity_;
import com.lanrivo.live.ui.Mine.activity.CertificationActivity_;
import com.lanrivo.live.ui.Mine.activity.EarningActivity_;
import com.lanrivo.live.ui.Mine.activity.FaceBackActivity_;
import com.lanrivo.live.ui.Mine.activity.FansActivity_;
import com.lanrivo.live.ui.Mine.activity.LevelActivity_;
import com.lanrivo.live.ui.Mine.activity.LiveFocusOnActivity_;
import com.lanrivo.live.ui.Mine.activity.MyVideoActivity_;
import com.lanrivo.live.ui.Mine.activity.NobleCenterActivity_;
import com.lanrivo.live.ui.Mine.activity.RecordBanlanceActivity_;
import com.lanrivo.live.ui.Mine.activity.SettingActivity_;
import com.lanrivo.live.ui.Mine.activity.UserDataActivity_;
import com.lanrivo.live.ui.Mine.entity.MineEntity;
import com.lanrivo.live.utils.GlideUtils;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 我的fragment
 */
@EFragment(R.layout.layout_frag_mine)
public class MineFragment extends BaseFragment {

    @ViewById
    TextView certification;
    @ViewById
    TextView level;
    @ViewById
    TextView myAccount;
    @ViewById
    TextView myEarn;
    @ViewById
    TextView userId;
    @ViewById
    TextView userName;
    @ViewById
    ImageView userPhoto;
    @ViewById
    ImageView userSex;
    @ViewById
    TextView userSign;
    @ViewById
    TextView liveNum;
    @ViewById
    TextView liveFocusOn;
    @ViewById
    TextView liveFans;
    @ViewById
    WebView webView;
    @ViewById
    TextView middle;
    @ViewById
    TextView myLevel;
    @ViewById
    TextView tvCertification;
    @ViewById
    TextView nobleLeastDate;
    @ViewById
    ImageView nobleType;
    @ViewById
    ImageView ivNobleBg;
    @ViewById
    ImageView blurBg;
    /**
     * Last value passed to setUserVisibleHint; onResume reloads only while it is true, so a page
     * that exists but is not shown sends no request.
     */
    private boolean isVisibleToUser = false;
    private String wxService;//微信客服
    private String qqService;//qq客服
    /**
     * Last successful profile. It stays null until the first response with stateCode 0, and
     * several click handlers do nothing while it is null.
     */
    private MineEntity.DataBean data;

    @AfterViews
    void init() {
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard keeps a repeated init from registering the same subscriber
            // again.
            EventBus.getDefault().register(this);
        }
        initNobleList();
    }

    /**
     * 判断用户是否是贵族
     */
    private void initNobleList() {
        String stringNobleList = ConfigManager.getNobleListString();
        // With no cached list, no badge is set and the badge views keep their layout visibility.
        if (!TextUtils.isEmpty(stringNobleList)) {
            Type type = new TypeToken<List<NobleListEntity.JwListBean>>() {
            }.getType();
            List<NobleListEntity.JwListBean> list = new Gson().fromJson(stringNobleList, type);
            // The user ID is turned into a string here and parsed back to int in getNobleMembers
            // for the comparison.
            int nobelMembers = getNobleMembers(list, ConfigManager.getUserId() + "");
            // A value of -1 means the user is not in the list. Any other value is the noble type
            // and indexes both resource arrays, so it must lie within their bounds.
            if (nobelMembers != -1) {
                nobleType.setVisibility(View.VISIBLE);
                nobleType.setImageResource(IConstant.nobleTypeList[nobelMembers]);
                ivNobleBg.setVisibility(View.VISIBLE);
                ivNobleBg.setImageResource(IConstant.nobleTypePhotoBg[nobelMembers]);
            }
        }

    }

    /**
     * 获取该用户的贵族等级
     */
    private int getNobleMembers(List<NobleListEntity.JwListBean> nobleUserList, String userId) {
        // Linear scan in which the first entry with a matching id wins, so a later duplicate id is
        // ignored.
        for (NobleListEntity.JwListBean jwListBean : nobleUserList) {
            if (jwListBean.getId() == Integer.parseInt(userId)) {
                return jwListBean.getType();
            }
        }
        return -1;
    }

    /**
     * 监听到fragment页面变换
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Stored before loading so a later onResume knows whether this page is the one on screen.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Reloads every time the page is shown, e.g. when paging back to it.
            initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        // Reloads when the fragment resumes while marked visible, such as on coming back from one
        // of the screens opened by onClick.
        if (isVisibleToUser) {
            initData();
        }
        super.onResume();
    }

    /**
     * 获取主页数据
     */
    private void initData() {
        getUserData()
                .subscribe(new HttpSubscriber<ReponseData<MineEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<MineEntity> data) {
                        if (data == null){
                            return;
                        }
                        // getUserData has already cached this response. Here only stateCode 0
                        // updates the page; any other code shows the server message.
                        int stateCode = data.getResult().getStateCode();
                        if (stateCode == 0){
                            MineFragment.this.data = data.getResult().getData();
                            setData();
                        } else {
                            ToastUtils.showErrorImage(data.getResult().getMsg());
                        }

                    }

                    // A failed request leaves the previous data and views as they are.
                    @Override
                    protected void onFailure(ApiException e) {

                    }
                });
    }


    /**
     * 获取并缓存用户数据（等级、昵称、头像、认证、账户），昵称和等级同步到云信资料：
     * 登录后进主界面前取一次，"我的"页每次显示时再取
     */
    public static Observable<ReponseData<MineEntity>> getUserData() {
        // doOnNext runs saveUserData on each emitted response before subscribers receive it, so
        // every caller gets the caching without doing it itself.
        return MineRepo.getInstance().getMainData(ConfigManager.getUserId()).doOnNext(MineFragment::saveUserData);
    }

    private static void saveUserData(ReponseData<MineEntity> result) {
        if (result == null){
            return;
        }
        // The cache and the service contacts are updated whatever the state code
        // is. Only stateCode 0 updates the user's fields.
        ConfigManager.saveUserData(result.getResult());//缓存数据
        IConstant.WXSERVICE = result.getResult().getWxService();
        IConstant.QQSERVICE = result.getResult().getQqService();
        if (result.getResult().getStateCode() != 0){
            return;
        }
        MineEntity.DataBean data = result.getResult().getData();
        // The nickname is pushed as the Name field and the level as an EXTEND map with key
        // "Level"; e.g. level 12 becomes {"Level": "12"}.
        LiveUtils.updateInfo(UserInfoFieldEnum.Name,data.getNickname());
        ConfigManager.setUserLevel(data.getDengji());
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("Level",""+ data.getDengji());
        LiveUtils.updateInfo(UserInfoFieldEnum.EXTEND, hashMap);
        ConfigManager.setUserHead(data.getImgurl());
        ConfigManager.setUserNickName(data.getNickname());
        ConfigManager.setUserCertification(data.getRenzheng());
        ConfigManager.setUserAccount(data.getZhanghu());
    }

    /**
     * 设置数据----
     */
    private void setData() {
        // Nothing is shown until a successful response has set data.
        if (data == null) {
            return;
        }
        //设置用户头像
        String img = data.getImgurl();
        GlideUtils.loadCircleImageView(getActivity(), img, userPhoto);
        userId.setText("ID: " + data.getUsId());
        userName.setText(data.getNickname());
        // Sex "0" selects the man icon; any other value selects the women icon.
        if (data.getSex().equals("0")) {
            userSex.setImageResource(R.drawable.man);
        } else {
            userSex.setImageResource(R.drawable.women);
        }
        int renzheng = data.getRenzheng();//renzheng=0为未填写 1 审核中  2 驳回 3 禁止（不可以认证） 4 认证通过
        // Values outside 0 to 4 leave both certification texts unchanged.
        if (renzheng == 0) {
            certification.setText("未认证");
            tvCertification.setText("未认证");
        } else if (renzheng == 1) {
            certification.setText("审核中");
            tvCertification.setText("审核中");
        } else if (renzheng == 2) {
            certification.setText("驳回");
            tvCertification.setText("驳回");
        } else if (renzheng == 3) {
            certification.setText("禁止");
            tvCertification.setText("禁止");
        } else if (renzheng == 4) {
            certification.setText("已认证");
            tvCertification.setText("已认证");
        }

        userSign.setText(data.getGxqm());
        liveNum.setText("直播 " + data.getZhibo());
        liveFocusOn.setText("关注 " + data.getGuanzhu());
        liveFans.setText("粉丝 " + data.getFensi());
        myLevel.setText(data.getDengji() + "级");
        // The level appears twice, with the 级 suffix in myLevel and as a bare number in level;
        // e.g. 12 gives "12级" and "12".
        level.setText("" + data.getDengji());
        myAccount.setText(data.getZhanghu() + "秀豆");
        myEarn.setText(data.getShouyi() + "秀豆");
        nobleLeastDate.setText(data.getNobleDate());
    }

    @Click({R.id.nobleCenter, R.id.liveFocusOn, R.id.liveFans, R.id.rlLevel, R.id.rlearning, R.id.rlAccount, R.id.rlcontribution, R.id.userData, R.id.rlMyVideo, R.id.report, R.id.liveNum, R.id.setting, R.id.recodeBalance, R.id.rlCertification})
    void onClick(View view) {
        switch (view.getId()) {


            case R.id.report://反馈
                FaceBackActivity_.launch(getActivity());
                break;

            case R.id.liveNum://我的直播

                break;
            case R.id.liveFocusOn: //关注
                LiveFocusOnActivity_.launch(getActivity());
                break;

            case R.id.liveFans: //粉丝
                FansActivity_.launch(getActivity());
                break;

            case R.id.rlAccount://我的账户
                // The account, earnings, level and certification screens open only after profile
                // data has loaded; the other screens open regardless.
                if (data != null) {
                    AccountActivity_.launch(getActivity());
                }
                break;

            case R.id.rlearning: //我的收益
                if (data != null) {
                    EarningActivity_.launch(getActivity(), data.getShouyi() + "");
                }
                break;

            case R.id.rlcontribution://我的贡献
                ContributionActivity_.launch(getActivity(), ConfigManager.getUserId() + "");

                break;

            case R.id.rlLevel:

                if (data != null) {
                    LevelActivity_.launch(getActivity(), data.getDengji());
                }
                break;

            case R.id.rlCertification://我要认证
                if (data != null) {
                    // Status 4 (certified) opens nothing; any other status is passed to the
                    // certification screen.
                    if (data.getRenzheng() != 4) {
                        CertificationActivity_.launch(getActivity(), data.getRenzheng());
                    }

                }
                break;

            case R.id.rlMyVideo://我的视频
                MyVideoActivity_.launch(getActivity());
                break;

            case R.id.userData://资料
                // data is passed as it is, so it is null if no profile has loaded yet.
                UserDataActivity_.launch(getActivity(), data);
                break;
            case R.id.setting://设置
                SettingActivity_.launch(getActivity());
                break;


            case R.id.recodeBalance: //余额
                RecordBanlanceActivity_.launch(getActivity());
                break;
            case R.id.nobleCenter:
                NobleCenterActivity_.launch(getActivity());
                break;


        }
    }


    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;
            // Builds a store details link for appPkg. When marketPkg is given, the intent is
            // limited to that store app; otherwise the system picks a handler.
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // Any exception, e.g. no app able to handle the link, shows a toast and prints the
            // stack trace instead of propagating.
            ToastUtils.showCorrectImage("打不开");
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors the guarded register in init, so unregistering is skipped if the subscriber was
        // never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * eventbus实现接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserNickEvent event) {
        // Only events whose type is "nick" change the text; others are ignored. The MAIN thread
        // mode delivers the event on the main thread, where the view can be updated.
        if ("nick".equals(event.type)) {
            middle.setText(event.nick);
        }

    }
}
