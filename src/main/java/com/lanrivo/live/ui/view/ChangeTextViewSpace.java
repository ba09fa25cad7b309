/*
 * TextView that widens the gaps between characters by inserting scaled no-break spaces. setText
 * and setSpacing both keep the caller's text and rebuild the displayed spannable through
 * applySpacing, while getText returns the unspaced text.
 */
package com.lanrivo.live.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class ChangeTextViewSpace extends TextView {

    private float spacing = Spacing.NORMAL;
    private CharSequence originalText;

    public ChangeTextViewSpace(Context context) {
        super(context);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public class Spacing {
        /**
         * At this value each inserted space is drawn at 0.1 of its normal width.
         */
        public static final float NORMAL = 0.f;
    }

    public float getSpacing() {
        return this.spacing;
    }

    /**
     * Set the value of character spacing (similar to letter-spacing on web)
     * @param spacing float value of spacing
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;

        this.applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        this.originalText = text;

        this.applySpacing();
    }

    @Override
    public CharSequence getText() {
        // Returns the text without the inserted spaces, so callers never see them.
        return this.originalText;
    }

    private void applySpacing() {

        if (this == null || this.originalText == null) return;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            if (i + 1 < originalText.length()) {
                // A space goes between two characters unless both are ASCII letters; for example,
                // "ab1" becomes a, b, no-break space, 1.
                if (!isEnglish("" + originalText.charAt(i))
                        || !isEnglish("" + originalText.charAt(i + 1))) {
                    builder.append("\u00A0");
                }
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        int length = builder.toString().length();
        if (length > 1) {
            // Scales each no-break space by (spacing + 1) / 10, which is 0.1 at default spacing.
            // Between two letters no space is inserted, so letters are left unscaled.
            for (int i = 1; i < builder.toString().length(); i++) {
                // No-break spaces already present in the input are scaled as well, except one at
                // index 0.
                if (builder.charAt(i) != '\u00A0') continue;
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        super.setText(finalText, BufferType.SPANNABLE);
    }

    /*
        判断是否为英文
     */
    public static boolean isEnglish(String charaString) {
        // matches needs the whole string to be letters, so a digit, punctuation or non-Latin
        // character returns false, and an empty string returns true.
        return charaString.matches("^[a-zA-Z]*");
    }
}
