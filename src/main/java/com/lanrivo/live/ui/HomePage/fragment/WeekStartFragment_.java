/*
 * Does the view work that the annotations on WeekStartFragment ask for: it inflates
 * layout_frag_week_start, looks up each @ViewById field by id, attaches click listeners that
 * forward to onClick, and then calls init. onCreate registers this instance with its own
 * OnViewChangedNotifier. onViewCreated fires that notifier, which calls onViewChanged with this
 * object as the source of views. onDestroyView drops every view reference, and the nested builder
 * creates instances with their arguments.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WeekStartFragment_
    extends WeekStartFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * A per-instance notifier. onViewChanged runs when onViewCreated notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's one while init_ registers, so the
        // listener lands on onViewChangedNotifier_. The previous notifier is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so every lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates the layout only when the superclass supplies no view. Passing false for
            // attachToRoot leaves adding the view to the container to the fragment system.
            contentView_ = inflater.inflate(R.layout.layout_frag_week_start, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the fields after super releases the old view tree. They are bound again in
        // onViewChanged when a new view is created.
        contentView_ = null;
        mViewPager = null;
        llWeekStart1 = null;
        llWeekStart2 = null;
        llWeekStart3 = null;
        llWeekStart4 = null;
        ivGiftName1 = null;
        ivGiftName2 = null;
        ivGiftName3 = null;
        ivGiftName4 = null;
        weekStarSelect = null;
        wsImage1 = null;
        wsImage2 = null;
        wsImage3 = null;
        wsImage4 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after super so contentView_ is already set and internalFindViewById can find
        // the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WeekStartFragment_ .FragmentBuilder_ builder() {
        return new WeekStartFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound before the listeners and init, since both init and onClick use them.
        mViewPager = hasViews.internalFindViewById(R.id.mViewPager);
        llWeekStart1 = hasViews.internalFindViewById(R.id.llWeekStart1);
        llWeekStart2 = hasViews.internalFindViewById(R.id.llWeekStart2);
        llWeekStart3 = hasViews.internalFindViewById(R.id.llWeekStart3);
        llWeekStart4 = hasViews.internalFindViewById(R.id.llWeekStart4);
        ivGiftName1 = hasViews.internalFindViewById(R.id.ivGiftName1);
        ivGiftName2 = hasViews.internalFindViewById(R.id.ivGiftName2);
        ivGiftName3 = hasViews.internalFindViewById(R.id.ivGiftName3);
        ivGiftName4 = hasViews.internalFindViewById(R.id.ivGiftName4);
        weekStarSelect = hasViews.internalFindViewById(R.id.weekStarSelect);
        wsImage1 = hasViews.internalFindViewById(R.id.wsImage1);
        wsImage2 = hasViews.internalFindViewById(R.id.wsImage2);
        wsImage3 = hasViews.internalFindViewById(R.id.wsImage3);
        wsImage4 = hasViews.internalFindViewById(R.id.wsImage4);
        {
            View view = hasViews.internalFindViewById(R.id.llWeekStart1);
            // A view missing from the layout gets no listener, so that tab does not respond to
            // clicks.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        WeekStartFragment_ .this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.llWeekStart2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        WeekStartFragment_ .this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.llWeekStart3);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        WeekStartFragment_ .this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.llWeekStart4);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        WeekStartFragment_ .this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.weekStarSelect);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        WeekStartFragment_ .this.onClick(view);
                    }

                }
                );
            }
        }
        // init runs last, after all fields and listeners are in place, and runs again each time
        // the view is recreated.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<WeekStartFragment_ .FragmentBuilder_, WeekStartFragment>
    {


        @Override
        public WeekStartFragment build() {
            // Always builds this subclass, so the binding above takes place, and passes the
            // builder's args on as the fragment arguments.
            WeekStartFragment_ fragment_ = new WeekStartFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
