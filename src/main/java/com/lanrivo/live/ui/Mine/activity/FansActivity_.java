/*
 * Completes FansActivity by assigning its annotated views and back-button handler once a layout is
 * set, then running its init. onCreate swaps in this instance's notifier, registers the activity
 * as listener, calls the superclass onCreate, puts the old notifier back and sets the fans layout.
 * Every setContentView overload fires the notifier, which leads to onViewChanged. IntentBuilder_
 * lets a Context, a platform Fragment or a support Fragment start the screen, optionally for a
 * result.
 */
package com.lanrivo.live.ui.Mine.activity;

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

public final class FansActivity_
    extends FansActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Listener list owned by this activity; firing it is what assigns the views and starts
     * FansActivity's setup.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ targets the current notifier, so this one is made
        // current first and the previous one kept for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so registrations made after this point do not attach to
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after registration guarantees onViewChanged runs with a listener in
        // place, so init sees assigned views.
        setContentView(R.layout.layout_act_fans);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; ids missing from the layout come back null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Attaches this activity to the notifier made current just before in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Re-runs the whole binding and init on each call, so the list setup is repeated if the
        // layout is replaced.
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

    public static FansActivity_ .IntentBuilder_ intent(Context context) {
        return new FansActivity_ .IntentBuilder_(context);
    }

    public static FansActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new FansActivity_ .IntentBuilder_(fragment);
    }

    public static FansActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FansActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills the fields FansActivity uses in init and in its data callbacks; a missing id
        // leaves the field null.
        tv_top_bar_middle = ((TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle));
        mListView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        mRefreshLayout = ((BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        noData = ((RelativeLayout) hasViews.internalFindViewById(R.id.noData));
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        // Guards against a layout without the back button, which would otherwise throw when the
        // listener is attached.
        if (view_rlBack!= null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FansActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs FansActivity's init last, which sets the adapter and starts the first refresh using
        // the views just assigned.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FansActivity_ .IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * A plain Context start; no fragment is recorded, so results go to that context if it is
         * an Activity.
         */
        public IntentBuilder_(Context context) {
            super(context, FansActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is the context used for the Intent, while the fragment
            // itself receives any result.
            super(fragment.getActivity(), FansActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FansActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then platform fragment, then an Activity context; the first
            // caller found gets the result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context has no way to receive a result, so the activity
                        // is started and the request code is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain a follow-up call, such as a transition, on the same
            // context.
            return new PostActivityStarter(context);
        }

    }

}
