/*
 * Applies a Builder's settings to a PopupWindow: content view, size, touch and focus flags, an
 * optional window alpha and an optional animation style. Builder.apply() drives the controller's
 * private setters in a fixed order, so later calls can override earlier ones. Every PopupWindow
 * call is null-safe, so a null popupWindow turns them into no-ops.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow

class PopupController (
    val context: Context?, val popupWindow: PopupWindow?
) {
    var contentView: View? = null
    private var layoutResId=0
    private var customView: View? = null
    private var window: Window? = null

    /**
     * A non-zero layoutResId takes priority over customView; the layout is inflated with no
     * parent, so its root's layout_ attributes are not applied.
     */
    private fun inflateContentView() {
        if (layoutResId != 0) {
            val v = LayoutInflater.from(context).inflate(layoutResId, null)
            contentView =v
        } else if (customView != null) {
            contentView = customView
        }
        popupWindow?.contentView = contentView

    }

    fun setLayoutResId(id: Int) {
        customView = null
        layoutResId = id
        inflateContentView()
    }

    fun setCustomView(view: View?) {
        customView = view
        layoutResId = 0
        inflateContentView()
    }


    private fun applyAnimationStyle(style: Int) {
        popupWindow?.animationStyle = style
    }


    private fun applyTouchable(touchable: Boolean) {
        popupWindow?.setBackgroundDrawable(ColorDrawable(0x00000000))
        popupWindow?.isOutsideTouchable = touchable
        popupWindow?.isFocusable = touchable

    }

    private fun applyFocusable(focusable: Boolean) {
        popupWindow?.setBackgroundDrawable(ColorDrawable(0x00000000))
        popupWindow?.isFocusable = focusable
    }

    private fun applySize(width: Int, height: Int) {
        // If either dimension is 0, both fall back to WRAP_CONTENT, so a width of 300 with a
        // height of 0 gives a wrap_content popup.
        if (width == 0 || height == 0) {
            popupWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            popupWindow?.width = width
            popupWindow?.height = height
        }
    }

    class Builder(var mContext: Context) {
        var layoutResId = 0
        var contentView: View? = null
        var width = 0
        var height = 0
        var alpha = 0f
        var alphaSet = false
        var animationStyle = 0
        var animationStyleSet = false
        var touchable = true
        var focusable = true

        fun apply(controller: PopupController) {
            // contentView takes precedence over layoutResId; if neither is set, apply() throws
            // before touching the popup.
            if (contentView != null) {
                controller.setCustomView( contentView)
            } else {
                if (layoutResId == 0) {
                    throw IllegalArgumentException("PopupView's contentView is null")
                }
                controller.setLayoutResId( layoutResId)
            }
            controller.applySize(width, height)
            controller.applyTouchable(touchable)
            // This runs after applyTouchable, so isFocusable ends up equal to focusable, not
            // touchable.
            controller.applyFocusable(focusable)

            if (alphaSet) {
                controller.setWindowAlpha(alpha)
            }
            if (animationStyleSet) {
                controller.applyAnimationStyle(animationStyle)
            }
        }
    }

    fun setWindowAlpha(alpha: Float) {
        // The context must be an Activity or null; the attributes are written back so that the new
        // alpha takes effect on the window.
        window = (context as Activity?)?.window
        val lp = window?.attributes
        lp?.alpha = alpha
        window?.attributes = lp
    }
}
