/*
 * A generated AndroidAnnotations subclass that completes FloatAddView. Each constructor registers
 * this view with its own notifier. onFinishInflate inflates view_add_float once and fires that
 * notifier, so onViewChanged binds inputEdit, wires both buttons to onClick and then calls
 * initView. The build factories call onFinishInflate themselves, since a view made in code is not
 * inflated from XML.
 */
package com.lanrivo.live.ui.HomePage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.lanrivo.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FloatAddView_
    extends FloatAddView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated at most once, even if onFinishInflate is called more than
     * once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FloatAddView_(Context context) {
        super(context);
        init_();
    }

    public FloatAddView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FloatAddView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static FloatAddView build(Context context) {
        FloatAddView_ instance_ = new FloatAddView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates the layout with this view as its parent, adding the EditText and buttons as
            // children.
            inflate(getContext(), R.layout.view_add_float, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so the registration lands on it, then restores the
        // previous notifier so other registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    public static FloatAddView build(Context context, AttributeSet attrs) {
        FloatAddView_ instance_ = new FloatAddView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static FloatAddView build(Context context, AttributeSet attrs, int defStyleAttr) {
        FloatAddView_ instance_ = new FloatAddView_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        inputEdit = ((EditText) hasViews.internalFindViewById(R.id.inputEdit));
        View view_min_btn = hasViews.internalFindViewById(R.id.min_btn);
        View view_add_btn = hasViews.internalFindViewById(R.id.add_btn);
        // A button absent from the layout gets no listener instead of causing a
        // NullPointerException.
        if (view_min_btn!= null) {
            view_min_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FloatAddView_.this.onClick(view);
                }

            }
            );
        }
        if (view_add_btn!= null) {
            view_add_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FloatAddView_.this.onClick(view);
                }

            }
            );
        }
        // Runs last because initView uses inputEdit, which is assigned only at the start of this
        // method.
        initView();
    }

}
