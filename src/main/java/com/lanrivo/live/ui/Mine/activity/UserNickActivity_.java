/*
 * Binds UserNickActivity's four view fields and its two click targets after the layout is set,
 * then runs init, and offers a builder for starting the screen. onCreate swaps in this activity's
 * OnViewChangedNotifier so init_ registers the instance, restores the previous notifier, then sets
 * the layout, which triggers onViewChanged. rlBack and tv_top_bar_right both forward to the
 * inherited onClick, which tells them apart by id.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.widget.ClearableEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserNickActivity_
    extends UserNickActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order is swap, register, run super.onCreate, then restore. Registration goes to
        // whichever notifier is current, so swapping first is what puts this activity on
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because the layout is set after super.onCreate, BaseActivity's onCreate runs before nick
        // and the other fields are assigned.
        setContentView(R.layout.layout_act_usernick);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // findViewById returns null for a missing id, and the unchecked cast lets that null reach
        // the checks in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Any overload re-triggers onViewChanged. A later setContentView therefore rebinds the fields
     * and calls init again, which rereads the "type" extra and resets the title.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * These builders add no "type" extra themselves. Unless the caller adds one, init sees null
     * and takes the final branch, unlike a start through UserNickActivity.launch.
     */
    public static UserNickActivity_.IntentBuilder_ intent(Context context) {
        return new UserNickActivity_.IntentBuilder_(context);
    }

    public static UserNickActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new UserNickActivity_.IntentBuilder_(fragment);
    }

    public static UserNickActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new UserNickActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_top_bar_right = ((TextView) hasViews.internalFindViewById(R.id.tv_top_bar_right));
        // nick is looked up as a ClearableEditText; the cast throws ClassCastException if the
        // layout's view at that id is of another type.
        nick = ((ClearableEditText) hasViews.internalFindViewById(R.id.nick));
        tv_top_bar_middle = ((TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle));
        nickType = ((TextView) hasViews.internalFindViewById(R.id.nickType));
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        // A missing view is skipped rather than failing. rlBack is held only in a local because it
        // is needed just for its click.
        if (tv_top_bar_right!= null) {
            tv_top_bar_right.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserNickActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rlBack!= null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserNickActivity_.this.onClick(view);
                }

            }
            );
        }
        // init runs after all four fields are bound because it dereferences tv_top_bar_middle,
        // nickType, nick and tv_top_bar_right.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<UserNickActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, UserNickActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as context, so the fragment must already be attached;
            // the fragment is kept to receive the result.
            super(fragment.getActivity(), UserNickActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserNickActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The order is support fragment, framework fragment, Activity context, then plain
         * startActivity. On that last path requestCode has no effect and no result returns.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
