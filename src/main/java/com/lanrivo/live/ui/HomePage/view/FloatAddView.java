/*
 * A numeric stepper view: an EditText between a minus button and a plus button, holding an int
 * value, current, kept within min..max. Typed text first passes a filter on decimal places, then
 * the text watcher parses it into current and notifies the listener. Button presses move current
 * by step, or report a reached bound through onLowLimit or onHighLimit, then write the value back
 * into the field with skipWatcherNotify set so the watcher does not notify a second time. initData
 * sets the bounds and decimal places, and the layout is bound by AndroidAnnotations before
 * initView runs.
 */
package com.lanrivo.live.ui.HomePage.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanrivo.live.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The layout, the view bindings and the click wiring are applied only by the FloatAddView_
 * subclass, so an instance made with these constructors alone leaves inputEdit null.
 */
@EViewGroup(R.layout.view_add_float)
public class FloatAddView extends LinearLayout {

    @ViewById(R.id.inputEdit)
    EditText inputEdit;

    /**
     * The integer value shared by typed input and button presses; it starts at 0.
     */
    private int current;
    private int step = 1;
    private int min = 0;
    private int max = Integer.MAX_VALUE;
    /**
     * Digits allowed after a dot; with 0 a bare trailing dot still passes, since "5." gives 2 - 1
     * = 1, which is not above 1.
     */
    private int decimal = 0;
    /**
     * True only while modifyValue writes its own result into the field.
     */
    private boolean skipWatcherNotify = false;

    public FloatAddView(Context context) {
        this(context,null);
    }

    public FloatAddView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FloatAddView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    void initView() {
        // Rejects further input once the allowed number of decimal places is reached
        InputFilter lengthFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit: dest up to dstart, the inserted
                // source range, then dest from dend onward.
                String dValue = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                if(dValue.contains(".")){
                    // Blocks an insertion whose result holds more than decimal characters after the dot,
                    // e.g. decimal 2 and "3.141" gives 5 - 1 > 3. Returning "" for a deletion
                    // keeps the deletion.
                    int dotPosition = dValue.indexOf(".");
                    if(dValue.length() - dotPosition > decimal+1){
                        return "";
                    }
                }
                // Null accepts the edit unchanged.
                return null;
            }
        };

        inputEdit.setFilters(new InputFilter[]{lengthFilter});
        inputEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cursor is shown only while the field has focus.
                inputEdit.setCursorVisible(hasFocus);
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires for setText from setValueText; a button press has already notified
                // the listener, so it is not notified again here.
                String str = s.toString();
                formatText(str);
                if(listener != null && !skipWatcherNotify){
                    listener.onValueChanged(current);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Empty text gives 0; an int is clamped, e.g. 150 with max 100 gives 100; text that parseInt
     * rejects, such as "2.5" or "-", leaves current at its previous value.
     */
    private void formatText(String value) {
        if (TextUtils.isEmpty(value)) {
            current = 0;
        } else {
            try{
                current = Integer.parseInt(value);
                if(current > max){
                    current = max;
                }else if(current < min){
                    current = min;
                }
            }catch (NumberFormatException ignore){}
        }
    }

    /**
     * The generated subclass routes both buttons here; minus subtracts step and plus adds it.
     */
    @Click({R.id.min_btn, R.id.add_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.min_btn:
                modifyValue(-step);
                break;
            case R.id.add_btn:
                modifyValue(step);
                break;
        }
    }

    private void modifyValue(int delta) {
        // Pressing past a bound calls the limit callback, leaves current unchanged and skips
        // onValueChanged.
        if(current >= max && delta > 0){
            if(listener != null){
                listener.onHighLimit(current);
            }
            return;
        }
        if(current <= min && delta < 0){
            if(listener != null){
                listener.onLowLimit(current);
            }
            return;
        }
        current += delta;

        // This clamp can still act with a step of 1: after cleared text sets current to 0 with min
        // 5, a plus press gives 1, which is raised to 5.
        if (current > max) {
            current = max;
        }else if(current < min){
            current = min;
        }
        // The listener hears the new value before the text is written.
        if(listener != null){
            listener.onValueChanged(current);
        }
        // setText fires onTextChanged synchronously, which parses current again; the flag keeps
        // that pass from notifying, and it is reset right after.
        skipWatcherNotify = true;
        setValueText(current);
        skipWatcherNotify = false;
    }

    public void setValueText(int value) {//设置显示文本
        if(value == 0){
            inputEdit.setText("0");
        }else{
            String str = value+"";
            inputEdit.setText(str);
            if(str.length()>0){
                // Places the cursor after the last digit, so further typing appends.
                inputEdit.setSelection(str.length());
            }
        }
    }

    /**
     * Reads the shown text, not the clamped current, so it can exceed max. A fractional text is
     * truncated to an int; text that is not a number throws NumberFormatException.
     */
    public int getValue() {
        String value = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        // Parses as a double so "12.9" is accepted and becomes 12.
        return (int) Double.parseDouble(value);
    }

    public void setHint(String hint) {//设置提示文本
        inputEdit.setHint(hint);
    }

    /**
     * Bounds are set before the value is parsed; step is always reset to 1 here.
     */
    public void initData(String value, int decimal, int max, int min) {
        this.max = max;
        this.min = min;
        this.decimal = decimal;
        this.step = 1;
        // Runs after max, min and decimal are assigned, so the value is clamped to the new
        // bounds.
        formatCurrent(value);
        // The soft keyboard offers a decimal point only when decimal places are allowed.
        if(decimal == 0){
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else{
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    /**
     * Because skipWatcherNotify is false here, the setText fires the watcher, so initData and
     * resetCurrent notify onValueChanged when a listener is set.
     */
    private void formatCurrent(String value) {
        formatText(value);
        setValueText(current);
    }

    /**
     * onValueChanged receives current; each limit callback receives the current value held when a
     * button is pressed at that bound.
     */
    public interface IValueChangeListener {
        void onValueChanged(int value);
        void onLowLimit(int value);
        void onHighLimit(int value);
    }

    public void setOnValueChangeListener(IValueChangeListener listener){
        this.listener = listener;
    }

    /**
     * Null until set; every call site checks it before use.
     */
    private IValueChangeListener listener;

    /**
     * Reparses and shows a value under the existing bounds, notifying the listener as initData
     * does.
     */
    public void resetCurrent(String current) {
        formatCurrent(current);
    }
}
