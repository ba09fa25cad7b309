/*
 * Subclass of NewYearListActivity that finds the list, refresh layout, tab and indicator views,
 * attaches click handlers for the back, tab and period controls, and then calls init(). onCreate
 * makes this activity's notifier current while init_ registers the activity and the base onCreate
 * runs, restores the previous notifier, then sets the layout; each setContentView overload fires
 * the notifier, which calls onViewChanged. Every click listener forwards to the superclass
 * onClick, which switches on the view id. IntentBuilder_ starts the screen from a Context or
 * either fragment type.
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
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewYearListActivity_ extends NewYearListActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier for this activity; listeners registered while it is current, here the activity
     * itself, receive its calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap directs the static registration in init_ to this notifier; putting the old one
        // back afterwards leaves the current notifier unchanged for other code.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore triggers onViewChanged, so the views are bound and
        // init() starts the first request only after the base onCreate.
        setContentView(R.layout.layout_frag_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Resolves ids through Activity.findViewById for the listener.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The super call first, so the new hierarchy exists before the lookups in onViewChanged.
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

    public static NewYearListActivity_.IntentBuilder_ intent(Context context) {
        return new NewYearListActivity_.IntentBuilder_(context);
    }

    public static NewYearListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new NewYearListActivity_.IntentBuilder_(fragment);
    }

    public static NewYearListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new NewYearListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields live in NewYearListActivity; each is assigned the view found for its id.
        mListView= ( ListView )hasViews.internalFindViewById(R.id.mListView);
        mRefreshLayout= ( BaseSmartRefreshLayout )hasViews.internalFindViewById(R.id.mRefreshLayout);
        sentiment= ( TextView )hasViews.internalFindViewById(R.id.sentiment);
        tyrants= ( TextView )hasViews.internalFindViewById(R.id.tyrants);
        // viewDay and viewWeek are declared as View, so no cast is needed.
        viewDay=   hasViews.internalFindViewById(R.id.viewDay);
        viewWeek=   hasViews.internalFindViewById(R.id.viewWeek);
        noData= ( RelativeLayout )hasViews.internalFindViewById(R.id.noData);
        tv_top_bar_middle= ( TextView )hasViews.internalFindViewById(R.id.tv_top_bar_middle);
        // rlBack, rlDay and rlWeek are only click targets and are kept in locals; the visible day
        // and week indicators are viewDay and viewWeek.
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        View view_rlDay = hasViews.internalFindViewById(R.id.rlDay);
        View view_rlWeek = hasViews.internalFindViewById(R.id.rlWeek);
        // Each listener is attached only when its view exists in the layout.
        if (view_rlBack!= null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewYearListActivity_.this.onClick(view);
                }
            }
            );
        }
        // sentiment and tyrants are both bound fields and click targets, so their null checks use
        // the fields.
        if (sentiment!= null) {
            sentiment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewYearListActivity_.this.onClick(view);
                }
            }
            );
        }
        if (tyrants!= null) {
            tyrants.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewYearListActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_rlDay!= null) {
            view_rlDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewYearListActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_rlWeek!= null) {
            view_rlWeek.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewYearListActivity_.this.onClick(view);
                }
            }
            );
        }
        // Runs last, once every field and listener is in place, since init() uses the adapter list
        // and refresh layout right away.
        init();
    }

    /**
     * Builder behind the static intent methods; it records the fragment that created it so a
     * result can return to that fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<NewYearListActivity_ .IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, NewYearListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NewYearListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewYearListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tried in order: support fragment, platform fragment, Activity context; any other
            // Context starts the screen with no result and requestCode is unused.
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
