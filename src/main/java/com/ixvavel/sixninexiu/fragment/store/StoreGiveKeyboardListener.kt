/*
 * Moves the give dialog's container up while the soft keyboard is open and back when it closes, so
 * the input is not hidden behind the keyboard.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.view.ViewTreeObserver
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil

class StoreGiveKeyboardListener(val dialog: StoreGiveDialog) :
    SoftKeyBoardUtil.SoftKeyboardStateListener {

    override fun onSoftKeyboardClosed(listener: ViewTreeObserver.OnGlobalLayoutListener?) {
        LogUtil2.log("隐藏键盘 ------------------")
        val clContainer = dialog.findViewById<RoundConstraintLayout>(R.id.cl_give_container)
        // Zero restores the container's laid-out position.
        clContainer.translationY = 0f
    }

    override fun onSoftKeyboardOpened(keyboardHeightInPx: Int, listener: ViewTreeObserver.OnGlobalLayoutListener?) {
        LogUtil2.log( "打开键盘 ===================$keyboardHeightInPx")
        val clContainer = dialog.findViewById<RoundConstraintLayout>(R.id.cl_give_container)
        // The shift is always 100dp upward, whatever keyboardHeightInPx reports; with a density of
        // 3 that is -300f.
        clContainer.translationY = -dpToPx(dialog.mContext,100).toFloat()
    }
}
