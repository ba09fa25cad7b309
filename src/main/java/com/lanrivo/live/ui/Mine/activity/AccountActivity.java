/*
 * Recharge screen. onResume fetches the balance, the package list and the server's channel
 * settings; tapping a package, allowed only while the agreement is ticked, stores its id in
 * payType and opens the method panel. Tapping Alipay or WeChat sets payChannelType and calls
 * doPay, which routes by zfbChannelPay or channelPay to the browser, an Alipay call, a WeChat
 * order request, a mini program or a QR-code dialog. Alipay results come back as messages to
 * mAliHandler and WeChat results as a WxPayEvent on EventBus; both refresh the balance. A saved QR
 * code is downloaded only after storage permission is granted.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.activity.PayBrowserActivity_;
import com.lanrivo.live.application.LiveApplication;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.entity.BaseEntity;
import com.lanrivo.live.event.WxPayEvent;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.Mine.adapter.AccountAdapter;
import com.lanrivo.live.ui.Mine.entity.AccountEntity;
import com.lanrivo.live.ui.Mine.entity.CodeEntity;
import com.lanrivo.live.ui.Mine.entity.WxPayEntity;
import com.lanrivo.live.utils.ImageUtil;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.PayUtil;
import com.lanrivo.live.utils.PermissUtil;
import com.lanrivo.live.utils.ToastUtils;
import com.lanrivo.live.utils.alipay.PayResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号充值
 */
