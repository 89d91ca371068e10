/*
 * Plays a frame-by-frame animation in an ImageView from an array resource of drawable ids. obtain
 * configures one shared loader with the array and frame rate, and create reads the ids and builds
 * a FrameAnimator. The animator posts a FrameAnimationTask on its Handler, and the task reposts
 * itself every frame until stopped or, when not looping, until it passes the last frame. The
 * animator's package-visible fields are the state that task reads and writes; release tears the
 * animator down and drops the shared loader.
 */
package com.ixvavel.sixninexiu.common.util.animation;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.ArrayRes;

import com.ixvavel.sixninexiu.AppGlobals;

import java.lang.ref.SoftReference;

public class FrameAnimationLoader {

    @ArrayRes
    private int arrayResId;
    /**
     * Frames per second, used only as the divisor for the per-frame delay, so 0 makes create throw
     * ArithmeticException.
     */
    public int fps = 58;

    private static FrameAnimationLoader instance;

    private FrameAnimationLoader() {
    }

    public void setConfig(@ArrayRes int resId, int fps) {
        this.arrayResId = resId;
        this.fps = fps;
    }

    /**
     * Reuses the single instance and overwrites its array and fps on every call, so an earlier
     * caller that has not yet called create gets the newer settings.
     */
    public static FrameAnimationLoader obtain(int resId,int fps) {

        if (instance == null) {
            instance = new FrameAnimationLoader();
        }
        instance.setConfig(resId,fps);

        return instance;
    }

    public FrameAnimator create(ImageView imageView,boolean loop) {
        return new FrameAnimator(imageView,loadResourceIds(arrayResId), fps,loop);
    }

    /**
     * Reads each entry of the typed array as a resource id; entries that are not resources become
     * 0. The TypedArray is recycled before returning, as the Android API expects.
     */
    private int[] loadResourceIds(int arrayResId) {
        TypedArray typedArray = AppGlobals.appContext.getResources().obtainTypedArray(arrayResId);
        int length = typedArray.length();
        int[] resourceIds = new int[typedArray.length()];
        for (int i = 0; i < length; i++) {
            resourceIds[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        return resourceIds;
    }


    public class FrameAnimator {

        int[] frameIds;
        int frameIndex;
        //类似于WeakReference 根据GC行为，它是不确定的。
        SoftReference<ImageView> viewRef;
        boolean running;
        boolean scheduled;
        int frameDelayMs;
        AnimationListener listener;
        Bitmap reusableBitmap = null;
        BitmapFactory.Options decodeOptions;

        boolean loop = true;
        boolean resetPending = false;
        Runnable ticker;
        Handler handler;

        /**
         * Shows frame 0 at once, so frameIds must be non-empty and the first frame must be a
         * bitmap drawable for the cast below. The no-argument Handler binds to the calling
         * thread's Looper, so construct this on a thread that has one.
         */
        public FrameAnimator(ImageView imageView, int[] frameIds,int frameRate,boolean isLoop) {
            ticker = new FrameAnimationTask(this);
            handler = new Handler();
            this.frameIds = frameIds;
            // -1 means no tick has run yet; start sets it to 0 before the first post.
            this.frameIndex = -1;
            viewRef = new SoftReference<>(imageView);
            running = false;
            scheduled = false;

            //计算动画播放每帧间隔时长
            frameDelayMs = 1000/frameRate;
            loop = isLoop;
            imageView.setImageResource(this.frameIds[0]);

            if (Build.VERSION.SDK_INT >= 11){//进行bitmap优化处理
                Drawable drawable = imageView.getDrawable();
                BitmapDrawable bmpDrawable = (BitmapDrawable)drawable;
                Bitmap bmp = bmpDrawable.getBitmap();
                // A mutable bitmap sized like frame 0; decodeOptions.inBitmap lets each decode
                // reuse it instead of allocating, and the task drops it if a decode into it
                // returns null.
                reusableBitmap = Bitmap.createBitmap( bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
                decodeOptions = new BitmapFactory.Options();
                decodeOptions.inBitmap = reusableBitmap;
                decodeOptions.inMutable = true;
                decodeOptions.inSampleSize=1;
            }
        }

        /**
         * Wraps to 0 when the index has run past the end or a new array was set. Example with 3
         * ids: the task raises the index to 1, 2, 3, and at 3 this returns frameIds[0], so a
         * looping animation shows 1, 2, 0, 1, 2, 0.
         */
        final int nextFrameId()  {
            if (frameIndex >= frameIds.length||resetPending) {
                frameIndex = 0;
                resetPending = false;
            }
            return frameIds[frameIndex];
        }

        /**
         * Only clears the flag; the next tick sees it, stops rescheduling, clears scheduled and
         * calls onAnimationEnd.
         */
        public synchronized void stop() {
            running = false;
        }

        public synchronized void start() {
            running = true;

            // A tick chain is already pending, so setting running lets it continue; posting again
            // would run two chains and advance the index twice per interval.
            if (scheduled){
                return;
            }
            // The task increments before drawing, so the first frame a tick draws after start is
            // index 1.
            frameIndex = 0;

            if(handler!=null){
                handler.post(ticker);
            }

        }

        public void setListener(AnimationListener listener) {
            this.listener = listener;
        }

        /**
         * Clearing the shared loader makes the next obtain build a new one. Removing every pending
         * callback ends the tick chain, and with viewRef null a tick that still runs returns at
         * once. Later start calls post nothing because handler is null.
         */
        public void release(){
            if(instance!=null){
                instance = null;
            }

            if(viewRef!=null){
                viewRef.clear();
                viewRef = null;
            }
            if(handler!=null){
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }

            if (reusableBitmap != null && !reusableBitmap.isRecycled()) {//进行bitmap回收
                reusableBitmap.recycle();
                reusableBitmap = null;
            }
        }

        /**
         * Swaps the frame list during playback; resetPending makes the next drawn frame index 0 of
         * the new array instead of continuing at the old position, which could be past its end.
         */
        public void setFrameArrayResId(int resId) {
            this.frameIds = loadResourceIds(resId);
            resetPending = true;
        }

    }

    public interface AnimationListener {
        void onAnimationEnd();
    }
}
