/*
 * Binds SvgaActivity's layout to its five view fields, hooks the back, search, up, next and
 * scale-type views to the parent onClick, and then calls init. onCreate makes this instance's
 * notifier current while the parent's onCreate runs, registers itself with it, and restores the
 * previous one before setting the layout. Every setContentView overload fires the notifier, which
 * leads to onViewChanged. IntentBuilder_ launches the screen from a Context, a platform Fragment
 * or a support Fragment, with or without a request code.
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
import android.widget.VideoView;

import com.lanrivo.live.R;
import com.opensource.svgaplayer.SVGAImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SvgaActivity_
    extends SvgaActivity
    implements HasViews , OnViewChangedListener
{

    /**
     * This notifier belongs to the instance. It is the one that invokes onViewChanged after a
     * layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ targets whichever notifier is current. Swapping first binds
        // this listener to onViewChangedNotifier_, and restoring afterwards keeps any outer
        // notifier intact.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The notifier has already been restored at this point. This still triggers binding
        // because the overload calls onViewChangedNotifier_ itself.
        setContentView(R.layout.layout_aaa_svga);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // T is taken from the caller with an unchecked cast. A mismatched view class throws
        // ClassCastException where the result is used, and an unknown id gives null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because every overload notifies, a second setContentView repeats all binding and calls
        // init again. That sets the video URI and starts playback again, and it appends another 37
        // names to svgaList.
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

    public static SvgaActivity_.IntentBuilder_ intent(Context context) {
        return new SvgaActivity_.IntentBuilder_(context);
    }

    public static SvgaActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SvgaActivity_.IntentBuilder_(fragment);
    }

    public static SvgaActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new SvgaActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before listeners and before init, so init can use viewoView and
        // gift_gif. An id missing from the layout leaves its field null.
        gift_gif = ((SVGAImageView) hasViews.internalFindViewById(R.id.gift_gif));
        textView = ((TextView) hasViews.internalFindViewById(R.id.textView));
        viewoView = ((VideoView) hasViews.internalFindViewById(R.id.viewoView));
        svgaIndex = ((EditText) hasViews.internalFindViewById(R.id.svgaIndex));
        scaleType = ((TextView) hasViews.internalFindViewById(R.id.scaleType));
        View view_rlBack = hasViews.internalFindViewById(R.id.rlBack);
        View view_search = hasViews.internalFindViewById(R.id.search);
        View view_searchUp = hasViews.internalFindViewById(R.id.searchUp);
        View view_searchNext = hasViews.internalFindViewById(R.id.searchNext);
        // A null view means the id is not in this layout, so it is skipped rather than
        // dereferenced.
        if (view_rlBack!= null) {
            view_rlBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SvgaActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_search!= null) {
            view_search.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SvgaActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_searchUp!= null) {
            view_searchUp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SvgaActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_searchNext!= null) {
            view_searchNext.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SvgaActivity_.this.onClick(view);
                }

            }
            );
        }
        // scaleType is both a bound field and a click target, so its listener is attached through
        // the field. If the id is absent, the scale button has no handler.
        if (scaleType!= null) {
            scaleType.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SvgaActivity_.this.onClick(view);
                }

            }
            );
        }
        // init comes after every field and listener is in place, so its view calls see bound
        // views.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SvgaActivity_.IntentBuilder_>
    {

        /**
         * Only one of these is set, by the constructor used. startForResult reads them to pick the
         * launcher.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SvgaActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context. It is null if the fragment is
            // not attached.
            super(fragment.getActivity(), SvgaActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SvgaActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Preference goes support fragment first, then platform fragment, then an Activity
            // context. Any other Context falls back to startActivity, which ignores requestCode
            // and returns no result.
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
            // A PostActivityStarter over the builder's context is returned after any of the four
            // launch paths.
            return new PostActivityStarter(context);
        }

    }

}