@SuppressLint({"NewApi", "SetTextI18n", "HandlerLeak"})
@EActivity(R.layout.layout_act_account)
public class AccountActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewById
    ListView mListView;
    private AccountAdapter accountAdapter;
    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    TextView account;//账户余额
    @ViewById
    LinearLayout llAgree;//同意协议
    @ViewById
    ImageView ivAgree;//选择状态
    @ViewById
    TextView agreeNotice;//协议提示文字
    @ViewById(R.id.wx)
    TextView mtvWx;//微信
    @ViewById(R.id.qq)
    TextView mtvQQ;//QQ

    @ViewById
    LinearLayout llSelectType;

    @ViewById
    ImageView weChatSelect;

    @ViewById
    ImageView alipaySelect;

    // Stays -1 until a method is tapped, and doPay sets it back to -1 after each attempt.
    private int payChannelType = -1; //支付类型 0 支付宝 1 微信
    // what codes handled by mAliHandler; whatever posts to that handler must use these values.
    private static final int SDK_PAY_FLAG = 10;
    private static final int SDK_PAY_FAILS = 100;
    // Starts true, so the agreement counts as accepted until the user toggles it off.
    private boolean isChecked = true;//是否同意协议

    // Set from the tapped package's XmId in onItemClick; null until a package is chosen, and
    // passed unchanged to every payment request.
    private String payType;//充值类型id
    // The default 3 falls to the mini program or QR branch of doPay until initData replaces it
    // with the server value.
    private int channelPay = 3;//微信支付类型 0为微信通道 1为官方通道 2为二维码支付 其他为小程序支付
    // Defaults to the browser path until initData supplies the server setting.
    private int zfbChannelPay = 0;//支付宝通道 0为浏览器支付 其他为官方支付宝通道
    private String payUrl = "https://pay.example/zfb/zfbOrder"; //App内嵌浏览器充值地址

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AccountActivity_.class));
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Click({R.id.rlBack, R.id.alipay, R.id.weChat, R.id.llAgree, R.id.agreeNotice})
    void onClick(View view) {
        // Alipay and WeChat both close the panel, show the chosen tick and pay at once, so the
        // tick is cleared again by resetSelectState right after.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.alipay://支付宝
                payChannelType = 0;
                if (llSelectType.getVisibility() == View.VISIBLE) {
                    llSelectType.setVisibility(View.GONE);
                }
                weChatSelect.setVisibility(View.GONE);
                alipaySelect.setVisibility(View.VISIBLE);
                doPay();
                break;
            case R.id.weChat://微信
                payChannelType = 1;
                if (llSelectType.getVisibility() == View.VISIBLE) {
                    llSelectType.setVisibility(View.GONE);
                }
                weChatSelect.setVisibility(View.VISIBLE);
                alipaySelect.setVisibility(View.GONE);
                doPay();
                break;
            case R.id.llAgree:
                // The image is picked from the old value before it flips: if it was true,
                // select_off is shown and isChecked becomes false.
                ivAgree.setBackgroundResource(isChecked ? R.drawable.select_off : R.drawable.select_on);
                isChecked = !isChecked;
                break;
            case R.id.agreeNotice://充值页面协议
                LiveUtils.getAccountPolicy(this);
                break;
        }
    }

    /**
     * 支付
     */
    private void doPay() {
        switch (payChannelType) {
            // Reached only if payChannelType is still unset; it warns and clears any tick.
            case -1:
                ToastUtils.showErrorImage("请选择支付方式");
                resetSelectState();
                break;
            case 0:
                /*支付宝充值*/
                requestAliPay();
                resetSelectState();
                break;
            case 1:
                /*微信充值*/
                if (channelPay == 0) {
                    requestWftWX();
                } else if (channelPay == 1) {
                    requestWX();
                } else if (channelPay == 2) {
                    requestXCode();
                } else {
                    if (LiveUtils.isWeixinAvilible(this)) {
                        //小程序支付
                        LiveUtils.requestSmallProgram(this, payType);
                    } else {
                        //请求截图保存充值
                        requestXCode();
                    }
                }
                // Reset right after the async request starts, not when it ends; the requests have
                // already read payType.
                resetSelectState();
                // Sent on every WeChat attempt whatever the outcome, and its response is ignored.
                reportWxRecord();//上传充值记录
                break;
            default:
                break;
        }
    }

    private void resetSelectState() {
        payChannelType = -1;
        alipaySelect.setVisibility(View.GONE);
        weChatSelect.setVisibility(View.GONE);
    }

    /**
     * 支付宝请求
     */
    private void requestAliPay() {
        // Browser path example: user id 42 and payType "7" open payUrl with "?uid=42&payType=7"
        // appended.
        if (zfbChannelPay == 0) {
            //跳转浏览器支付
            PayBrowserActivity_.launch(this, payUrl + "?uid=" + ConfigManager.getUserId() + "&payType=" + payType, "支付");
        } else {
            // The SDK result comes back to mAliHandler as an SDK_PAY_FLAG or SDK_PAY_FAILS
            // message.
            PayUtil.getAlipayPay(this, payType, mAliHandler);
        }
    }

    /**
     * 微信通道支付
     */
    private void requestWftWX() {
        // The app is registered with WeChat before the order request so that the payment call made
        // with the reply can open WeChat.
        IWXAPI api = WXAPIFactory.createWXAPI(LiveApplication.appContext, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        mShowDialog();
        MineRepo.getInstance().getwftpay(payType).subscribe(new HttpSubscriber<ReponseData<WxPayEntity>>() {
            @Override
            protected void onSuccess(ReponseData<WxPayEntity> repoData) {
                mDismissDialog();
                if (repoData == null) {
                    return;
                }
                // A state code of 0 means the order can be paid; any other code shows the server's
                // message instead.
                if (repoData.getResult().getStateCode() == 0) {
                    PayUtil.payWxBuyActivity(repoData.getResult());
                } else {
                    ToastUtils.showErrorImage(repoData.getResult().getMsg());
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                mDismissDialog();
            }
        });
    }

    /**
     * 微信请求
     */
    private void requestWX() {
        IWXAPI api = WXAPIFactory.createWXAPI(LiveApplication.appContext, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        mShowDialog();
        MineRepo.getInstance().getWxPay(payType).subscribe(new HttpSubscriber<ReponseData<WxPayEntity>>() {
            @Override
            protected void onSuccess(ReponseData<WxPayEntity> repoData) {
                mDismissDialog();
                if (repoData == null) {
                    return;
                }
                // Sends the result to payment without checking a state code.
                PayUtil.payWxBuyActivity(repoData.getResult());
            }

            @Override
            protected void onFailure(ApiException e) {
                mDismissDialog();
            }
        });
    }

    /**
     * 获取二维码图片
     */
    private void requestXCode() {
        mShowDialog();
        MineRepo.getInstance().getwxCode().subscribe(new HttpSubscriber<ReponseData<CodeEntity>>() {
            @Override
            protected void onSuccess(final ReponseData<CodeEntity> repoData) {
                mDismissDialog();
                if (repoData == null) {
                    return;
                }
                // Status 0 shows the QR dialog; tapping the save button (selType 1) copies the
                // image URL into gzhUrl and asks for storage permission, and grant then downloads
                // and saves it.
                if (repoData.getResult().getStatus() == 0) {
                    LiveUtils.getCodeDialog(AccountActivity.this, repoData.getResult().getMsg(), "保存图片", repoData.getResult().getGzhUrl(), new LiveUtils.IDialogClickLister() {
                        @Override
                        public void itemClick(int selType) {
                            if (selType == 1) {
                                gzhUrl = repoData.getResult().getGzhUrl();
                                premisstion();
                            }
                        }
                    });
                } else {
                    ToastUtils.showErrorImage(repoData.getResult().getMsg());
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                mDismissDialog();
            }
        });
    }

    /**
     * 微信统计记录
     */
    private void reportWxRecord() {
        MineRepo.getInstance().getRecordWx().subscribe(new HttpSubscriber<ReponseData<BaseEntity>>() {
            @Override
            protected void onSuccess(ReponseData<BaseEntity> baseEntityReponseData) {

            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }

    // Replaced by the server's QR URL when the user confirms saving, and read by grant.
    private String gzhUrl = "http://files.example/upload/qrcode/qrcode.jpg";

    /**
     * 申请存储权限以保存图片
     */
    private void premisstion() {
        // Request code 1 is the value grant checks before downloading the QR image.
        PermissUtil.needPermission(AccountActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    @SuppressLint("NewApi")
    @AfterViews
    void init() {
        accountAdapter = new AccountAdapter(this);
        mListView.setAdapter(accountAdapter);
        mListView.setOnItemClickListener(this);
        mtvWx.setText("官方客服:" + IConstant.WXSERVICE);
        mtvQQ.setText("官方客服:" + IConstant.QQSERVICE);
        // View.setOnScrollChangeListener needs API 23, so older devices listen through the
        // ViewTreeObserver; on both paths scrolling hides the method panel.
        if (Build.VERSION.SDK_INT < 23) {
            mListView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (llSelectType.getVisibility() == View.VISIBLE) {
                        llSelectType.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            mListView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    if (llSelectType.getVisibility() == View.VISIBLE) {
                        llSelectType.setVisibility(View.GONE);
                    }
                }
            });
        }
        agreeNotice.setText(Html.fromHtml("<font color='#686868'>已阅读并同意</font><font color='#eb2f7d'>《示例直播充值服务协议》&nbsp&nbsp</font>"));

        // Shows the cached balance until initData returns the server value.
        account.setText(ConfigManager.getUserAccount() + "秀豆");
        tv_top_bar_middle.setText("我的账户");
        // EventBus throws when an object registers twice, so registration is skipped if it is
        // already in place.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void denied(int requestCode) {
        ToastUtils.showCorrectImage("请打开存储权限!");
        super.denied(requestCode);
    }

    @Override
    public void grant(int requestCode) {
        if (requestCode == 1) {
            // Glide downloads on its own thread and calls onResourceReady on the main thread,
            // where the bitmap is saved.
            Glide.with(this).load(gzhUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap resource, GlideAnimation glideAnimation) {
                    ToastUtils.showCorrectImage("图片已保存至相册");
                    /*保存图片到相册*/
                    ImageUtil.saveImageToGallery(AccountActivity.this, resource);
                }
            });
        }
        super.grant(requestCode);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (llSelectType.getVisibility() == View.VISIBLE) {
            llSelectType.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from init so EventBus keeps no reference to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Delivered on the main thread because the handler ends by updating the balance view.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayEvent event) {
        getMyAccount();
    }

    /**
     * 获取账户
     */
    private void getMyAccount() {
        LiveUtils.getAccount(new LiveUtils.ImyAccountListener() {
            @Override
            public void account(int account) {
                AccountActivity.this.account.setText(account + "秀豆");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The back key is consumed here: an open panel is closed first, and only a press with the
        // panel hidden finishes the screen.
        if (llSelectType.getVisibility() == View.VISIBLE) {
            llSelectType.setVisibility(View.GONE);
        } else {
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        // Runs on each resume, so coming back from the browser, WeChat or the mini program reloads
        // the balance, packages and channels.
        initData();
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissUtil.doPerResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 获取数据
     */
    private void initData() {
        mShowDialog();
        MineRepo.getInstance().getAccount(ConfigManager.getUserId()).subscribe(new HttpSubscriber<ReponseData<AccountEntity>>() {
            @Override
            protected void onSuccess(ReponseData<AccountEntity> repoData) {
                mDismissDialog();
                if (repoData == null) {
                    return;
                }
                AccountEntity accountEntity = repoData.getResult();
                // Server values replace the defaults and decide the route of the next doPay.
                channelPay = accountEntity.getChannelPay();
                zfbChannelPay = accountEntity.getZfbChannelPay();
                account.setText(accountEntity.getZhanghu() + "秀豆");
                accountAdapter.setItems(accountEntity.getCzList());
            }

            @Override
            protected void onFailure(ApiException e) {
                mDismissDialog();
            }
        });
    }

    /**
     * 充值列表item点击事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's current list, the czList from the last initData.
        AccountEntity.CzListBean czListBean = (AccountEntity.CzListBean) accountAdapter.getDatas().get(position);
        if (!isChecked) {
            ToastUtils.showErrorImage("请同意充值服务协议");
            return;
        }
        payType = czListBean.getXmId();
        // Only opens the method panel; payment starts when a method is tapped.
        if (llSelectType.getVisibility() == View.GONE) {
            llSelectType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 支付宝回调
     */
    @SuppressLint("HandlerLeak")
    private Handler mAliHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj must be a Map<String, String>; the cast is unchecked.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showCorrectImage("支付成功");
                        // Shows the balance after the success, reloaded through
                        // LiveUtils.getAccount.
                        getMyAccount();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showErrorImage("支付失败");
                    }
                    break;
                }
                // SDK_PAY_FAILS only reports a network error; the balance is left unchanged.
                case SDK_PAY_FAILS: {
                    ToastUtils.showErrorImage("网络异常，请稍后再试");
                }
                break;
                default:
                    break;
            }
        }
    };
}
