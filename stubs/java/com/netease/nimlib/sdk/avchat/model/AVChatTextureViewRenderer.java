/* Stand-in for the NetEase IM SDK's video renderer view: a plain empty View (no stream is rendered). */
package com.netease.nimlib.sdk.avchat.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVChatTextureViewRenderer extends View {
    public AVChatTextureViewRenderer(Context context, AttributeSet attrs) { super(context, attrs); }
}
