/*
 * Generated companion of NobleCenterActivity that does the annotation work at runtime: it looks up
 * the @ViewById views, attaches click listeners that route to onClick, and then runs init().
 * onCreate registers this object with its own notifier, and every setContentView overload fires
 * that notifier, so view binding and init() happen right after the layout is set. IntentBuilder_
 * builds intents for this class from a context or from either kind of fragment, and starts the
 * activity.
 */
package com.lanrivo.live.ui.Mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.ui.HomePage.view.MagicIndicator;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NobleCenterActivity_
        extends NobleCenterActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around init_ and super.onCreate, so
        // registerOnViewChangedListener adds this activity to onViewChangedNotifier_; the previous
        // notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after super.onCreate, triggers onViewChanged through the
        // overridden setContentView.
        setContentView(R.layout.layout_act_noblecenter);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of the wrong class only throws ClassCastException at the
        // explicit casts in onViewChanged.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the content is in place, so the lookups in
        // onViewChanged can find the new views.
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

    public static NobleCenterActivity_.IntentBuilder_ intent(Context context) {
        return new NobleCenterActivity_.IntentBuilder_(context);
    }

    public static NobleCenterActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new NobleCenterActivity_.IntentBuilder_(fragment);
    }

    public static NobleCenterActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new NobleCenterActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are reassigned each time the content view changes; an id missing from the layout
        // leaves its field null.
        magic_indicator4 = ((MagicIndicator) hasViews.internalFindViewById(R.id.magic_indicator4));
        vp_hq_fragment = ((ViewPager) hasViews.internalFindViewById(R.id.vp_hq_fragment));
        jueWeiTitle = ((TextView) hasViews.internalFindViewById(R.id.jueWeiTitle));
        jueWeiImg = ((ImageView) hasViews.internalFindViewById(R.id.jueWeiImg));
        charge = ((TextView) hasViews.internalFindViewById(R.id.charge));
        tvNobleValue = ((TextView) hasViews.internalFindViewById(R.id.tvNobleValue));
        tvNobleDes = ((TextView) hasViews.internalFindViewById(R.id.tvNobleDes));
        View view_back = hasViews.internalFindViewById(R.id.back);
        View view_instantOpen = hasViews.internalFindViewById(R.id.instantOpen);
        // These null checks let a layout without the id load without a crash; only that click is
        // lost.
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NobleCenterActivity_.this.onClick(view);
                }
            });
        }
        // charge is both a bound field and a click target, so its listener is attached through the
        // field rather than a local lookup.
        if (charge != null) {
            charge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NobleCenterActivity_.this.onClick(view);
                }
            });
        }
        if (view_instantOpen != null) {
            view_instantOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NobleCenterActivity_.this.onClick(view);
                }
            });
        }
        // init() runs last, after every field is bound, because it uses the views directly.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<NobleCenterActivity_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, NobleCenterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NobleCenterActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), NobleCenterActivity_.class);
            this.fragmentSupport = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Targets are chosen in this order: support fragment, then platform fragment, so the
            // result goes to the fragment; then an Activity context. Any other context cannot
            // receive a result, so it falls back to startActivity and the request code goes
            // unused.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
