// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written for this project from its callers.
package master.flame.danmaku.danmaku.model;

/** One comment: its text and look. */
public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public int padding;
    public float textSize;
    public int textColor;
    public int borderColor;

    /** The view shows danmakus in the order they are added; the play time is not kept. */
    public void setTime(long time) {
    }
}
