/*
 * Completes SearchActivity at run time by binding its views and click handlers. onCreate installs
 * its own OnViewChangedNotifier while the superclass runs, then sets the search layout. Each
 * setContentView overload tells that notifier, which calls onViewChanged. onViewChanged looks up
 * the edit field, list and refresh layout by id, routes taps on the search and cancel views to the
 * shared onClick, and only then calls init. IntentBuilder_ starts this screen from a Context or
 * from either kind of Fragment, choosing who receives any result.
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

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;
import com.lanrivo.live.widget.ClearableEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_
        extends SearchActivity
        implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this activity as a listener with whatever notifier is current, so the
        // replacement must be in place first; the previous notifier is put back once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier swap and triggers onViewChanged, so the view fields
        // and init are ready only after this line.
        setContentView(R.layout.layout_act_search);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast: the type the caller assigns to must match the view class in
        // the layout, or a ClassCastException is thrown at the caller.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView overload notifies after the content changes, so the fields are looked
     * up again and init runs again each time.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(
            View view,
            ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SearchActivity_.IntentBuilder_ intent(Context context) {
        return new SearchActivity_.IntentBuilder_(context);
    }

    public static SearchActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SearchActivity_.IntentBuilder_(fragment);
    }

    public static SearchActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new SearchActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        clear_edit = ((ClearableEditText) hasViews.internalFindViewById(R.id.clear_edit));
        mListView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        mRefreshLayout = ((BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        View view_cancle = hasViews.internalFindViewById(R.id.cancle);
        View view_search = hasViews.internalFindViewById(R.id.search);
        // The two click targets are checked for null so that a layout lacking one of them still
        // binds, while the three fields are assigned without a check.
        if (view_cancle != null) {
            view_cancle.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {
                            // Both listeners call the same onClick, which tells search and cancel
                            // apart by view id.
                            SearchActivity_.this.onClick(view);
                        }
                    }
            );
        }
        if (view_search != null) {
            view_search.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {
                            SearchActivity_.this.onClick(view);
                        }
                    }
            );
        }
        // init runs last so that it can use every field assigned above.
        init();
    }

    /**
     * Keeps at most one fragment, of either Fragment type, so that an activity started for a
     * result reports back to that fragment instead of to its activity.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<SearchActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SearchActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SearchActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SearchActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then an Activity
            // context; the support fragment path passes no launch options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so this falls
                        // back to a plain start and the request code is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
