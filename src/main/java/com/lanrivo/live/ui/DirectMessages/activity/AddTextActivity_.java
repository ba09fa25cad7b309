/*
 * Subclass of AddTextActivity that binds its views and clicks at runtime and builds launch
 * intents. During onCreate it makes its own notifier the current one, so init_ registers this
 * activity as a listener, and then restores the previous notifier. Setting the content view later
 * fires onViewChanged, which looks up the fields by id, attaches click listeners and calls init.
 * IntentBuilder_ starts the screen from a context or from either kind of fragment.
 */
package com.lanrivo.live.ui.DirectMessages.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivo.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddTextActivity_ extends AddTextActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration in init_ goes to whichever notifier is current, so this swap
        // must come first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier leaves an enclosing notifier intact for whoever set it.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content after registration triggers onViewChanged. If this came before
        // init_, the fields would stay null and init would never run.
        setContentView(R.layout.layout_act_addtext);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type decides the result, so a wrong type fails
        // with a ClassCastException where the value is used.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each setContentView variant notifies the listeners, so replacing the content rebinds the
     * fields and runs init again.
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

    public static AddTextActivity_ .IntentBuilder_ intent(Context context) {
        return new AddTextActivity_ .IntentBuilder_(context);
    }

    public static AddTextActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new AddTextActivity_ .IntentBuilder_(fragment);
    }

    public static AddTextActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AddTextActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_top_bar_middle = ((TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle));
        et_content = ((EditText) hasViews.internalFindViewById(R.id.et_content));
        View view = hasViews.internalFindViewById(R.id.rlBack);
        View view_ = hasViews.internalFindViewById(R.id.tv_confirm);
        // Null checks let a layout omit the back or confirm view. Both listeners forward to
        // onClick, which dispatches on the view id.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddTextActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddTextActivity_.this.onClick(view);
                }

            }
            );
        }
        // init runs last, so the title view is already bound when it sets the text.
        init();
    }

    /**
     * Remembers which fragment, if any, started it, so a result is delivered to that fragment
     * rather than to the hosting activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddTextActivity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AddTextActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddTextActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddTextActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then an Activity context
            // through ActivityCompat. Any other context can only start the screen without a
            // result. The support-fragment path passes no options bundle.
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
