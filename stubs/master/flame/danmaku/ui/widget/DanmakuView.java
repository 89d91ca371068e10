// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves here:
// a view that plays comments over time: scrolling ones cross from right to left on free lines,
// fixed ones stay centred at the top or bottom for their duration.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private final DanmakuTimer timer = new DanmakuTimer();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final List<BaseDanmaku> shown = new ArrayList<>();
    private IDanmakus danmakus = new Danmakus();
    private DanmakuContext config = DanmakuContext.create();
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean visible = true;
    /** Uptime at which the play clock read 0. */
    private long baseUptime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        if (config != null) {
            this.config = config;
        }
        IDanmakus parsed = parser == null ? null : parser.getDanmakus();
        danmakus = new Danmakus();
        if (parsed != null) {
            for (BaseDanmaku danmaku : parsed.getCollection()) {
                danmakus.addItem(danmaku);
            }
        }
        prepared = true;
        post(() -> {
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void start() {
        start(0);
    }

    public void start(long position) {
        started = true;
        paused = false;
        baseUptime = SystemClock.uptimeMillis() - position;
        timer.update(position);
        shown.clear();
        postInvalidateOnAnimation();
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            timer.update(SystemClock.uptimeMillis() - baseUptime);
        }
    }

    public void resume() {
        if (started && paused) {
            paused = false;
            baseUptime = SystemClock.uptimeMillis() - timer.currMillisecond;
            postInvalidateOnAnimation();
        }
    }

    public void stop() {
        started = false;
        paused = false;
        shown.clear();
        invalidate();
    }

    public void release() {
        stop();
        danmakus.clear();
        prepared = false;
    }

    public void show() {
        visible = true;
        setVisibility(VISIBLE);
    }

    public void hide() {
        visible = false;
        setVisibility(INVISIBLE);
    }

    public boolean isShown() {
        return visible && super.isShown();
    }

    public long getCurrentTime() {
        if (started && !paused) {
            return SystemClock.uptimeMillis() - baseUptime;
        }
        return timer.currMillisecond;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (item != null) {
            danmakus.addItem(item);
            postInvalidateOnAnimation();
        }
    }

    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        danmakus.clear();
        if (isClearDanmakusOnScreen) {
            shown.clear();
        }
        invalidate();
    }

    public void clearDanmakusOnScreen() {
        shown.clear();
        invalidate();
    }

    private void measure(BaseDanmaku danmaku) {
        paint.setTextSize(danmaku.textSize > 0 ? danmaku.textSize : 14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(danmaku.textColor);
        if (!danmaku.isMeasured()) {
            config.getCacheStuffer().measure(danmaku, paint, false);
            danmaku.setMeasured(true);
        }
    }

    /** Picks a line for a scrolling comment whose left edge stays behind the last one on it. */
    private int pickLine(BaseDanmaku danmaku, long now, float lineHeight) {
        int lines = Math.max(1, (int) (getHeight() / lineHeight));
        if (config.getMaximumLines() > 0) {
            lines = Math.min(lines, config.getMaximumLines());
        }
        for (int line = 0; line < lines; line++) {
            boolean free = true;
            for (BaseDanmaku other : shown) {
                if (other.getLine() == line && other.getType() == BaseDanmaku.TYPE_SCROLL_RL
                        && left(other, now) + other.paintWidth > getWidth()) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return line;
            }
        }
        return -1;
    }

    private float left(BaseDanmaku danmaku, long now) {
        float progress = (now - danmaku.getTime()) / (float) Math.max(1, danmaku.duration);
        return getWidth() - progress * (getWidth() + danmaku.paintWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        if (!paused) {
            timer.update(now);
            if (callback != null) {
                callback.updateTimer(timer);
            }
        }
        for (BaseDanmaku danmaku : danmakus.getCollection()) {
            if (danmaku.getTime() > now) {
                break;
            }
            danmakus.removeItem(danmaku);
            if (now - danmaku.getTime() >= danmaku.duration) {
                continue;
            }
            measure(danmaku);
            int line = danmaku.getType() == BaseDanmaku.TYPE_SCROLL_RL ? pickLine(danmaku, now, danmaku.paintHeight) : 0;
            if (line < 0) {
                if (config.isPreventOverlapping()) {
                    continue;
                }
                line = 0;
            }
            danmaku.setLine(line);
            shown.add(danmaku);
            if (callback != null) {
                callback.danmakuShown(danmaku);
            }
        }
        List<BaseDanmaku> finished = new ArrayList<>();
        for (BaseDanmaku danmaku : shown) {
            if (now - danmaku.getTime() >= danmaku.duration) {
                finished.add(danmaku);
                continue;
            }
            if (!visible) {
                continue;
            }
            float left;
            float top;
            if (danmaku.getType() == BaseDanmaku.TYPE_SCROLL_RL) {
                left = left(danmaku, now);
                top = danmaku.getLine() * danmaku.paintHeight;
            } else {
                left = (getWidth() - danmaku.paintWidth) / 2f;
                // Every fixed comment here takes the same row at the very top or bottom, so fixed
                // comments that show at the same time overlap; the library stacks them in
                // successive rows instead.
                top = danmaku.getType() == BaseDanmaku.TYPE_FIX_BOTTOM ? getHeight() - danmaku.paintHeight : 0;
            }
            measure(danmaku);
            config.getCacheStuffer().drawDanmaku(danmaku, canvas, left, top, paint);
        }
        shown.removeAll(finished);
        if (!paused) {
            if (shown.isEmpty() && danmakus.isEmpty() && !finished.isEmpty() && callback != null) {
                callback.drawingFinished();
            }
            postInvalidateOnAnimation();
        }
    }
}
