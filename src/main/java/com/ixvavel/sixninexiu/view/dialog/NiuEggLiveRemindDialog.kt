/*
 * Shows the in-room reminder dialog with an action text and a close icon. Each is handled by a
 * listener class that receives this dialog. initView always hides the moreDialog image. Each
 * dismissal calls NewUserGuideState.setGashaponChecked(false).
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.NewUserGuideState

class NiuEggLiveRemindDialog(val mContext: Context, val isShowMore: Boolean?): BaseDialog(mContext) {

    override fun getContentView() = R.layout.dialog_niu_egg_live_remind

    companion object {

        fun create(context: Context, isShowMore: Boolean?): NiuEggLiveRemindDialog {
            return NiuEggLiveRemindDialog(context, isShowMore)
        }
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.moreDialog).visibility = View.GONE

        findViewById<TextView>(R.id.tv_niu_egg_niu).setOnClickListener(NewUserEggClickListener(this))
        findViewById<ImageView>(R.id.live_close_iv).setOnClickListener(NiuEggRemindCloseListener(this))
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // This runs after the base onDismiss on every dismissal, whichever listener or path closed
        // the dialog.
        NewUserGuideState.setGashaponChecked(false)
    }

}
