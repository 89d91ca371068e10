package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Loading animation shown while the room's video starts: plays the animated drawable it holds
 * (for example an animation-list).
 */
class LoadingAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun playAnimation() {
        (drawable as? Animatable)?.start()
    }

    fun cancelAnimation() {
        (drawable as? Animatable)?.stop()
    }

    fun isAnimating(): Boolean = (drawable as? Animatable)?.isRunning == true
}
