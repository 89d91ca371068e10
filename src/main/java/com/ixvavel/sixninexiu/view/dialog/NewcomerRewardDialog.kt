/*
 * Shows the newcomer reward dialog and sizes its background image to 80% of the screen width. The
 * receive and close buttons both send their clicks to this dialog's onClick. Receive sends an
 * asynchronous GET through SixNineClient, and NewcomerRewardCallback, which holds this dialog,
 * handles the reply. Close dismisses the dialog. Every dismissal runs the optional dismiss lambda
 * from the constructor after the base onDismiss.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.view.screenWidth

/**
 * @Description 新用户领取奖励
 */
class NewcomerRewardDialog(context: Context, var dismiss: (() -> Unit)? = null) : BaseDialog(context), View.OnClickListener {
    companion object{
        const val DIALOG_WIDTH_PERCENT = 0.8
    }

    override fun getContentView() = R.layout.dialog_newcomer_reward

    override fun initDatas() {
        super.initDatas()

    }

    override fun initView() {
        super.initView()
        // Example: on a 1080-pixel-wide screen this gives (1080 × 0.8).toInt() = 864 pixels.
        val contentContainerWith = (context.screenWidth * DIALOG_WIDTH_PERCENT).toInt()
        // The width is applied inside post, so it runs in a later message on the view's queue,
        // after initView has returned.
        findViewById<ImageView>(R.id.newcomerRewardDialogContainer).post(Runnable {
            val dialogContainer = findViewById<ImageView>(R.id.newcomerRewardDialogContainer)
            dialogContainer?.layoutParams = dialogContainer?.layoutParams?.apply {
                width = contentContainerWith
            }
        })
        findViewById<ImageView>(R.id.img_newcomer_reward_receive).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_newcomer_reward_close).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.ixvavel.xjj.R.id.img_newcomer_reward_receive -> receiveNewUserGift()
            // This calls the dialog's own dismiss method, not the nullable lambda property of the
            // same name. That lambda runs later, from onDismiss.
            com.ixvavel.xjj.R.id.img_newcomer_reward_close -> dismiss()
        }
    }

    private fun receiveNewUserGift() {
        // Null is passed as the second argument, and the response goes to NewcomerRewardCallback,
        // which holds this dialog.
        SixNineClient.getInstance().getAsync(
            "https://api.liveshow.example/activity/activity_2021newregister/receiveNewUserGift",
            null,
            NewcomerRewardCallback(this)
        )
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // This runs on every dismissal, whether it came from the close button or another path.
        // Nothing happens if no lambda was given.
        dismiss?.invoke()
    }
}
