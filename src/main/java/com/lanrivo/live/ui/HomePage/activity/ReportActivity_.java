/*
 * Subclass that ReportActivity.launch starts; it binds the report form's views and click handlers,
 * then hands control to init. In onCreate it makes its own view-change notifier current while
 * super.onCreate runs, restores the previous notifier, and sets the layout. Each setContentView
 * overload then calls onViewChanged, which fills the seven view fields, routes the five clickable
 * views to onClick, and calls init. The nested IntentBuilder_ starts the activity from a context,
 * a platform fragment or a support fragment.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportActivity_
    extends ReportActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * init_ runs while this instance's notifier is current, so the listener registers there. The
     * previous notifier is restored before setContentView fires the binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.layout_act_report);
    }

    /**
     * The cast to T is unchecked, so a wrong view type fails where the result is assigned, not
     * here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The notification comes after the content exists, so each call rebinds the fields and runs
     * init again, resetting the title.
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

    public static ReportActivity_.IntentBuilder_ intent(Context context) {
        return new ReportActivity_.IntentBuilder_(context);
    }

    public static ReportActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ReportActivity_.IntentBuilder_(fragment);
    }

    public static ReportActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ReportActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * A view missing from the layout leaves its field null and gets no listener. rlBack is used
     * only to receive a listener and is not stored.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        et_content = ((EditText) hasViews.internalFindViewById(R.id.et_content));
        tv_phone = ((EditText) hasViews.internalFindViewById(R.id.tv_phone));
        commit = ((TextView) hasViews.internalFindViewById(R.id.commit));
        tv_top_bar_middle = ((TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle));
        pic1 = ((ImageView) hasViews.internalFindViewById(R.id.pic1));
        pic2 = ((ImageView) hasViews.internalFindViewById(R.id.pic2));
        pic3 = ((ImageView) hasViews.internalFindViewById(R.id.pic3));
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        if (view_rlBack!= null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportActivity_.this.onClick(view);
                }

            }
            );
        }
        if (commit!= null) {
            commit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportActivity_.this.onClick(view);
                }

            }
            );
        }
        // Each of the three image slots forwards to the same onClick, which sets the slot index
        // from the view id.
        if (pic1!= null) {
            pic1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportActivity_.this.onClick(view);
                }

            }
            );
        }
        if (pic2!= null) {
            pic2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportActivity_.this.onClick(view);
                }

            }
            );
        }
        if (pic3!= null) {
            pic3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReportActivity_.this.onClick(view);
                }

            }
            );
        }
        // init is called last, so tv_top_bar_middle is already bound when the title is set.
        init();
    }

    /**
     * Builds the launch intent for ReportActivity_. The constructor used records which fragment,
     * if any, should receive the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ReportActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReportActivity_.class);
        }

        /**
         * The intent's context comes from fragment.getActivity(), so the fragment has to be
         * attached when the builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ReportActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ReportActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in this order: support fragment, platform fragment, activity, then
         * any other context. Only the last case starts without a result. The support-fragment path
         * does not pass lastOptions.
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
