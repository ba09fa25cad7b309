/*
 * Completes LevelActivity by assigning its progress bar and two level labels and wiring the back
 * and explanation buttons once a layout is set. onCreate makes this instance's notifier current,
 * registers the activity, runs the superclass onCreate, restores the earlier notifier and sets the
 * level layout. That layout change fires onViewChanged, which looks up the views, attaches click
 * listeners that forward to LevelActivity's onClick, and finally calls init to show the level.
 * IntentBuilder_ starts the screen from a Context, a platform Fragment or a support Fragment.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrivo.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LevelActivity_
    extends LevelActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload; its only listener is this activity, registered in
     * init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one is swapped in
        // first and the old one saved.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the saved notifier so later registrations go back to their own owner.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after registration so that onViewChanged fires and init runs with
        // the views assigned.
        setContentView(R.layout.layout_act_level);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked and the result is null for an id missing from the layout.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Targets the notifier made current in onCreate, tying this activity to its own listener
        // list.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call re-assigns the views and re-runs init, so the level is shown again on a second
        // layout.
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

    public static LevelActivity_ .IntentBuilder_ intent(Context context) {
        return new LevelActivity_ .IntentBuilder_(context);
    }

    public static LevelActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new LevelActivity_ .IntentBuilder_(fragment);
    }

    public static LevelActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new LevelActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns the fields LevelActivity's init writes to; a missing id leaves its field null.
        tv_top_bar_middle = ((TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle));
        my_progress = ((ProgressBar) hasViews.internalFindViewById(R.id.my_progress));
        middleLevel = ((TextView) hasViews.internalFindViewById(R.id.middleLevel));
        headerLevel = ((TextView) hasViews.internalFindViewById(R.id.headerLevel));
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        // Both clickable views go to the same onClick, which switches on the view id to go back or
        // open the explanation.
        View view_levelExplain = hasViews.internalFindViewById(R.id.levelExplain);
        // Skips the listener when the layout lacks the view, avoiding a NullPointerException.
        if (view_rlBack!= null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LevelActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_levelExplain!= null) {
            view_levelExplain.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LevelActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs LevelActivity's init, which reads the level extra and fills the labels and bar
        // assigned above.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LevelActivity_ .IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            // Context-only start; with no fragment recorded, a result can only go back to an
            // Activity context.
            super(context, LevelActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The Intent is built against the fragment's activity, while the fragment is kept to
            // receive the result.
            super(fragment.getActivity(), LevelActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LevelActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checks the support fragment, then the platform fragment, then whether the context is
            // an Activity, and uses the first match.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Falls back to a plain start because a non-Activity context cannot take a
                        // result; the request code is lost.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Lets the caller chain a follow-up call, such as a transition, on the same context.
            return new PostActivityStarter(context);
        }

    }

}
