/*
 * Binds the layout's views onto the fields of `UserInfoListActivity` and routes their clicks to
 * its `onClick`. In `onCreate` a private `OnViewChangedNotifier` is installed just long enough to
 * register this activity as its listener, and the previous notifier is restored afterwards. Every
 * `setContentView` variant then fires that notifier, which runs `onViewChanged`. That method looks
 * up each view by id, attaches the click forwarders and finally calls `init`, so `init` never sees
 * unbound fields. `IntentBuilder_` builds intents for this class from a context, a framework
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

public final class UserInfoListActivity_
        extends UserInfoListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance, so view-change events reach only this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is installed, `init_` registers the activity with it rather than
        // with whatever notifier was current; the previous one is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers the override below, which leads to `onViewChanged`
        // and then `init`.
        setContentView(R.layout.layout_act_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type; `findViewById` returns null when the id is
        // absent.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier currently installed, which is `onViewChangedNotifier_`
        // because of the swap in `onCreate`.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change re-runs the binding, so the fields track whichever layout is
        // current.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Casts throw `ClassCastException` if the layout holds a different view type under one of
        // these ids.
        mListView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        mRefreshLayout = ((BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        sentiment = ((TextView) hasViews.internalFindViewById(R.id.sentiment));
        tyrants = ((TextView) hasViews.internalFindViewById(R.id.tyrants));
        viewDay = hasViews.internalFindViewById(R.id.viewDay);
        viewWeek = hasViews.internalFindViewById(R.id.viewWeek);
        viewMouth = hasViews.internalFindViewById(R.id.viewMouth);
        noData = ((RelativeLayout) hasViews.internalFindViewById(R.id.noData));
        tv_top_bar_middle = ((TextView) hasViews.internalFindViewById(R.id.tv_top_bar_middle));
        View view_rlday = hasViews.internalFindViewById(R.id.rlDay);
        View view_rlWeek = hasViews.internalFindViewById(R.id.rlWeek);
        View view_rlmouth = hasViews.internalFindViewById(R.id.rlMouth);
        View view_rlback = hasViews.internalFindViewById(R.id.rlBack);
        // Listeners are attached only to views present in the layout. Each one forwards the view
        // to the parent's `onClick` switch, which dispatches on its id.
        if (sentiment != null) {
            sentiment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoListActivity_.this.onClick(view);
                }
            });
        }
        if (tyrants != null) {
            tyrants.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoListActivity_.this.onClick(view);
                }
            });
        }
        if (view_rlday != null) {
            view_rlday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoListActivity_.this.onClick(view);
                }
            });
        }
        if (view_rlWeek != null) {
            view_rlWeek.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoListActivity_.this.onClick(view);
                }
            });
        }
        if (view_rlmouth != null) {
            view_rlmouth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoListActivity_.this.onClick(view);
                }
            });
        }
        if (view_rlback != null) {
            view_rlback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoListActivity_.this.onClick(view);
                }
            });
        }
        // Called last, after every field and listener has been set.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * At most one of these two fields is set, depending on which constructor ran;
         * `startForResult` checks them in turn.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, UserInfoListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), UserInfoListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserInfoListActivity_.class);
            fragmentSupport_ = fragment;
        }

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
                        // A non-activity context cannot receive a result, so the request code is
                        // dropped and a plain start is used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the context so callers can chain follow-up actions after the start.
            return new PostActivityStarter(context);
        }

    }

}
