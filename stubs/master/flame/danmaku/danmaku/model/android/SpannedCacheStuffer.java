// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves here:
// draws comments whose text is Spanned (image spans, colours) through a StaticLayout.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends SimpleTextCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        if (danmaku.text instanceof Spanned) {
            // This stub builds a new StaticLayout for every measure and draw; the library keeps
            // the layout it measured with the comment and reuses it when drawing.
            StaticLayout layout = layout(danmaku, paint);
            danmaku.paintWidth = layout.getWidth() + 2 * danmaku.padding;
            danmaku.paintHeight = layout.getHeight() + 2 * danmaku.padding;
            return;
        }
        super.measure(danmaku, paint, fromWorkerThread);
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
        if (!(danmaku.text instanceof Spanned)) {
            super.drawDanmaku(danmaku, canvas, left, top, paint);
            return;
        }
        canvas.save();
        canvas.translate(left, top);
        drawBackground(danmaku, canvas, 0, 0);
        canvas.translate(danmaku.padding, danmaku.padding);
        layout(danmaku, paint).draw(canvas);
        canvas.restore();
    }

    private static StaticLayout layout(BaseDanmaku danmaku, TextPaint paint) {
        CharSequence text = danmaku.text;
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width)).setIncludePad(false).build();
    }
}
