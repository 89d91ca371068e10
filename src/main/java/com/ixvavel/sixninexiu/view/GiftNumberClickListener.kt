package com.ixvavel.sixninexiu.view

import android.view.View
import android.widget.AdapterView
import android.widget.PopupWindow
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.manager.MBInputGiftNumberDialogHelper
import kotlin.jvm.internal.Ref

/**
 * Click handler for the quick-gift-number popup list.
 * Holds a reference to the parent GiftSendLayout view and the numbers array.
 *
 * @param giftSendLayout  the enclosing [GiftSendLayout]
 * @param numsRef         mutable holder for the number list
 * @param popupWindow     the popup to dismiss
 */
internal class GiftNumberClickListener(
    val giftSendLayout: GiftSendLayout,
    val numsRef: Ref.ObjectRef<Array<String?>?>,
    val popupWindow: PopupWindow
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null array or null entry falls back to "0" and is applied as a normal number. An entry
        // that isn't numeric makes toInt() throw. Only "-1" opens the custom-quantity dialog.
        val num = numsRef.element?.get(position) ?: "0"
        if (num.toInt() != -1) {
            // Normal quick number — apply it directly
            giftSendLayout.applySelectNum(numsRef.element?.get(position)?.toInt() ?: 0, false)
            popupWindow.dismiss()
        } else {
            // Custom quantity — open the number input dialog
            popupWindow.dismiss()
            giftSendLayout.giftSendListener?.onCustomNumberSelected()

            // The helper is built once and reused. Typed numbers go to applySelectNum with true,
            // unlike quick picks, which pass false.
            if (giftSendLayout.mbInputGiftNumberDialogHelper == null) {
                giftSendLayout.mbInputGiftNumberDialogHelper = MBInputGiftNumberDialogHelper(
                    giftSendLayout.mContext
                ) { giftNumber ->
                    giftSendLayout.applySelectNum(giftNumber, true)
                }
            }

            giftSendLayout.mbInputGiftNumberDialogHelper?.let {
                // The cancel listener is set again on every show, wrapping this listener.
                it.setOnCancelListener(GiftNumberCancelListener(this))
                it.show(150)
            }
            LogUtil2.log("弹出软键盘")
        }
    }
}
