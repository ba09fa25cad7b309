/*
 * Runs a one-time prize wheel whose chance of winning arrives as the rate extra, which also picks
 * the wheel labels. Pressing start counts the press, draws a random number against rate, and spins
 * LuckPanLayout to slot 2 on a win or to slot 0 otherwise. When the spin ends, endAnimation shows
 * a one-button dialog. Confirming that dialog closes the screen and posts the draw through
 * MineRepo.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.repo.MineRepo;
import com.lanrivo.live.ui.Mine.entity.FaceBack;
import com.lanrivo.live.ui.luckpan.LuckPanLayout;
import com.lanrivo.live.ui.luckpan.RotatePan;
import com.lanrivo.live.utils.LogUtils;
import com.lanrivo.live.utils.ToastUtils;

import java.util.Random;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_act_luckpan)
public class LuckPanActivity extends BaseActivity implements LuckPanLayout.AnimationEndListener {
    @ViewById
    TextView tv_top_bar_middle;
    @ViewById
    RotatePan rotatePan;
    @ViewById
    LuckPanLayout luckpan_layout;

    /**
     * Winning chance in percent. init replaces it with the launch extra, or with 30 when the extra
     * is absent.
     */
    private int rate = 30;
    /**
     * Counts start presses; any value above zero blocks another draw for the life of this
     * activity.
     */
    private int startNum = 0;

    public static void launch(Context context, int rate) {
        Intent intent = new Intent(context, LuckPanActivity_.class);
        intent.putExtra("rate", rate);
        context.startActivity(intent);
    }

    @Click({R.id.rlBack, R.id.start})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.start:
                if (startNum > 0) {
                    ToastUtils.showErrorImage("一次充值只可抽奖一次！");
                    return;
                }
                startAnimation();
                break;
        }
    }

    private void startAnimation() {
        startNum++;
        // The outcome depends only on this draw, not on how many slots carry the winning label.
        if (percentageRandom(rate)) {
            // Slot 2 is the slot that endAnimation treats as a win. Slot 0 holds a losing label in
            // every label set except the one for rate 100, and that rate always wins.
            luckpan_layout.rotate(2, 100);
        } else {
            luckpan_layout.rotate(0, 100);
        }
    }

    /**
     * 根据概率来随机
     */
    public boolean percentageRandom(int percent) {
        Random rand = new Random();
        // nextInt(100) yields 0 to 99, so exactly percent of the 100 values pass. For example,
        // with percent 30 the values 0–29 win. Percent 0 never wins, and 100 or more always wins.
        int randNum = rand.nextInt(100);
        LogUtils.d("*****************随机数：" + randNum);
        return randNum < percent;
    }

    @AfterViews
    void init() {
        tv_top_bar_middle.setText("抽奖翻倍");
        rate = getIntent().getIntExtra("rate", 30);
        // Only these multiples of ten call setStr. Any other rate still sets the odds but leaves
        // the labels unchanged.
        if (rate == 30) {
            // Eight labels, one per slot in order, and slot 2 carries the winning label in every
            // set.
            rotatePan.setStr("谢谢", "谢谢", "翻倍", "翻倍", "谢谢", "翻倍", "谢谢", "谢谢");
        } else if (rate == 40) {
            rotatePan.setStr("谢谢", "谢谢", "翻倍", "翻倍", "谢谢", "翻倍", "谢谢", "谢谢");
        } else if (rate == 50) {
            rotatePan.setStr("谢谢", "谢谢", "翻倍", "翻倍", "谢谢", "翻倍", "谢谢", "翻倍");
        } else if (rate == 60) {
            rotatePan.setStr("谢谢", "谢谢", "翻倍", "翻倍", "翻倍", "翻倍", "谢谢", "翻倍");
        } else if (rate == 70) {
            rotatePan.setStr("谢谢", "翻倍", "翻倍", "翻倍", "翻倍", "翻倍", "谢谢", "翻倍");
        } else if (rate == 80) {
            rotatePan.setStr("谢谢", "翻倍", "翻倍", "翻倍", "翻倍", "翻倍", "翻倍", "翻倍");
        } else if (rate == 90) {
            rotatePan.setStr("谢谢", "翻倍", "翻倍", "翻倍", "翻倍", "翻倍", "翻倍", "翻倍");
        } else if (rate == 100) {
            rotatePan.setStr("翻倍", "翻倍", "翻倍", "翻倍", "翻倍", "翻倍", "翻倍", "翻倍");
        }
        luckpan_layout.setAnimationEndListener(this);
    }

    @Override
    public void endAnimation(int index) {
        if (index == 2) {//恭喜中得积豆翻倍的下标为2
            getLuckPanDialog(index, "恭喜获得秀豆翻倍！", "确定");
        } else {
            getLuckPanDialog(index, "很遗憾没有抽中！", "确定");
        }
    }

    /**
     * 弹框
     */
    public Dialog getLuckPanDialog(final int type, String title, String content) {
        // The dialog offers a single confirm button: the cancel button and its divider are hidden,
        // and back presses and outside touches cannot dismiss it.
        final Dialog popWindow = new Dialog(this, R.style.Dialog_loading);
        View builderView = View.inflate(this, R.layout.dialog_confirm, null);

        TextView tv_des = (TextView) builderView.findViewById(R.id.tv_des);
        TextView tv_confirm = (TextView) builderView.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) builderView.findViewById(R.id.tv_cancle);
        View viewLine = builderView.findViewById(R.id.viewLine);
        tv_cancel.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(title)) {
            tv_des.setText(title);
        } else {
            tv_des.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            tv_confirm.setText(content);
        }
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
                finish();
                // finish() only requests closing, so the submission still starts after it; the
                // progress dialog is shown over the closing screen.
                requestLuckResult(type);
            }
        });

        popWindow.setContentView(builderView);

        popWindow.setCancelable(false);
        popWindow.setCanceledOnTouchOutside(false);
        if (this != null && !popWindow.isShowing()) {
            // Shows the dialog only while the activity is not finishing, since a dialog shown for
            // a finishing activity can fail with a window token error.
            if (this instanceof Activity && !isFinishing()) {
                popWindow.show();
            }
        }
        return popWindow;
    }

    private void requestLuckResult(int type) {
        mShowDialog();
        MineRepo.getInstance().getLuckPanResult().subscribe(new HttpSubscriber<ReponseData<FaceBack>>() {
            @Override
            protected void onSuccess(ReponseData<FaceBack> entityReponseData) {
                mDismissDialog();
                // A successful submission only hides the progress dialog, and the response body is
                // not read.
                if (entityReponseData == null) return;
            }

            @Override
            protected void onFailure(ApiException e) {
                mDismissDialog();
                ToastUtils.showErrorImage("抽奖结果提交失败，请稍后重试！");
            }
        });
    }
}
