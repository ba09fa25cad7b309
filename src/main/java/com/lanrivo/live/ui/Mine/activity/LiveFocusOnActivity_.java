/*
 * Makes LiveFocusOnActivity work by assigning its annotated view fields once the layout is set,
 * and supplies intent builders for it. onCreate briefly installs this activity's own notifier so
 * that init_ registers the activity as a view-change listener, then sets the followed-users
 * layout. onViewChanged fills the four view fields, sends the rlBack click to the inherited
 * onClick, and finally calls init(), which starts the list's first refresh. IntentBuilder_ keeps
 * the Context or Fragment it came from and launches through it.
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

public final class LiveFocusOnActivity_
    extends LiveFocusOnActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only around init_ and super.onCreate. Restoring the previous
        // one keeps other activities from registering onto this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, so the parent's view fields are still null
        // during super.onCreate.
        setContentView(R.layout.layout_act_live_focuson);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched view type shows up as a ClassCastException at the
        // assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds the fields and calls init() again, which builds a new
        // adapter and starts another refresh.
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

    public static LiveFocusOnActivity_ .IntentBuilder_ intent(Context context) {
        return new LiveFocusOnActivity_ .IntentBuilder_(context);
    }

    public static LiveFocusOnActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new LiveFocusOnActivity_ .IntentBuilder_(fragment);
    }

    public static LiveFocusOnActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new LiveFocusOnActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_top_bar_middle = ((TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle));
        mListView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        mRefreshLayout = ((BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        // The parent makes noData visible when the first page comes back empty.
        noData = ((RelativeLayout) hasViews.internalFindViewById(R.id.noData));
        {
            View view = hasViews.internalFindViewById(R.id.rlBack);
            // The back handler is attached only if the layout contains rlBack.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LiveFocusOnActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Must follow the lookups, because init() uses tv_top_bar_middle, mListView and
        // mRefreshLayout immediately.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LiveFocusOnActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LiveFocusOnActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LiveFocusOnActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LiveFocusOnActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The source that built the intent is tried first, so a fragment gets its own result
            // callback. Only this support-fragment path leaves out lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A plain context cannot return a result, so the request code is ignored on this
                // path.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
