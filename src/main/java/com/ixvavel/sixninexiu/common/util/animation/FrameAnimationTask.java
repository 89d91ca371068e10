/*
 * Runs one tick of a FrameAnimator: it decides whether to continue, advances the frame index,
 * schedules the next tick, then draws the frame if the view is visible. It reads and writes the
 * animator's fields directly and reposts itself on the animator's Handler.
 */
package com.ixvavel.sixninexiu.common.util.animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

class FrameAnimationTask implements Runnable{


    final FrameAnimationLoader.FrameAnimator animator;

    FrameAnimationTask(FrameAnimationLoader.FrameAnimator frameAnimator) {
       this.animator = frameAnimator;
    }

    @Override
    public void run() {

        // After release or once the view was collected, it returns without notifying the listener
        // or rescheduling, which ends the chain.
        if (animator.viewRef == null||animator.viewRef.get() == null)
            return;

        ImageView imageView = animator.viewRef.get();

        // stop() was called: end the chain here and tell the listener.
        if (!animator.running||imageView==null) {
            animator.scheduled = false;
            if (animator.listener != null) {
                animator.listener.onAnimationEnd();
            }
            return;
        }
        animator.frameIndex++;

        // Without looping, reaching the array length ends playback; e.g. with 3 ids frames 1 and 2
        // are drawn and the third tick ends, resetting the index to 0 for a later start.
        if (!animator.loop) {
            //当循环次数不为无限循环的时候
            if (animator.frameIndex >= animator.frameIds.length) {
                animator.frameIndex = 0;
                animator.scheduled = false;
                if (animator.listener != null) {
                    animator.listener.onAnimationEnd();
                }
                return;
            }
        }else {
            if(animator.resetPending) {
                animator.frameIndex = 0;
                animator.resetPending = false;
            }
        }

        // Marks a chain as pending so start() won't post a second one.
        animator.scheduled = true;

        // Posting before decoding counts the delay from the start of this tick rather than after
        // decode time.
        if(animator.handler!=null){
            animator.handler.postDelayed(this,  animator.frameDelayMs);
        }
        //图片可见的时候加载动画
        if (imageView.isShown()) {
            // The index still advanced while the view was hidden, so drawing resumes at the
            // current position.
            int frameId = animator.nextFrameId();
            if (animator.reusableBitmap != null) {//复用bitmap
                BitmapFactory.Options options = animator.decodeOptions;
                Bitmap bmp = null;
                try {
                    bmp = BitmapFactory.decodeResource(imageView.getResources(), frameId,options);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // A null result means decoding into the shared bitmap failed; fall back to normal
                // resource loading and drop the reusable bitmap so every later frame takes the
                // plain path below.
                if (bmp != null) {
                    imageView.setImageBitmap(bmp);
                } else {
                    imageView.setImageResource(frameId);
                    animator.reusableBitmap.recycle();
                    animator.reusableBitmap = null;
                }

            } else {
                imageView.setImageResource(frameId);
            }
        }
    }


}
