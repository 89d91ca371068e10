/*
 * Popup menu with two entries that reports the tapped one through the onClick callback as
 * TYPE_DYNAMIC or TYPE_VIDEO and then dismisses itself. The layout is inflated once at
 * construction. The init block wires the clicks and sets a 122 dp width, focus and a transparent
 * background. When dimEnabled is set, showAt first adds a translucent black drawable to the root
 * overlay of the activity's window. That shadow stays on screen until clearDecorOverlay is called.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpToPx

class DynamicPublishPopup(context: Context, var dimEnabled: Boolean, onClick: ((Int) -> Unit)? = null) :
    PopupWindow(context) {

    @SuppressLint("InflateParams")
    var popupView: View =
        LayoutInflater.from(context).inflate(R.layout.layout_dynamic_publish_pop, null, false)
    private val publishDynamicText: TextView? = popupView.findViewById(R.id.tvPublishDynamic)
    private val publishVideoText: TextView? = popupView.findViewById(R.id.tvPublishVideo)
    private val dividerView: View? = popupView.findViewById(com.ixvavel.xjj.R.id.viewDivider)

    @ColorInt
    private val shadowColor: Int = Color.BLACK  //默认遮罩背景颜色：黑色
    /**
     * Converted to a drawable alpha in addShadowOverlay: (255 * 0.3).toInt() = 76 out of 255.
     */
    private val shadowAlpha: Float = 0.3f   //默认遮罩透明度：0.3


    companion object {
        const val TYPE_DYNAMIC: Int = 0
        const val TYPE_VIDEO: Int = 1

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        private fun clearActivityOverlay(activity: Activity) {
            val decoView = activity.window.decorView
            val rootView: View? = decoView.rootView
            val overlay = when (rootView) {
                is ViewGroup -> rootView.overlay
                else -> null
            }
            overlay?.clear()
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        private fun addShadowOverlay(activity: Activity, shadowColor: Int, shadowAlpha: Float) {
            val decoView = activity.window.decorView
            val rootView: View? = decoView.rootView
            val rootViewGroup = when (rootView) {
                is ViewGroup -> rootView
                else -> null
            }

            val mColorDrawable = ColorDrawable(shadowColor)
            rootViewGroup?.let {
                // The bounds are fixed to the root's size at the moment the shadow is added.
                mColorDrawable.setBounds(0, 0, it.width, it.height)
                mColorDrawable.alpha = (255 * shadowAlpha).toInt()
                it.overlay.add(mColorDrawable)
            }
        }
    }

    init {
        publishDynamicText?.setOnClickListener {
            onClick?.invoke(TYPE_DYNAMIC)
            dismiss()
        }
        publishVideoText?.setOnClickListener {
            onClick?.invoke(TYPE_VIDEO)
            dismiss()
        }

        contentView = popupView
        width = context.dpToPx(122)
        isFocusable = true
        // A ColorDrawable of 0 is fully transparent, so the popup gets a background without any
        // visible fill.
        setBackgroundDrawable(ColorDrawable(0))
        //触摸外部自动dismiss，上面这句就可以了
        setOnDismissListener(DynamicPublishPopupDismissListener(this))
    }


    fun showAt(anchor: View, xOff: Int, yOff: Int) {
        // When dimEnabled, the shadow is added before the popup appears, which dims the screen behind it.
        if (dimEnabled) showShadow()
        showAsDropDown(anchor, xOff, yOff)
    }

    private fun showShadow() {
        // View overlays need API 18, matching the RequiresApi on both helpers, so on older
        // versions no shadow is drawn.
        if (Build.VERSION.SDK_INT >= 18) {
            contentView?.let {
                val cxt = it.context
                // Only an Activity context gives access to a window, so with any other context the
                // shadow is skipped.
                if (cxt is Activity) {
                    addShadowOverlay(cxt, shadowColor, shadowAlpha)
                }
            }
        }
    }


    /**
     * Removes the shadow added by showAt by clearing the same root overlay, under the same API and
     * Activity checks.
     */
    fun clearDecorOverlay() {
        if (Build.VERSION.SDK_INT >= 18) {
            contentView?.let {
                val cxt = it.context
                if (cxt is Activity) {
                    clearActivityOverlay(cxt)
                }
            }
        }
    }
}
