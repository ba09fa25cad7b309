/*
 * Subclass that finds RichFragment's labels and pager once its layout exists, wires their clicks,
 * and provides the builder used to create instances. During onCreate it makes its own notifier
 * current so that the registration in init_ binds to this instance, and then restores the previous
 * notifier. onCreateView inflates layout_frag_rich if the superclass returns no view.
 * onViewCreated then fires the notifier, which runs onViewChanged to look up the views, attach
 * listeners and call init. onDestroyView drops every view reference.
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

public final class RichFragment_
    extends RichFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. This notifier must be current while init_ registers, and the previous
        // one is put back only after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup at those times
        // yields a null view.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to the annotated layout when the superclass supplies no view.
            contentView_ = inflater.inflate(R.layout.layout_frag_rich, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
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
        // Must come after super.onViewCreated. This call is what fills the @ViewById fields and
        // runs init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RichFragment_.FragmentBuilder_ builder() {
        return new RichFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvDay = ((TextView) hasViews.internalFindViewById(R.id.tvDay));
        tvWeek = ((TextView) hasViews.internalFindViewById(R.id.tvWeek));
        tvMonth = ((TextView) hasViews.internalFindViewById(R.id.tvMonth));
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.mViewPager));
        // Each listener is attached only if its view was found, so a layout that lacks one of the
        // labels does not fail here.
        if (tvDay!= null) {
            tvDay.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Goes to the shared onClick, which tells the three labels apart by view id.
                    RichFragment_.this.onClick(view);
                }

            });
        }
        if (tvWeek!= null) {
            tvWeek.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RichFragment_.this.onClick(view);
                }

            });
        }
        if (tvMonth!= null) {
            tvMonth.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RichFragment_.this.onClick(view);
                }

            });
        }
        // Runs last, after all four fields are assigned, because init and initView use mViewPager
        // and the labels.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RichFragment_.FragmentBuilder_, RichFragment>
    {


        @Override
        public RichFragment build() {
            RichFragment_ fragment_ = new RichFragment_();
            // Arguments collected by the builder are attached before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
