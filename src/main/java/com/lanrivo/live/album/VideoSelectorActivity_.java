/*
 * Hooks VideoSelectorActivity's fields and click handling onto its layout. onCreate puts its own
 * OnViewChangedNotifier in place while init_ and the base onCreate run, so that this instance
 * registers as listener, then restores the previous notifier. Each setContentView overload then
 * notifies through the instance field, which leads to onViewChanged. The static intent methods
 * return an IntentBuilder_ tied to a Context, a platform fragment or a support fragment. That
 * choice decides where startForResult sends the result.
 */
package com.lanrivo.live.album;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrivo.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass: it sets the layout, binds the views and the click listeners, and
 * then calls init. Launch this class, not the base one.
 */
public final class VideoSelectorActivity_
    extends VideoSelectorActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around init_ and super.onCreate, then restoring it, limits the
        // registration to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore, and the overridden setContentView still notifies
        // this activity's own notifier.
        setContentView(R.layout.layout_act_video_selector);
    }

    /**
     * onViewChanged calls this lookup with this activity as hasViews, so the fields are searched
     * for in this window's content.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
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

    public static VideoSelectorActivity_.IntentBuilder_ intent(Context context) {
        return new VideoSelectorActivity_.IntentBuilder_(context);
    }

    /**
     * Starting through a fragment lets that fragment, not its activity, receive the result.
     */
    public static VideoSelectorActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new VideoSelectorActivity_.IntentBuilder_(fragment);
    }

    public static VideoSelectorActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new VideoSelectorActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // folderNameTv and recyclerView are assigned without a null check; only the two buttons
        // are checked before listeners are attached.
        folderNameTv = ((TextView) hasViews.internalFindViewById(R.id.video_selector_activity_folder_name_tv));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.video_selector_activity_rv));
        cancelBtn = ((FrameLayout) hasViews.internalFindViewById(R.id.video_selector_activity_btn_cancel));
        selectFolderBtn = ((FrameLayout) hasViews.internalFindViewById(R.id.video_selector_activity_select_folder_btn));
        // Both buttons call the same inherited onClick, which receives the clicked view to tell
        // them apart.
        if (selectFolderBtn!= null) {
            selectFolderBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoSelectorActivity_.this.onClick(view);
                }

            }
            );
        }
        if (cancelBtn!= null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoSelectorActivity_.this.onClick(view);
                }

            }
            );
        }
        // init runs after every field above is assigned, so it sees the bound views.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<VideoSelectorActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two is set, depending on which constructor built this object; the
         * plain Context constructor leaves both null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VideoSelectorActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from getActivity, so the fragment must be attached when the
            // builder is created.
            super(fragment.getActivity(), VideoSelectorActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), VideoSelectorActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order is support fragment, then platform fragment, then an Activity context. A
            // support fragment gets its result in its own onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // ActivityCompat forwards lastOptions and returns the result to the Activity
                    // under requestCode.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the screen
                        // is started plainly and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The return value wraps the same context for any call made after the start.
            return new PostActivityStarter(context);
        }

    }

}
