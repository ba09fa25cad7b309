/*
 * Shows gift banners in a fixed set of slots inside the layout given to setGiftLayout. loadGift
 * first looks for a slot already showing the same sender and gift and updates its count. Otherwise
 * the gift joins a first-in, first-out queue, and showNext puts it in a free slot, searching from
 * the bottom by default. Each bind restarts a 3-second hide timer on the main looper; when it
 * fires, the slot fades out, is freed and pulls the next queued gift. setGiftLayout must come
 * first: until then there are no slots, and gifts only wait in the queue.
 */
package com.lanrivo.live.ui.HomePage.giftanimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.ui.HomePage.giftanimation.widget.CustormAnim;
import com.lanrivo.live.ui.HomePage.giftanimation.widget.GiftModel;
import com.lanrivo.live.utils.GlideUtils;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 礼物横幅：在 giftLayout 里最多同时显示 N 条“谁送了什么 xN”。同一人连送同一礼物时在原横幅上累加，
 * 横幅停留 3 秒后消失；没有空位时排队。
 */
public class GiftControl {
    public static final int FROM_BOTTOM_TO_TOP = 0; // 新横幅放在最下面的空位
    /**
     * Milliseconds a banner stays after its latest update. Each combo restarts the count.
     */
    private static final long STAY_TIME = 3000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Gifts waiting for a free slot, served in arrival order. A combo for a gift already on screen
     * never enters the queue.
     */
    private final Queue<GiftModel> cache = new LinkedList<>();
    private Slot[] slots = new Slot[0];
    private int displayMode = FROM_BOTTOM_TO_TOP;
    private boolean hideMode;
    private CustormAnim custormAnim = new CustormAnim();

    /**
     * One banner view and the gift it shows; a null model means the slot is free. fading holds the
     * running fade-out so that a new gift can cancel it.
     */
    private class Slot {
        View view;
        GiftModel model;
        Animator fading;
        final Runnable hide = new Runnable() {
            @Override
            public void run() {
                // The slot is freed when the fade starts, not when it ends, so a gift arriving
                // during the fade can take the slot. Binding it cancels the fade.
                model = null;
                Animator end = fading = custormAnim.endAnim(view);
                end.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (model != null) return; // 淡出期间又有了新横幅
                        // Alpha is reset after hiding so the next banner starts fully opaque. The
                        // freed slot is then offered to the queue.
                        view.setVisibility(hideMode ? View.GONE : View.INVISIBLE);
                        view.setAlpha(1f);
                        showNext();
                    }
                });
                end.start();
            }
        };
    }

    public GiftControl(Context context) {
        this.context = context;
    }

    public GiftControl setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        return this;
    }

    public GiftControl setGiftLayout(LinearLayout giftLayout, int maxCount) {
        giftLayout.removeAllViews();
        // maxCount fixes how many banners can show at once, and views are added top to bottom in
        // index order. Gifts already queued wait until showNext runs again.
        slots = new Slot[maxCount];
        for (int i = 0; i < maxCount; i++) {
            Slot slot = new Slot();
            slot.view = LayoutInflater.from(context).inflate(R.layout.item_gift_banner, giftLayout, false);
            slot.view.setVisibility(hideMode ? View.GONE : View.INVISIBLE);
            giftLayout.addView(slot.view);
            slots[i] = slot;
        }
        return this;
    }

    // true：空闲横幅不占位置（GONE），false：保留位置（INVISIBLE）
    public GiftControl setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
        for (Slot slot : slots) {
            // Busy slots stay visible; only free slots switch between GONE and INVISIBLE.
            if (slot.model == null) slot.view.setVisibility(hideMode ? View.GONE : View.INVISIBLE);
        }
        return this;
    }

    public GiftControl setCustormAnim(CustormAnim custormAnim) {
        this.custormAnim = custormAnim;
        return this;
    }

    public void loadGift(GiftModel gift) {
        for (Slot slot : slots) {
            if (slot.model != null && slot.model.isSameCombo(gift)) {
                // Example: with x5 showing, an incoming x3 gives x8 when it continues the combo,
                // or x3 when it marks a fresh start.
                slot.model.setGiftCount(gift.isCurrentStart() ? gift.getGiftCount() : slot.model.getGiftCount() + gift.getGiftCount());
                // An existing banner only updates its count and bounces it, and its hide timer
                // restarts.
                bind(slot, false);
                return;
            }
        }
        cache.add(gift);
        showNext();
    }

    private void showNext() {
        if (cache.isEmpty()) return;
        for (int i = 0; i < slots.length; i++) {
            // The default mode scans from the last slot upward, so with 3 slots it tries 2, 1,
            // then 0. Any other displayMode value scans 0, 1, then 2.
            Slot slot = slots[displayMode == FROM_BOTTOM_TO_TOP ? slots.length - 1 - i : i];
            if (slot.model == null) {
                slot.model = cache.poll();
                bind(slot, true);
                return;
            }
        }
    }

    private void bind(final Slot slot, boolean isNew) {
        GiftModel m = slot.model;
        ImageView head = (ImageView) slot.view.findViewById(R.id.ivSendHead);
        TextView name = (TextView) slot.view.findViewById(R.id.tvSendName);
        TextView giftName = (TextView) slot.view.findViewById(R.id.tvGiftName);
        ImageView giftPic = (ImageView) slot.view.findViewById(R.id.ivGiftPic);
        TextView count = (TextView) slot.view.findViewById(R.id.tvGiftCount);
        count.setText("x" + m.getGiftCount());
        if (isNew) {
            name.setText(m.getSendUserName());
            giftName.setText("送出 " + m.getGiftName());
            giftPic.setImageResource(m.getGiftPic());
            if (TextUtils.isEmpty(m.getSendUserPic())) {
                head.setImageResource(R.drawable.default_headpic);
            } else {
                GlideUtils.loadCircleImageView(context, m.getSendUserPic(), head);
            }
            // A slot reused mid-fade must stop the fade and restore alpha, or the new banner could
            // be left faded.
            if (slot.fading != null) slot.fading.cancel();
            slot.view.setAlpha(1f);
            slot.view.setVisibility(View.VISIBLE);
            custormAnim.startAnim(slot.view).start();
        } else {
            custormAnim.comboAnim(count).start();
        }
        // Removing first keeps only one pending hide per slot. The banner then disappears
        // STAY_TIME after its latest update; for example, combos at 0 s and 2 s hide it at 5 s.
        handler.removeCallbacks(slot.hide);
        handler.postDelayed(slot.hide, STAY_TIME);
    }
}
