/*
 * Subclass that the launch helpers start, which wires the P2PMessageActivity layout into its
 * fields. During onCreate it makes its own view-change notifier current around super.onCreate,
 * then sets the content view. Each setContentView overload notifies listeners, which leads to
 * onViewChanged: it looks up each view, attaches click handlers that forward to onClick, and
 * finally calls init. The nested IntentBuilder_ starts the activity from a context, a platform
 * fragment or a support fragment.
 */
package com.lanrivo.live.ui.HomePage.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class P2PMessageActivity_
    extends P2PMessageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The notifier is current only while super.onCreate runs, so the registration done in init_
     * goes to this instance's notifier. The previous notifier is restored before setContentView,
     * and setContentView is what triggers view binding and init.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.layout_act_message);
    }

    /**
     * The cast to T is unchecked, so the caller chooses the view type. A mismatch shows up as a
     * ClassCastException where the result is assigned, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies only after the content exists. Setting the content view again
     * therefore rebinds every field and runs init again.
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

    public static P2PMessageActivity_.IntentBuilder_ intent(Context context) {
        return new P2PMessageActivity_.IntentBuilder_(context);
    }

    public static P2PMessageActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new P2PMessageActivity_.IntentBuilder_(fragment);
    }

    public static P2PMessageActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new P2PMessageActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Fields are read from the current content. A view missing from it leaves its field null and
     * gets no click listener. rlBack is looked up only to receive a listener and is not stored.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_top_bar_middle = ((TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle));
        mListView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        et_comment = ((EditText) hasViews.internalFindViewById(R.id.et_comment));
        confirm = ((TextView) hasViews.internalFindViewById(R.id.confirm));
        ll_comment = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_comment));
        // Each click listener forwards the tapped view to the single onClick, which switches on
        // the view id.
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        if (view_rlBack!= null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    P2PMessageActivity_.this.onClick(view);
                }

            }
            );
        }
        if (confirm!= null) {
            confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    P2PMessageActivity_.this.onClick(view);
                }

            }
            );
        }
        if (ll_comment!= null) {
            ll_comment.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    P2PMessageActivity_.this.onClick(view);
                }

            }
            );
        }
        // init is called last, so every field it and initView use has already been assigned.
        init();
    }

    /**
     * Builds the launch intent for P2PMessageActivity_. The constructor used records which
     * fragment, if any, should receive the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<P2PMessageActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, P2PMessageActivity_.class);
        }

        /**
         * The intent's context comes from fragment.getActivity(), so the fragment must be attached
         * when the builder is made.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), P2PMessageActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), P2PMessageActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in this order: support fragment, platform fragment, activity, then
         * any other context. Only the last case starts without asking for a result. The
         * support-fragment path does not pass lastOptions.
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
