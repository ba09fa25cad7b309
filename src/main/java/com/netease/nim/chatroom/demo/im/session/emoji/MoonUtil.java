/*
 * Shows text as is. A view that is not a TextView is ignored, while EditText counts because it
 * extends TextView.
 */
package com.netease.nim.chatroom.demo.im.session.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 把文本（含表情）显示到TextView/EditText上；没有表情库，原样显示
 */
public class MoonUtil {
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }
}
