/*
 * Shows a cancelable loading dialog whose image runs the loading animation and whose text view
 * shows an optional tip. The tip can come from the three-argument constructor or from setTipText.
 * Before onCreate has built the views it is only stored, and onCreate then applies it unless it is
 * empty.
 */
package com.lanrivo.live.album;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.utils.StringUtil;

public class CustomProgressDialog extends Dialog {
    private Animation hyperspaceJumpAnimation;
    private ImageView spaceshipImage;
    private TextView textView;
    private String tipText;
    Context context;
    public CustomProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    public CustomProgressDialog(Context context, int theme,String tip) {
        super(context, theme);
        this.context = context;
        this.tipText = tip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.customdialog_loading, null);

        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        spaceshipImage = (ImageView) v.findViewById(R.id.img);
        textView = (TextView) v.findViewById(R.id.tipTextView);
        // An empty or absent tip leaves the layout's own text in place.
        if(!StringUtil.isEmpty(tipText)){
            textView.setText(tipText);
        }

        // 加载动画
        hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        setCancelable(true);
        // The content is the dialog_view LinearLayout found inside the inflated tree, stretched to
        // match the window in both directions.
        setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

    }
    public void setTipText(String text){
        // textView stays null until onCreate runs, so early text is kept in tipText for onCreate
        // to apply; after that it goes straight to the view.
        if(textView == null)
            tipText = text;
        else
            textView.setText(text);
    }
}
