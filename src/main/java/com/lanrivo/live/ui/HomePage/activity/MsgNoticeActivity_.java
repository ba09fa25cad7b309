/*
 * Subclass of MsgNoticeActivity that binds the notice list screen's views and back-button click
 * when the activity starts, and offers intent builders for launching it. onCreate makes this
 * instance's OnViewChangedNotifier current so that init_ registers the activity as its listener,
 * then restores the previous notifier and sets the layout. Each setContentView overload fires the
 * notifier, which calls onViewChanged to look up the list, title, empty-state view and back
 * control and finally calls init(). The static intent methods return an IntentBuilder_ whose
 * startForResult chooses how to start the activity based on the caller it was built from.
 */
package com.lanrivo.live.ui.HomePage.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MsgNoticeActivity_ extends MsgNoticeActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity; only listeners registered while it was the current notifier
     * receive its view-changed calls, here just this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier as current means the static registration inside init_ attaches
        // to it; the returned notifier is put back after super.onCreate so anything else relying
        // on the current notifier is not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored triggers onViewChanged, so field
        // binding and init() happen only after the base onCreate has finished.
        setContentView(R.layout.layout_act_msgnotice);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after every layout change, so replacing the content view rebinds the fields and
        // runs init() again.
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

    public static MsgNoticeActivity_.IntentBuilder_ intent(Context context) {
        return new MsgNoticeActivity_.IntentBuilder_(context);
    }

    public static MsgNoticeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MsgNoticeActivity_.IntentBuilder_(fragment);
    }

    public static MsgNoticeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MsgNoticeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields live in MsgNoticeActivity; each gets the findViewById result for its id.
        mListView= ( ListView )hasViews.internalFindViewById(R.id.mListView);
        tv_top_bar_middle= ( TextView )hasViews.internalFindViewById(R.id.tv_top_bar_middle);
        noData= ( RelativeLayout )hasViews.internalFindViewById(R.id.noData);
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        // The listener is only set when the layout contains the back control; all clicks are
        // routed to the superclass onClick.
        if (view_rlBack!= null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MsgNoticeActivity_.this.onClick(view);
                }
            }
            );
        }
        // Called last so init() sees every field already bound.
        init();
    }

    /**
     * Builder returned by the static intent methods; it keeps the fragment it was built from so
     * results can go back to that fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<MsgNoticeActivity_ .IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MsgNoticeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MsgNoticeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MsgNoticeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tried in order: support fragment, platform fragment, then an Activity context; with
            // any other Context the activity is started without a result and requestCode is not
            // used.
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
