/*
 * Hosts the feedback screen from FaceBackActivity, binding its annotated views and click handlers
 * at run time through the AndroidAnnotations view-notifier mechanism. onCreate makes this
 * instance's notifier current, registers the activity as listener, runs the superclass onCreate,
 * restores the previous notifier and then sets the layout. Setting the layout fires onViewChanged,
 * which looks up the title, content and phone views, wires the back and confirm buttons to the
 * superclass onClick, and calls init. IntentBuilder_ starts this screen from a Context, a platform
 * Fragment or a support Fragment.
 */
package com.lanrivo.live.ui.Mine.activity;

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

public final class FaceBackActivity_
    extends FaceBackActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's own listener list; each setContentView overload fires it, so views are
     * bound only after a layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current for the static registration in init_ and keeps the old one,
        // so a notifier owned by some other component is not lost.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier after registration so later registrations elsewhere do
        // not land on this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers onViewChanged, so init runs only once the views it
        // uses are assigned.
        setContentView(R.layout.layout_act_faceback);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, and findViewById returns null when the id is absent from the
        // layout, which is why callers check for null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current at this moment, which onCreate has just set
        // to this instance's notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call re-binds every view and runs init again, so setting a second layout repeats
        // that setup.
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

    public static FaceBackActivity_ .IntentBuilder_ intent(Context context) {
        return new FaceBackActivity_ .IntentBuilder_(context);
    }

    public static FaceBackActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new FaceBackActivity_ .IntentBuilder_(fragment);
    }

    public static FaceBackActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FaceBackActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns fields declared in FaceBackActivity, replacing any earlier values if the layout
        // changes.
        tv_top_bar_middle = ((TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle));
        et_content = ((EditText) hasViews.internalFindViewById(R.id.et_content));
        tv_phone = ((EditText) hasViews.internalFindViewById(R.id.tv_phone));
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        View view_tv_confirm = hasViews.internalFindViewById(R.id.tv_confirm);
        // Either button may be missing from the layout; without the check a missing id would throw
        // a NullPointerException.
        if (view_rlBack!= null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FaceBackActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_tv_confirm!= null) {
            view_tv_confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FaceBackActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs the superclass setup last, so it can rely on every field above being assigned.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FaceBackActivity_ .IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FaceBackActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context; the fragment itself is kept so the
            // result returns to it.
            super(fragment.getActivity(), FaceBackActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FaceBackActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, then an Activity context,
            // so the result goes to the most specific caller.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A Context that is not an Activity cannot receive a result, so the
                        // request code is dropped and the screen is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Lets the caller chain a follow-up action, such as a transition, on the same context.
            return new PostActivityStarter(context);
        }

    }

}
