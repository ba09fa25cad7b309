/*
 * Subclass that handles view binding and intent building for ContributionActivity. onCreate
 * installs its own notifier while registering itself as a listener, then restores the previous
 * notifier and sets the layout. Every setContentView variant then notifies, so onViewChanged looks
 * up the views by id, hooks rlBack to onClick and finally calls init. The nested IntentBuilder_
 * builds an intent for this class from a Context or from either kind of fragment, and starts it
 * for a result through whichever of these it was given.
 */
package com.lanrivo.live.ui.HomePage.activity;

import android.app.Activity;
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

public final class ContributionActivity_
    extends ContributionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers the listener on whichever notifier is current at that moment, so the
        // swap must come first. Restoring the previous notifier afterwards puts the static current
        // notifier back as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore and goes through the override below, which triggers
        // onViewChanged and through it init.
        setContentView(R.layout.layout_act_contribution);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T is taken from the caller's expected type, so a view of another type
        // fails with ClassCastException at the caller's assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the views are already in the hierarchy when
        // they are looked up. Each call rebinds the fields and runs init again.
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

    public static ContributionActivity_.IntentBuilder_ intent(Context context) {
        return new ContributionActivity_.IntentBuilder_(context);
    }

    public static ContributionActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ContributionActivity_.IntentBuilder_(fragment);
    }

    public static ContributionActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new ContributionActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are filled before init is called at the end, because init and initView use
        // tv_top_bar_middle, mListView and mRefreshLayout.
        mListView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        mRefreshLayout = ((BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        tv_top_bar_middle = ((TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle));
        noData = ((RelativeLayout) hasViews.internalFindViewById(R.id.noData));
        totalContri = ((TextView) hasViews.internalFindViewById(R.id.totalContri));
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        // If the layout has no rlBack view, no click listener is attached and the back action does
        // nothing.
        if (view_rlBack!= null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContributionActivity_.this.onClick(view);
                }

            }
            );
        }
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ContributionActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, depending on which constructor ran; when both
         * are null, the builder starts from the plain Context.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ContributionActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ContributionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ContributionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then Activity. With a
            // fragment, the result is delivered to that fragment's onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // activity is started plainly and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context used to start the activity, for any follow-up such as a
            // transition.
            return new PostActivityStarter(context);
        }

    }

}
