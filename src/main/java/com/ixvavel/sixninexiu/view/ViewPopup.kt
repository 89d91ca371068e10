/*
 * A PopupWindow whose settings are held by a PopupController that each window creates for itself.
 * Builder collects options into a PopupController.Builder, and build creates the window, applies
 * those options to the window's controller, passes layout-based content to OnShowListener, and
 * then calls measureWidthAndHeight on the content view. getWidth and getHeight report the content
 * view's measured size, and dismiss sets the window alpha back to 1 through the controller.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.LayoutRes

class ViewPopup(val context: Context) : PopupWindow(context) {


    /**
     * Created with this window; setHolder can replace it or set it to null, after which dismiss
     * skips the alpha reset and the size getters return 0.
     */
    private var holder: PopupController? = PopupController(context, this)

    fun getHolder() = holder

    fun setHolder(holder: PopupController?) {
        this.holder = holder
    }

    override fun dismiss() {
        // The window is dismissed first, and only then is alpha set back to 1f.
        super.dismiss()
        if (null != holder)
            holder!!.setWindowAlpha(1f)
    }

    override fun getHeight(): Int {
        // Measured rather than laid-out size of the content view; 0 while the holder or its
        // content view is null.
        if (null != holder) {
            if (null != holder!!.contentView) {
                return holder!!.contentView?.measuredHeight ?: 0
            }
        }
        return 0
    }

    override fun getWidth(): Int {
        if (null != holder) {
            if (null != holder!!.contentView) {
                return holder!!.contentView?.measuredWidth ?: 0
            }
        }
        return 0
    }

    /**构建时回调内容视图和布局id*/
    interface OnShowListener {
        fun onShow(view: View?, layoutResId: Int)
    }

    /**对外构建器*/
    class Builder(context: Context) {

        private val helperBuilder: PopupController.Builder = PopupController.Builder(context)
        private var listener: OnShowListener? = null


        fun setContentView(view: View): Builder {
            // Content view and layout id exclude each other: each setter clears the other, so the
            // last call wins.
            helperBuilder.contentView = view
            helperBuilder.layoutResId = 0
            return this
        }

        fun setLayoutId(@LayoutRes layoutId: Int): Builder {
            helperBuilder.contentView = null
            helperBuilder.layoutResId = layoutId
            return this
        }

        fun setOnShowListener(listener: OnShowListener?): Builder {
            this.listener = listener
            return this
        }

        fun setFocusable(focusable: Boolean): Builder {
            helperBuilder.focusable = focusable
            return this
        }


        fun setOutsideTouchable(touchable: Boolean): Builder {
            helperBuilder.touchable = touchable
            return this
        }

        /**
         * 设置宽高
         */
        fun setSize(width: Int, height: Int): Builder {
            helperBuilder.width = width
            helperBuilder.height = height
            return this
        }

        /*** 设置背景透明度
         */
        fun setDimAmount(alpha: Float): Builder {
            // The flag is set along with the value; setAnimationStyle follows the same pattern.
            helperBuilder.alphaSet = true
            helperBuilder.alpha = alpha
            return this
        }

        fun setAnimationStyle(animationStyle: Int): Builder {
            helperBuilder.animationStyleSet = true
            helperBuilder.animationStyle = animationStyle
            return this
        }

        fun build(): ViewPopup {
            val popupWindow = ViewPopup(helperBuilder.mContext)
            // Options are applied to the controller that the new window created for itself.
            if (null != popupWindow.getHolder()) {
                helperBuilder.apply(popupWindow.getHolder() as PopupController)
            }

            if (null != listener) {
                // The listener runs only for layout-id content; after setContentView the id is 0,
                // so it is skipped.
                if (helperBuilder.layoutResId != 0) {
                    listener?.onShow(popupWindow.getHolder()?.contentView, helperBuilder.layoutResId)
                }
            }

            // Measuring happens after the options and the listener, so it covers any changes the
            // listener makes to the content view.
            popupWindow.getHolder()?.contentView?.measureWidthAndHeight()
            return popupWindow
        }
    }

}
