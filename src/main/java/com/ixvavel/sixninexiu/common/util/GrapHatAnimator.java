/*
 * Plays queued SVGA hat animations in an SVGAImageView, one at a time. init must run first: it
 * creates the parser, the two lists and a download thread pool, and attaches HatAnimCallback to
 * the view. Before init, addHat and stopIfEmpty return early. addHat appends a bean and starts
 * loading only when that bean is the only entry. loadNextHat decodes the head entry from a local
 * file or a URL and hands the result to the shared GrapHatLoadCallback. The package-level helpers
 * build circular bitmaps and centred bold text paints, and queue background image-download tasks.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.text.TextPaint;

import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;

import java.io.FileInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GrapHatAnimator {
    Handler handler = new Handler();
    Context context;
    ArrayList<GrapHatInfoBean> queue;
    ArrayList<GrapHatInfoBean> pending;
    SVGAImageView svgaView;
    private SVGAParser parser;
    private ThreadPoolExecutor executor;


    /**
     * Only stores the context and view; nothing can play until init has run.
     */
    public GrapHatAnimator(Context context, SVGAImageView svgaView) {
        this.context = context;
        this.svgaView = svgaView;
    }

    public void init() {
        parser = new SVGAParser(context);
        queue = new ArrayList<>();
        pending = new ArrayList<>();
        // Tasks beyond the three busy core threads wait in the unbounded LinkedBlockingQueue.
        // allowCoreThreadTimeOut lets idle threads end after 60 seconds.
        executor = new ThreadPoolExecutor(3, 10, 60000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        svgaView.setCallback(new HatAnimCallback(this));
    }


    /**
     * One parse callback is shared by every load. It is created with the object, before init runs.
     */
    SVGAParser.ParseCompletion loadCallback = new GrapHatLoadCallback(this);

    /**
     * 加载动画并添加到队列
     */
    public void addHat(GrapHatInfoBean bean) {
        // Returns silently until init has run, so beans added earlier are dropped.
        if (queue == null || parser == null || svgaView == null) return;
        queue.add(bean);
        // Loading starts only when the list goes from empty to one entry. For example, adding a
        // second hat while the first is loading or playing only appends it, and it waits for the
        // next loadNextHat call.
        if (queue.size() == 1) {
            loadNextHat();
        }
    }


    /**
     * 家在动画
     */
    final void loadNextHat() {
        // Only the head entry is read. It is not removed here, so the list size still counts it.
        if (queue != null && queue.size() > 0) {
            try {
                String assetName = queue.get(0).getSvga();
                // A locally cached file is preferred. If there is none, the asset name is appended
                // to the resource base URL from DomainConfigManager and decoded from the network.
                FileInputStream fileInputStream = SvgaResourceManager.Companion.getInstance().getActiveSvgaFile(assetName);
                if (fileInputStream == null) {
                    parser.decodeFromURL(new URL(DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.example/resource/mobile/activeSvga/") + assetName), loadCallback, null);
                } else {
                    parser.decodeFromInputStream(fileInputStream, assetName, loadCallback, true, null, assetName);
                }
            } catch (Exception e) {
                // Any failure, such as a malformed URL or a decode error, is printed, and the
                // queue is left unchanged.
                e.printStackTrace();
            }
        } else {
            // With nothing left to load, the view is stopped and cleared if it is still animating.
            stopIfEmpty();
        }
    }

    public void stopIfEmpty() {
        if (queue == null || parser == null || svgaView == null) return;
        // Stops only while the view is animating and the queue is empty. For example, one
        // remaining bean keeps the animation running.
        if (svgaView.isAnimating() && queue.size() == 0) {
            svgaView.stopAnimation();
            svgaView.clear();
        }
    }

    /**
     * Scales src to 400 by 400 and masks it to a circle. The circle is drawn first, then SRC_IN
     * keeps the bitmap's pixels only where the circle was drawn. Returns null for null input, and
     * null or a partly drawn bitmap if a step throws.
     */
    static Bitmap toCircleBitmap(Bitmap src) {
        if (src == null) return null;
        Bitmap radiusBitmap = null;
        try {
            Bitmap circle = Bitmap.createScaledBitmap(src, 400, 400, true);
            radiusBitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(radiusBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawCircle(200, 200, 200, paint);
            paint.reset();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(circle, 0, 0, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return radiusBitmap;
    }


    /**
     * White, fake-bold text at fontSize pixels, centred on the x coordinate passed to drawText.
     */
    final TextPaint createTextPaint(int fontSize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(fontSize);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        return textPaint;
    }

    /**
     * 指定颜色
     */
    final TextPaint createTextPaint(int fontSize, String textColor) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(fontSize);
        textPaint.setFakeBoldText(true);
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        textPaint.setColor(Color.parseColor(textColor));
        textPaint.setTextAlign(Paint.Align.CENTER);
        return textPaint;
    }

    /**
     * Runs an ImageDownloadTask for the url, tag and dynamic entity on the pool; before init it
     * does nothing.
     */
    final void downloadSvga(SVGADynamicEntity imageManager, String url, String tag) {
        if (executor == null)
            return;
        executor.execute(new ImageDownloadTask(this, url, imageManager, tag));
    }
}
