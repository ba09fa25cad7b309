/*
 * Subclass that binds the three tab labels and the pager through the AndroidAnnotations view
 * notifier, routes label clicks to onClick, and then runs init. First, onCreate registers this
 * instance with its notifier. Next, onCreateView inflates the layout, and onViewCreated fires the
 * notifier so onViewChanged does the binding. Finally, onDestroyView drops the references.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrivo.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StartFragment_ extends StartFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier while init_ runs, so the registration lands on it. It
        // then restores the previous notifier for any enclosing fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // There is no view yet, or it has been destroyed, so lookups give null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates the layout when the superclass returns no view. The view is not attached
            // here because the framework adds it to the container.
            contentView_ = inflater.inflate(R.layout.layout_frag_start, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Cleared so the destroyed view hierarchy is not held. A later onViewCreated binds fresh
        // views.
        tvDay = null;
        tvWeek = null;
        tvMonth = null;
        mViewPager = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged for this fragment after the base class has handled the view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StartFragment_.FragmentBuilder_ builder() {
        return new StartFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvDay = (TextView) hasViews.internalFindViewById(R.id.tvDay);
        tvWeek = (TextView) hasViews.internalFindViewById(R.id.tvWeek);
        tvMonth = (TextView) hasViews.internalFindViewById(R.id.tvMonth);
        mViewPager = (ViewPager) hasViews.internalFindViewById(R.id.mViewPager);
        // Each listener is attached only if its label exists in the layout. All three forward to
        // the same onClick, which switches on the view id.
        if (tvDay!= null) {
            tvDay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StartFragment_.this.onClick(view);
                }

            }
            );
        }
        if (tvWeek!= null) {
            tvWeek.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StartFragment_.this.onClick(view);
                }

            }
            );
        }
        if (tvMonth!= null) {
            tvMonth.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StartFragment_.this.onClick(view);
                }

            }
            );
        }
        // Called last, so initView finds the pager and labels already assigned.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<StartFragment_.FragmentBuilder_, StartFragment>
    {


        @Override
        public StartFragment build() {
            // Returns the subclass so the binding above runs; args is the builder's argument
            // bundle.
            StartFragment_ fragment_ = new StartFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
