/*
 * Subclass of CertificationActivity that wires up its views. It inflates the certification layout,
 * looks up each view by id into the parent's fields, sends taps on the clickable views to the
 * parent's onClick, then calls init(). The lookup runs as a listener on a notifier that each
 * setContentView overload fires, so fields and listeners are set again whenever content is set.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.widget.ClearableEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CertificationActivity_ extends CertificationActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier for this activity; init_ registers this activity as its listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the static registration in init_
        // lands on it rather than on whichever notifier was active.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate runs while this notifier is still installed.
        super.onCreate(savedInstanceState);
        // Puts back the previously installed notifier, keeping the swap limited to this creation
        // step.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding and init() run from the notifier fired by setContentView.
        setContentView(R.layout.layout_act_certification);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the view with that id is not of the expected type, the failure
        // surfaces where the result is cast.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made this
        // activity's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired only after the layout is attached, so findViewById can see the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // The View overloads notify the same way, so binding happens whichever form is used.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills the parent's view fields; an id missing from the layout leaves its field null.
        commit = (TextView) hasViews.internalFindViewById(R.id.commit);
        certificationType = (TextView) hasViews.internalFindViewById(R.id.certificationType);
        nickName = (TextView) hasViews.internalFindViewById(R.id.nickName);
        sex = (TextView) hasViews.internalFindViewById(R.id.sex);
        trueName = (ClearableEditText) hasViews.internalFindViewById(R.id.trueName);
        phone = (ClearableEditText) hasViews.internalFindViewById(R.id.phone);
        idCard = (ClearableEditText) hasViews.internalFindViewById(R.id.idCard);
        rootView = (LinearLayout) hasViews.internalFindViewById(R.id.rootView);
        llIDcard = (LinearLayout) hasViews.internalFindViewById(R.id.llIDcard);
        // The same id is looked up again below as a plain View to attach its click listener.
        certificaitonType = (RelativeLayout) hasViews.internalFindViewById(R.id.certificaitonType);
        cardHand = (ImageView) hasViews.internalFindViewById(R.id.cardHand);
        cardPositive = (ImageView) hasViews.internalFindViewById(R.id.cardPositive);
        cardReverse = (ImageView) hasViews.internalFindViewById(R.id.cardReverse);
        tv_top_bar_middle = (TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle);
        // The click targets are fetched as plain View, since only setOnClickListener is needed on
        // them.
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        View view_certificaitonType = hasViews.internalFindViewById(R.id.certificaitonType);
        View view_trueName = hasViews.internalFindViewById(R.id.trueName);
        View view_phone = hasViews.internalFindViewById(R.id.phone);
        View view_idCard = hasViews.internalFindViewById(R.id.idCard);
        View view_cardPositive = hasViews.internalFindViewById(R.id.cardPositive);
        View view_cardReverse = hasViews.internalFindViewById(R.id.cardReverse);
        View view_cardHand = hasViews.internalFindViewById(R.id.cardHand);
        View view_commit = hasViews.internalFindViewById(R.id.commit);
        // Each listener is attached only if the id exists in the current layout, so a layout
        // without one of these views still binds the rest.
        if (view_rlBack != null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All nine click targets call the parent's single onClick with the tapped
                    // view.
                    CertificationActivity_.this.onClick(view);
                }
            });
        }
        if (view_certificaitonType != null) {
            view_certificaitonType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CertificationActivity_.this.onClick(view);
                }
            });
        }
        // The three text fields get click listeners too, so taps on them also reach onClick.
        if (view_trueName != null) {
            view_trueName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CertificationActivity_.this.onClick(view);
                }
            });
        }
        if (view_phone != null) {
            view_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CertificationActivity_.this.onClick(view);
                }
            });
        }
        if (view_idCard != null) {
            view_idCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CertificationActivity_.this.onClick(view);
                }
            });
        }
        if (view_cardPositive != null) {
            view_cardPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CertificationActivity_.this.onClick(view);
                }
            });
        }
        if (view_cardReverse != null) {
            view_cardReverse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CertificationActivity_.this.onClick(view);
                }
            });
        }
        if (view_cardHand != null) {
            view_cardHand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CertificationActivity_.this.onClick(view);
                }
            });
        }
        if (view_commit != null) {
            view_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CertificationActivity_.this.onClick(view);
                }
            });
        }
        // init() runs last, so every field above is already assigned when it reads them.
        init();
    }
}
