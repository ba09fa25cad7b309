/*
 * Extends the preview activity to fill its annotated fields and click handler through the
 * AndroidAnnotations view-change notifier. onCreate installs this instance's notifier, registers
 * itself and restores the previous notifier. setContentView then fires notifyViewChanged, which
 * reaches onViewChanged. onViewChanged looks up the views, attaches the back-button click and
 * calls init last, so init always sees bound fields. IntentBuilder_ starts the activity from a
 * Context, a framework Fragment or a support Fragment.
 */
package com.lanrivo.live.album;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.lanrivo.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingleVideoPreviewActicity_
    extends SingleVideoPreviewActicity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current. Swapping in
        // onViewChangedNotifier_ first makes the registration land on this instance, and the
        // restore below hands the global slot back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the override below still notifies this instance's
        // own notifier, which triggers onViewChanged.
        setContentView(R.layout.layout_act_single_videp_preview);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view actually found under the
        // id, or a ClassCastException follows at the assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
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

    public static SingleVideoPreviewActicity_.IntentBuilder_ intent(Context context) {
        return new SingleVideoPreviewActicity_.IntentBuilder_(context);
    }

    public static SingleVideoPreviewActicity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SingleVideoPreviewActicity_.IntentBuilder_(fragment);
    }

    public static SingleVideoPreviewActicity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SingleVideoPreviewActicity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id absent from the layout. backBtnRl is null-checked
        // before use, while videoView is assigned as found.
        videoView = ((VideoView) hasViews.internalFindViewById(R.id.vv_video));
        backBtnRl = ((RelativeLayout) hasViews.internalFindViewById(R.id.back_btn_rl));
        if (backBtnRl != null) {
            backBtnRl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SingleVideoPreviewActicity_.this.onClick(view);
                }

            });
        }
        // Called only after both fields are assigned, so init and the listeners it sets can use
        // the views.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SingleVideoPreviewActicity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SingleVideoPreviewActicity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SingleVideoPreviewActicity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SingleVideoPreviewActicity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in order: support fragment, then framework fragment, then an Activity
         * context. Otherwise it falls back to plain startActivity, where requestCode is dropped
         * and no result comes back. lastOptions is passed on every branch except the support
         * fragment.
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
            // The returned starter wraps the builder's context, so transitions can be chained
            // after launch.
            return new PostActivityStarter(context);
        }

    }

}
