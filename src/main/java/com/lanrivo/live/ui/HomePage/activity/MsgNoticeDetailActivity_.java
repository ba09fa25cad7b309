/*
 * Subclass of MsgNoticeDetailActivity that finds its title and notice text views, hooks the back
 * control to onClick and then runs init(). onCreate temporarily makes this activity's notifier
 * current so init_ registers the activity as the listener, puts the old notifier back after the
 * base onCreate, and then sets the layout. Every setContentView overload calls notifyViewChanged,
 * which leads to onViewChanged, so views are bound whenever content is set. The nested
 * IntentBuilder_ starts the activity from a Context or either fragment type, with or without a
 * request code.
 */
package com.lanrivo.live.ui.HomePage.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrivo.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MsgNoticeDetailActivity_ extends MsgNoticeDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier for this activity only; it reaches listeners that registered while it was the
     * current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap limits registration to this notifier during init_ and the base onCreate;
        // restoring the previous one afterwards leaves the current notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the restore so the notifier fires with the base onCreate already done,
        // binding tvNotice and tv_top_bar_middle before init() reads the intent.
        setContentView(R.layout.layout_act_noticedetail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to Activity.findViewById so the listener can resolve ids against this
        // activity's content.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The super call comes first so the new views exist before onViewChanged looks them up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MsgNoticeDetailActivity_.IntentBuilder_ intent(Context context) {
        return new MsgNoticeDetailActivity_.IntentBuilder_(context);
    }

    public static MsgNoticeDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MsgNoticeDetailActivity_.IntentBuilder_(fragment);
    }

    public static MsgNoticeDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MsgNoticeDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field receives the view with the matching id from the current content.
        tvNotice= ( TextView )hasViews.internalFindViewById(R.id.tvNotice);
        tv_top_bar_middle= ( TextView )hasViews.internalFindViewById(R.id.tv_top_bar_middle);
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        // No listener is attached when the layout has no back control.
        if (view_rlBack!= null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MsgNoticeDetailActivity_.this.onClick(view);
                }
            }
            );
        }
        // Runs after all lookups, so init() can use both text views.
        init();
    }

    /**
     * Builder behind the static intent methods; the fragment fields record which kind of caller
     * created it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<MsgNoticeDetailActivity_ .IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MsgNoticeDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MsgNoticeDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MsgNoticeDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checked in order: support fragment, platform fragment, Activity context; a Context
            // that is not an Activity starts the screen with no result callback.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
