/*
 * On click, passes the input field's current text and the dialog it sits in to
 * RealLoveFragment.setGroupName, which receives both together.
 */
package com.ixvavel.sixninexiu.fragment

import android.app.AlertDialog
import android.view.View
import android.widget.TextView

/**
 * 名称确认监听器
 */
class LoveNameConfirmListener(
        private val realLoveFragment: RealLoveFragment,//ui界面容器
        private val etContent: TextView, //名称输入框
        private val nameDialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val groupName = "" + etContent.text.toString()
        realLoveFragment.setGroupName(groupName, nameDialog)
    }
}
