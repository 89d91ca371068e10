/*
 * Plays a queue of SVGA asset names one after another on an attached SVGAImageView. The
 * constructor fills the queue and creates a parser; attachView must come before playNext. playNext
 * decodes the head name plus .svga from assets and passes the result to SvgaLoadCallback, which
 * starts playback. As its own SVGACallback, the player drops the finished head in onFinished and
 * plays the next. When the queue runs out, showFrame pins either the fixed frame or the current
 * one.
 */
package com.ixvavel.sixninexiu.common.util.livegift;

import android.content.Context;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.util.LinkedList;

public class SvgaQueuePlayer implements SVGACallback {

    /**
     * Called once an animation has been parsed, with its name and the dynamic entity
     * of its drawable.
     */
    public interface OnSvgaLoadedListener {
        void onLoaded(String url, SVGADynamicEntity dynamicEntity);
    }
    /**
     * -1 means no fixed frame, so showFrame stops and holds the current frame.
     */
    private int fixedFrame;

    SVGAImageView view;

    public SvgaQueuePlayer attachView(SVGAImageView vw) {

        this.view = vw;
        // Registers this player as the view's callback, so finish and repeat events move the queue
        // forward.
        this.view.setCallback(this);
        return this;
    }

    /**
     * Names are queued in the given order without the .svga extension. For example ("a", "b")
     * queues a then b, and nothing plays until playNext.
     */
    public SvgaQueuePlayer(Context context, String ...url) {
        this.fixedFrame = -1;
        this.loader = new SVGAParser(context);

        for (int i = 0; i < url.length; i++) {

            this.queue.add(url[i]);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {

        // Nothing left to remove, so the final frame is shown.
        if (this.queue == null || this.queue.size() <= 0) {

            showFrame();
            return;
        }

        // Drops the animation that just ended. With queue [a, b] this leaves [b] and plays b; with
        // [a] the queue empties and the final frame is shown.
        this.queue.removeFirst();

        if (this.queue != null && this.queue.size() > 0) {

            try {

                playNext();
            }
            catch (Exception e) {

            }
        }
        else {

            showFrame();
        }
    }

    /**
     * 如果设置了{@link #setFixedFrame(int)}, 会将单次顺序列表播放停止后的最终帧固定为指定帧
     */
    public SvgaQueuePlayer setFixedFrame(int i) {

        this.fixedFrame = i;

        return this;
    }

    @Override
    public void onRepeat() {

        // Each repeat of a looping animation goes to the final-frame handling.
        showFrame();
    }

    @Override
    public void onStep(int i, double v) {

    }

    final void showFrame() {

        // Assumes the view's drawable is an SVGADrawable or null.
        SVGADrawable drawable = (SVGADrawable) view.getDrawable();

        if (this.fixedFrame != -1) {

            // Jumps to the fixed frame, passing true for the library's play flag.
            this.view.stepToFrame(this.fixedFrame, true);
        }
        else {

            // Without a fixed frame, stops and steps back to the drawable's current frame with the
            // play flag false.
            this.view.stopAnimation();
            if (drawable != null) {

                this.view.stepToFrame(drawable.getCurrentFrame(), false);
            }
        }

    }

    public SvgaQueuePlayer setLoadCallback(OnSvgaLoadedListener cb) {

        this.callback = cb;

        return this;
    }

    public void playNext() {
        if (this.queue.size() > 0) {
            try {
                // The head entry stays queued until onFinished or the error path removes it. Each
                // decode gets its own SvgaLoadCallback.
                this.loader.decodeFromAssets(this.queue.getFirst() + ".svga", new SvgaLoadCallback(this));
            }
            catch (Exception e) {
                // Parse failures are ignored.
            }
        }
        else {
            showFrame();
        }
    }

    LinkedList<String> queue = new LinkedList<>();

    private SVGAParser loader;

    OnSvgaLoadedListener callback;

    /**
     * Stops the view with its clear flag and clears it; the queue itself is not emptied.
     */
    public void release() {

        if (this.view != null) {

            this.view.stopAnimation(true);
            this.view.clear();
        }
    }
}
