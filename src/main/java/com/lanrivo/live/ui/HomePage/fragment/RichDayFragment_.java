/*
 * Subclass of RichDayFragment that supplies the ranking layout, binds the ListView and refresh
 * layout, and then calls init(), which starts the cache display and the first load. In onCreate it
 * briefly makes its own OnViewChangedNotifier current, so that init_ registers this fragment, and
 * then restores the previous one. onViewCreated notifies that notifier, which runs onViewChanged
 * to find the views in the saved content view. onDestroyView clears the view references, and
 * builder() returns a builder that attaches its arguments.
 */
package com.lanrivo.live.ui.HomePage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.view.BaseSmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RichDayFragment_
    extends RichDayFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RichDayFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this instance's notifier is current so that the registration
        // reaches it. The previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no view yet, or after it has been destroyed, lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // The ranking layout is inflated only when the parent returns no view, and it is not
        // attached because the container attaches it.
        contentView_ = super.onCreateView(layoutInflater, container, bundle);
        if (contentView_ == null) {
            contentView_ = layoutInflater.inflate(R.layout.layout_frag_start_date_page, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references means the parent's null checks on mRefreshLayout see null once
        // the view is gone.
        contentView_ = null;
        mListView = null;
        mRefreshLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires after super, and it binds both views and then runs init(), which needs them
        // to be non-null.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RichDayFragment_.FragmentBuilder_ builder() {
        return new RichDayFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        mListView = ((ListView) hasViews.internalFindViewById(R.id.mListView));
        // init() dereferences mRefreshLayout without a check, so R.id.mRefreshLayout must exist in
        // the inflated layout.
        mRefreshLayout = ((BaseSmartRefreshLayout) hasViews.internalFindViewById(R.id.mRefreshLayout));
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RichDayFragment_.FragmentBuilder_, RichDayFragment>
    {


        public RichDayFragment build() {
            RichDayFragment_ fragment_ = new RichDayFragment_();
            // args is the Bundle collected by the FragmentBuilder base class.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
