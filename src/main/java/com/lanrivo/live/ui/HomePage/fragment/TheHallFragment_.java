/*
 * Supplies view creation and a builder for TheHallFragment, which has no bound views. onCreateView
 * inflates layout_frag_focuson when the base class returns no view, and internalFindViewById
 * searches that view until onDestroyView clears it. init_ registers no listener, so the notifier
 * fired in onViewCreated runs nothing added by this class. builder produces instances of this
 * subclass carrying the given arguments.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrivo.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TheHallFragment_ extends TheHallFragment implements HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier only for the span of init_ and super.onCreate, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before the view exists and after it is destroyed.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The base class's view wins; the annotated layout is inflated only as a fallback.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.layout_frag_focuson, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TheHallFragment> {

        @Override
        public TheHallFragment build() {
            // Builds the subclass, because only it inflates the layout; a plain TheHallFragment
            // would have no view from this code.
            TheHallFragment_ fragment_ = new TheHallFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
