/*
 * Holds shared gift display constants and the animation listeners that keep each
 * GiftDistributionChildView's state in step with its animations. Each listener holds the view
 * through a SoftReference, so if the view has been collected the callback does nothing. A start
 * listener marks the slot playing. The visibility listeners show the gift icon and the count view.
 * The end listener clears the slot's message, marks it idle and then fires the view's
 * playEndListener, which the parent view uses to pull the next queued gift.
 */
package com.ixvavel.sixninexiu.common.util.gift_distrbuition

import android.animation.Animator
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import java.lang.ref.SoftReference

object  GiftAnimationHelper {

    const val DISPLAY_DURATION:Long=3000;

    const val STATUS_PLAYING = 1
    const val STATUS_IDLE=0
    /**
     * STATUS_NONE has the same value 0 as STATUS_IDLE; the queue compares findAvailableSlot's
     * result against it to mean no slot matched.
     */
    const val STATUS_NONE=0



    class PlayStatusStartListener(val childViewRef:SoftReference<GiftDistributionChildView>):Animation.AnimationListener{
        override fun onAnimationStart(animation: Animation?) {
            childViewRef.get()?.let {
                it.currentPlayStatus = STATUS_PLAYING
            }
        }

        override fun onAnimationEnd(animation: Animation?) {
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

    }

    /**
     * Sets VISIBLE both on start and on end, so the count view stays shown after the animator
     * finishes.
     */
    class CountViewVisibilityListener(val countViewRef:SoftReference<View>):Animator.AnimatorListener{
        override fun onAnimationStart(animation: Animator?) {
            countViewRef?.get()?.let {
                it.visibility = View.VISIBLE
            }
        }

        override fun onAnimationEnd(animation: Animator?) {
            countViewRef?.get()?.let {
                it.visibility = View.VISIBLE
            }
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationRepeat(animation: Animator?) {
        }

    }

    class IconVisibilityListener(val childViewRef:SoftReference<GiftDistributionChildView>):
        Animator.AnimatorListener{
        /**
         * The icon is looked up by id on every callback, not cached.
         */
        override fun onAnimationStart(animation: Animator) {
            childViewRef.get()?.let{
                it.findViewById<ImageView>(R.id.disGiftIcon)?.visibility = View.VISIBLE
            }

        }

        override fun onAnimationEnd(animation: Animator) {
            childViewRef.get()?.let{
                it.findViewById<ImageView>(R.id.disGiftIcon)?.visibility = View.VISIBLE
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }

    class  PlayEndAnimationListener(val childViewRef:SoftReference<GiftDistributionChildView>):Animation.AnimationListener{
        override fun onAnimationStart(animation: Animation?) {
        }

        /**
         * Order matters: the message and status are reset before the callback, so a queued gift
         * started from that callback finds this slot idle and no longer matching the old combo.
         */
        override fun onAnimationEnd(animation: Animation?) {
            childViewRef.get()?.let{it.currentChatMessage = null}
            childViewRef.get()?.let{it.currentPlayStatus = STATUS_IDLE}
            childViewRef.get()?.playEndListener?.invoke();
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

    }
}
