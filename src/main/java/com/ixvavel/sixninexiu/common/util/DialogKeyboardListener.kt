/*
 * Handles soft-keyboard events for an MBInputDialogHelper. Opening stores the layout listener,
 * notifies the dismiss listener, resizes through changeCallBack and sets closeDialog. A later
 * close then dismisses the dialog and clears the flag; otherwise it posts a ChangeCallbackRunnable
 * after 150 ms.
 */
package com.ixvavel.sixninexiu.common.util

import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.ixvavel.sixninexiu.R
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil

/**
 * 功    能：输入法开关监听类
 */
class DialogKeyboardListener(internal val dialogHelper: MBInputDialogHelper) : SoftKeyBoardUtil.SoftKeyboardStateListener {

    override fun onSoftKeyboardOpened(keyboardHeightInPx: Int, layoutChangeListener: ViewTreeObserver.OnGlobalLayoutListener?) {
        //软键盘打开
        LogUtil2.log("MBInputDiaogHelper >> ", "onSoftKeyboard -> Opened : $keyboardHeightInPx")
        layoutChangeListener?.let { dialogHelper.onGlobalLayoutListener = layoutChangeListener }
        dialogHelper.mInputLayoutDismissListener?.onKeyboardStateChanged(true)
        // The size passed is keyboard height plus the rootView's current height, e.g. 800 + 120 =
        // 920 px.
        dialogHelper.changeCallBack(keyboardHeightInPx + dialogHelper.findViewById<RelativeLayout>(R.id.rootView).height)
        dialogHelper.closeDialog = true
    }

    override fun onSoftKeyboardClosed(layoutChangeListener: ViewTreeObserver.OnGlobalLayoutListener?) {
        //软键盘关闭
        layoutChangeListener?.let { dialogHelper.onGlobalLayoutListener = layoutChangeListener }
        LogUtil2.log("MBInputDiaogHelper >> ", "onSoftKeyboard -> Closed")
        // closeDialog is set on the open event, so a close that follows it dismisses the dialog;
        // resetting the flag keeps the next close from dismissing again.
        if (dialogHelper.closeDialog) {
            dialogHelper.dismiss()
            dialogHelper.closeDialog = false
        } else {
            dialogHelper.findViewById<RelativeLayout>(R.id.rootView).postDelayed(ChangeCallbackRunnable(this), 150)
        }
    }


}
