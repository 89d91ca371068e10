/*
 * Shows a poke prompt in two stages. First comes a group with a wiggling hand, the avatar and a
 * poke line; after two seconds it gives way to a group of reply choices. Two choices fetch a reply
 * text and broadcast it as a chat message. sendGift sends a room gift, and if that fails it shows
 * a balance toast and opens a payment dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.ToastUtil
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.dpToPxFloat

class PokeDialog(
    val mContext: Context,
    val roomInfo: RoomInfo?,
    val headImage: String?,
    val nickName: String?
) : BaseDialog(mContext) {

    /**
     * Holds the looping hand animation so stopHandAnim can cancel it; it stays null until
     * startHandAnim runs.
     */
    var mTranslationIn: ObjectAnimator? = null

    override fun setOnBackgroundDismiss(): Boolean = false

    override fun setOnKeyDown(): Boolean = false

    override fun getContentView(): Int = R.layout.dialog_poke

    override fun initView() {
        super.initView()
        // The wiggle starts before the stage switch is posted, so it runs through the first two
        // seconds.
        startHandAnim()
        findViewById<Group>(R.id.firstView).visibility = View.VISIBLE
        findViewById<Group>(R.id.secondView).visibility = View.GONE
        // After 2000 ms this swaps to the second group, stops the wiggle and sets the window dim
        // to zero; the delayed task is posted through the hand view.
        findViewById<ImageView>(R.id.firstHand)
            .postDelayed(Runnable {
                findViewById<Group>(R.id.firstView).visibility = View.GONE
                findViewById<Group>(R.id.secondView).visibility = View.VISIBLE
                stopHandAnim()
                window?.setDimAmount(0f)
            }, 2000)
        findViewById<TextView>(R.id.firstPokeTv).text = "主播戳了戳@$nickName"
        ImageLoader.loadHeadImage(mContext, headImage, findViewById(R.id.firstHeadView))
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.secondPostionOneBg).setOnClickListener {
            sendChat(1)
        }
        findViewById<ImageView>(R.id.secondPostionTwoBg).setOnClickListener {
            sendChat(2)
        }
        findViewById<ImageView>(R.id.secondPostionThreeBg).setOnClickListener(PokeDialogClickListener(this))
    }

    fun sendChat(type: Int?) {
        RoomApiHelper.getInstance()
            .loadThrustWord(LiveRoomChatFragment::class.java, roomInfo?.rid, type) {
                val bundle = Bundle().apply { putString("chatMsgContent", it) }
                BroadcastHelper.getInstance().sendAction(
                    "action_live_room_send_chat_msg", bundle
                )
                dismiss()
            }
    }

    fun sendGift() {
        RoomApiHelper.getInstance().sendRoomGift(LiveRoomChatFragment::class.java,
            roomInfo,
            2,
            0,
            { dismiss() }) {
            ToastUtil.showToast(context.getString(R.string.yue_not_enough))
            ZhiFuFastCDialog.start(mContext)
        }
    }

    private fun startHandAnim() {
        // The hand swings from +12.5 dp through 0 to -12.5 dp in 300 ms, then reverses, and
        // repeats until cancelled.
        val drawableX = dpToPxFloat(mContext, 12.5f).toFloat()
        mTranslationIn =
            ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.firstHand), "translationX", drawableX, 0f, -drawableX
            )
        mTranslationIn?.duration = 300
        mTranslationIn?.repeatCount = ObjectAnimator.INFINITE
        mTranslationIn?.repeatMode = ObjectAnimator.REVERSE
        mTranslationIn?.start()
    }

    fun stopHandAnim() {
        mTranslationIn?.cancel()
    }

    override fun dismiss() {
        // This does nothing unless the context is an Activity that is not finishing; show follows
        // the same rule.
        if (mContext != null && mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    override fun show() {
        if (mContext != null && mContext is Activity && !mContext.isFinishing) {
            super.show()
        }
    }
}
