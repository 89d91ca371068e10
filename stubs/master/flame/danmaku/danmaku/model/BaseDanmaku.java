// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves here:
// one comment: its text, look, start time and measured size.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public int textColor;
    public int textShadowColor;
    public float textSize = -1;
    public int padding;
    public byte priority;
    public Object tag;
    public boolean isLive;
    /** Measured size including padding, set by the cache stuffer. */
    public float paintWidth = -1;
    public float paintHeight = -1;
    /** How long the comment stays on screen, in ms. */
    public long duration = 4000;

    private final int type;
    private long time;
    boolean measured;
    int line = -1;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isMeasured() {
        return measured;
    }

    public void setMeasured(boolean measured) {
        this.measured = measured;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }
}
