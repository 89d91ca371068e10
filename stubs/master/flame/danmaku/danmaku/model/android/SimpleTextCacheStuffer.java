// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves here:
// draws a comment as one line of text over its background, with a shadow stroke.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SimpleTextCacheStuffer extends BaseCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        Paint.FontMetrics fm = paint.getFontMetrics();
        danmaku.paintWidth = paint.measureText(text) + 2 * danmaku.padding;
        danmaku.paintHeight = fm.descent - fm.ascent + 2 * danmaku.padding;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
        canvas.save();
        canvas.translate(left, top);
        drawBackground(danmaku, canvas, 0, 0);
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        float x = danmaku.padding;
        float y = danmaku.padding - paint.getFontMetrics().ascent;
        if (danmaku.textShadowColor != 0) {
            drawStroke(danmaku, text, canvas, x, y, strokePaint(danmaku, paint));
        }
        drawText(danmaku, text, canvas, x, y, paint);
        canvas.restore();
    }

    protected Paint strokePaint(BaseDanmaku danmaku, TextPaint paint) {
        TextPaint stroke = new TextPaint(paint);
        stroke.setStyle(Paint.Style.STROKE);
        // The stroke width is fixed at 3 in this stub; in the library, it comes from the style set
        // through DanmakuContext.setDanmakuStyle.
        stroke.setStrokeWidth(3f);
        stroke.setColor(danmaku.textShadowColor);
        return stroke;
    }

    protected void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, TextPaint paint) {
        canvas.drawText(lineText, left, top, paint);
    }

    protected void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        canvas.drawText(lineText, left, top, paint);
    }

    protected void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }
}
