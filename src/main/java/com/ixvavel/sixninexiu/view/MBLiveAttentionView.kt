/*
 * Inflates a dismissable attention banner with a follow button. showView() slides it in and posts
 * a HideAttentionRunnable to fire five seconds later. The user can drag it upward; on release it
 * either slides fully off the top or snaps back. showView() and hideView() share hideRunnable, so
 * only the latest pending hide remains queued.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class MBLiveAttentionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var downY = 0f
    var hideRunnable:Runnable?=null
    init {
        LayoutInflater.from(context).inflate(R.layout.view_mblive_attention_view, this)
    }

    //带动画的移动方法
    private fun animateTranslationTo(toY: Float) {
        // The animation runs from the old offset, measured relative to toY, back to 0, while
        // translationY jumps straight to toY, so the view appears to glide from where it was to
        // toY over 200 ms.
        val translate = TranslateAnimation(0f, 0f, translationY - toY, 0f)
        translate.duration = 200
        this.startAnimation(translate)
        this.translationY = toY
    }

    fun hideView(){
        removeCallbacks(hideRunnable)
        startAnimation(AnimationUtils.loadAnimation(context,R.anim.translate_out_bottom_top))
        visibility= View.GONE
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }



    fun showView(){
        startAnimation(AnimationUtils.loadAnimation(context,R.anim.translate_in_top_bottom))
        translationY = 0f
        visibility= View.VISIBLE
        removeCallbacks(hideRunnable)
        hideRunnable= HideAttentionRunnable(this)
        postDelayed(hideRunnable,5000L)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> downY = event.rawY
            // Only upward drags move the banner; a downward move leaves translationY unchanged.
            MotionEvent.ACTION_MOVE -> if (event.rawY < downY) {
                translationY = event.rawY - downY
            }
            // If released more than 23 dp above its resting position, it slides up by its full
            // height; otherwise it returns to 0.
            MotionEvent.ACTION_UP -> if (translationY < -context.dpToPx (23)) {
                animateTranslationTo(-height.toFloat())
            } else {
                animateTranslationTo(0f)
            }
        }
        return true
    }

 fun setAttentionClick(block:(()->Unit)?){
     findViewById<RoundTextView>(R.id.attentionButton).setOnClickListener {
         block?.invoke()
     }
 }

}
