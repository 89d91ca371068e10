/*
 * A TextInputEditText whose focusability can be switched, and which reports each finger lift
 * through getFocus while that switch is on.
 */
package com.ixvavel.sixninexiu.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.textfield.TextInputEditText

class MBInputEditText : TextInputEditText {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    var getFocus : (() -> Unit)? = null
    private var focusEnabled = true

    /**
     * Enabling also turns on isFocusableInTouchMode so a tap can focus the field; disabling only
     * sets isFocusable.
     */
    fun setFocusEnabled(b:Boolean){
        focusEnabled = b
        isFocusable = b
        if (b){
            isFocusableInTouchMode = true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // getFocus fires only on ACTION_UP. The default handling still runs for every event, so
        // text editing behaves as usual either way.
        if (focusEnabled){
            if (event?.action == MotionEvent.ACTION_UP){
                getFocus?.invoke()
            }
        }
        return super.onTouchEvent(event)
    }
}
