/*
 * Gives XiuDouFragment its content view: onCreateView inflates aaa_layout_custom_grideview when
 * the parent returns none. The view is kept for id lookups until onDestroyView clears it. init_
 * registers nothing, so the notifier fired in onViewCreated reaches no listener from this class.
 * builder() creates instances carrying the collected arguments.
 */
package com.lanrivo.live.ui.DirectMessages.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrivo.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class XiuDouFragment_
    extends XiuDouFragment
    implements HasViews
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as in onCreate of DirectMesFragment_; the previous notifier is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view is created or after it is destroyed.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.aaa_layout_custom_grideview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static XiuDouFragment_.FragmentBuilder_ builder() {
        return new XiuDouFragment_.FragmentBuilder_();
    }

    /**
     * Empty because this class has no view fields to bind and no listener to register.
     */
    private void init_(Bundle savedInstanceState) {
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<XiuDouFragment_.FragmentBuilder_, XiuDouFragment>
    {


        @Override
        public XiuDouFragment build() {
            XiuDouFragment_ fragment_ = new XiuDouFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
