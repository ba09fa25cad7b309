/*
 * Builds one chat-message line as a SpannableStringBuilder: identity badges first, then the sender
 * name, the message text and an optional gift icon. Badges are either text with a coloured
 * background and white foreground (tag) or inline 18 dp images (image), and each helper appends a
 * trailing space so pieces stay apart. An admin gets only the admin badge; anyone else gets a
 * level badge plus whichever guardian, week-star, noble and luck badges apply.
 */
package com.lanrivo.live.ui.view.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.lanrivo.live.common.constant.IConstant;

/**
 * 聊天消息的一行：身份标签（巡管、等级、守护、周星、贵族、幸运）+ 昵称 + 内容 + 礼物图
 */
public class TextViewHelper {

    public static SpannableStringBuilder setLeftImage(Context context, String level, boolean isSelf, boolean isAdmin,
                                                      int guardianType, int weekStar, int nobleType, boolean isUserLuck,
                                                      String name, String content, int giftPos) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (isAdmin) {
            tag(sb, " 巡管 ", Color.parseColor("#E53935"));
        } else {
            // A null level or the literal text "null" shows as level 1; level "12" gives " Lv12 ".
            tag(sb, " Lv" + (level == null || "null".equals(level) ? "1" : level) + " ", Color.parseColor("#5D84FF"));
            // Only guardianType 1 and 2 add a badge, each with its own text and colour; any other
            // value adds none.
            if (guardianType == 1 || guardianType == 2) {
                tag(sb, guardianType == 2 ? " 至尊守护 " : " 白银守护 ", Color.parseColor(guardianType == 2 ? "#FF8F00" : "#90A4AE"));
            }
            // -1 means no week star; any other value, including 0, adds the badge.
            if (weekStar != -1) {
                tag(sb, " 周星 ", Color.parseColor("#AB47BC"));
            }
            // Out-of-range noble types, negatives included, add no image instead of indexing past
            // IConstant.nobleTypeList.
            if (nobleType >= 0 && nobleType < IConstant.nobleTypeList.length) {
                image(context, sb, IConstant.nobleTypeList[nobleType]);
            }
            if (isUserLuck) {
                tag(sb, " 幸运 ", Color.parseColor("#43A047"));
            }
        }
        // Each span covers exactly the piece just appended; EXCLUSIVE_EXCLUSIVE keeps later
        // appends from taking on its colour.
        int start = sb.length();
        sb.append(name == null ? "" : name);
        // The sender's own messages use one name colour and other users' messages another.
        sb.setSpan(new ForegroundColorSpan(Color.parseColor(isSelf ? "#FFB300" : "#80DEEA")), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = sb.length();
        sb.append(content == null ? "" : content);
        sb.setSpan(new ForegroundColorSpan(Color.WHITE), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same range guard as the noble image, against giftImageCover.
        if (giftPos >= 0 && giftPos < IConstant.giftImageCover.length) {
            sb.append(" ");
            image(context, sb, IConstant.giftImageCover[giftPos]);
        }
        return sb;
    }

    /**
     * The trailing space is appended after the spans are set, so the gap between badges stays
     * uncoloured.
     */
    private static void tag(SpannableStringBuilder sb, String text, int color) {
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new BackgroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.WHITE), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(" ");
    }

    private static void image(Context context, SpannableStringBuilder sb, int resId) {
        Drawable d = context.getResources().getDrawable(resId);
        // Fixed 18 dp square, e.g. 54 px at density 3.
        int size = (int) (18 * context.getResources().getDisplayMetrics().density);
        d.setBounds(0, 0, size, size);
        int start = sb.length();
        // The three placeholder characters carry the ImageSpan, which draws the drawable in their
        // place aligned to the line bottom.
        sb.append("img");
        sb.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(" ");
    }
}
