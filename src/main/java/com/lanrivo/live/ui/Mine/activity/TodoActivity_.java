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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TodoActivity_
    extends TodoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land on this instance's notifier. The previous
        // notifier is put back after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChangedNotifier_ through the overload, which binds the
        // views and calls init.
        setContentView(R.layout.layout_act_todo);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a wrong expected type fails at the caller, and a missing id
        // returns null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying on every overload means each new layout repeats the lookup and calls init
        // again.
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

    public static TodoActivity_.IntentBuilder_ intent(Context context) {
        return new TodoActivity_.IntentBuilder_(context);
    }

    public static TodoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TodoActivity_.IntentBuilder_(fragment);
    }

    public static TodoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new TodoActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_top_bar_middle = ((TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle));
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        // If the layout has no back area, no listener is attached and back taps have nothing to
        // handle.
        if (view_rlBack!= null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TodoActivity_.this.onClick(view);
                }

            }
            );
        }
        // init is last, so the title field is already assigned when it sets the text.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TodoActivity_.IntentBuilder_>
    {

        /**
         * The matching constructor fills at most one of these. startForResult checks the support
         * fragment first.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, TodoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TodoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TodoActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order is support fragment, platform fragment, Activity context, then a plain
            // startActivity for other contexts. The last path loses requestCode.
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
            // A PostActivityStarter over the builder's context is returned whichever path
            // launched.
            return new PostActivityStarter(context);
        }

    }

}
