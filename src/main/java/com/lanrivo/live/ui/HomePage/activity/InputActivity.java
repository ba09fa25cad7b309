/*
 * Shows a text box above the keyboard, filled with any draft passed in. Send trims the text,
 * ignores it when empty, and otherwise hands it to the static proxy set by startActivityForResult
 * and closes; tapping outside just closes. Every close passes through finish, which returns the
 * remaining text with mode 0 as the result and clears the proxy.
 */
package com.lanrivo.live.ui.HomePage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.netease.nim.chatroom.demo.im.session.input.InputConfig;

/**
 * 直播间的文字输入界面：输入框在键盘上方，发送交给 InputActivityProxy，
 * 关闭时把未发送的文字带回（requestCode 20，EXTRA_TEXT / EXTRA_MODE）
 */
public class InputActivity extends Activity {
    private static final int REQ_CODE = 20;
    private static final String EXTRA_TEXT = "EXTRA_TEXT";
    private static final String EXTRA_MODE = "EXTRA_MODE";

    /**
     * Set by startActivityForResult and cleared in finish; a second start before the first screen
     * finishes replaces it.
     */
    private static InputActivityProxy proxy;
    private EditText messageEditText;

    public interface InputActivityProxy {
        void onSendMessage(String msg);
    }

    public static void startActivityForResult(Activity activity, String text, InputConfig inputConfig, InputActivityProxy proxy) {
        InputActivity.proxy = proxy;
        Intent intent = new Intent(activity, InputActivity.class);
        intent.putExtra(EXTRA_TEXT, text);
        activity.startActivityForResult(intent, REQ_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_act_input);
        // Shows the keyboard on entry and resizes the window so the input row stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        messageEditText = (EditText) findViewById(R.id.et_input);
        String text = getIntent().getStringExtra(EXTRA_TEXT);
        if (!TextUtils.isEmpty(text)) {
            messageEditText.setText(text);
            // Puts the cursor after the draft text.
            messageEditText.setSelection(text.length());
        }
        TextView send = (TextView) findViewById(R.id.tv_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = messageEditText.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (proxy != null) {
                    proxy.onSendMessage(msg);
                }
                // The box is cleared before finish, so a successful send returns empty text, while
                // a plain close returns the unsent draft.
                messageEditText.setText("");
                finish();
            }
        });
        // 点输入框以外的地方关闭
        findViewById(R.id.input_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // messageEditText is null only if finish runs before onCreate set it; in that case an
        // empty string is returned.
        data.putExtra(EXTRA_TEXT, messageEditText == null ? "" : messageEditText.getText().toString());
        data.putExtra(EXTRA_MODE, 0);
        setResult(RESULT_OK, data);
        proxy = null;
        super.finish();
    }
}
