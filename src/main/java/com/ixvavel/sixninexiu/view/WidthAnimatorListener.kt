/*
 * Drives a view's width from a ValueAnimator. Each frame copies the animator's value into the
 * view's layout params and assigns them back, so the new width is laid out.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ValueAnimator
import android.view.View

// 宽度动画监听器
internal class WidthAnimatorListener(
    private val inputTypeView: InputTypeAnimatorView,
    private val animator: ValueAnimator,
    private val targetView: View,
    private val onComplete: ((View) -> Unit)?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // 安全转换动画值
        val animatedValue = animator.animatedValue
        // A value that is not an Int sets the width to 0.
        val currentWidth = when (animatedValue) {
            is Int -> animatedValue
            else -> 0
        }

        // 更新View宽度
        val layoutParams = targetView.layoutParams
        layoutParams.width = currentWidth
        targetView.layoutParams = layoutParams

        // 动画完成回调
        if (currentWidth == inputTypeView.targetWidth) {
            // This fires on any frame whose width exactly equals inputTypeView.targetWidth.
            onComplete?.invoke(targetView)
        }
    }
}
