/*
 * A sliding prompt in the live room that nudges a new user either to greet the anchor (TYPE_CALL)
 * or to send a gift (TYPE_SEND). setData picks the type, background, texts and click handler, and
 * showWithAnimation slides the view in and schedules HideRunnable to hide it after a minute.
 * Clicks reach sendChatMessage or sendGift, whose success callbacks hide the view, update the
 * current user's regNewUserInfo flags and report through viewGoneListener and viewCLickListener.
 * The shake animator is shared by setData, startGiftShake and the attach and detach callbacks, and
 * is cancelled before it is replaced and when the view leaves the window.
 */
package com.ixvavel.sixninexiu.view

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import kotlinx.android.synthetic.main.layout_new_user_interaction_chat.view.*
import java.lang.ref.SoftReference

class NewUserInteractionChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read by sendChatMessage for its rid and passed whole to sendRoomGift.
     */
    var roomInfo: RoomInfo? = null
    /**
     * Set by setData; when true the view stays on screen after a greeting succeeds, and only then
     * does the gift button send anything.
     */
    var isChat: Boolean = false
    var currentType: Int = 0                 // 当前类型
    var animator: ObjectAnimator? = null     // 发起礼物 抖动
    /**
     * auto is true when the one-minute timer hid the view and false when a successful send did.
     */
    var viewGoneListener: ((type: Int, auto: Boolean) -> Unit)? = null
    var viewCLickListener: ((type: Int) -> Unit)? = null
    /**
     * A single instance, so removeCallbacks can cancel exactly the hide posted by
     * showWithAnimation.
     */
    val mRunnable = HideRunnable(this)

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_new_user_interaction_chat, this)
        // Starts hidden; only showWithAnimation, or setData with isChat true, makes it visible.
        visibility = View.GONE
    }

    fun showWithAnimation() {
        // Starts one short screen side to the left; with a short side of 1080 px the view slides
        // from -1080 to 0 over 1000 ms.
        val fromTranslationX = -AppGlobals.getShortSide(AppGlobals.appContext).toFloat()
        val anim = ObjectAnimator.ofFloat(this, "translationX", fromTranslationX, 0f).apply {
            duration = 1000
        }
        anim.start()
        visibility = View.VISIBLE
        // 60 * 1000 = 60000 ms before HideRunnable hides the view.
        postDelayed(mRunnable, 60 * 1000)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // The pending hide is dropped here and is not re-posted when the window shows again; only
        // another showWithAnimation schedules it.
        if (visibility == View.GONE) {
            removeCallbacks(mRunnable)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow cancels the shake, so it is restarted here, but only for the
        // greeting type.
        if (currentType == TYPE_CALL && animator?.isStarted == false) {
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * The posted runnable reaches the view only through a SoftReference; if that is cleared, run
     * does nothing.
     */
    class HideRunnable(newUserInteractionChatView: NewUserInteractionChatView) : Runnable {

        val viewRef = SoftReference(newUserInteractionChatView)

        override fun run() {
            // The listener hears auto = true before the view is set to GONE.
            viewRef.get()?.viewGoneListener?.invoke(viewRef.get()?.currentType ?: -1, true)
            viewRef.get()?.visibility = View.GONE
        }
    }

    /**
     * Can be called again to switch type; the TYPE_SEND branch stops the shake that TYPE_CALL
     * started.
     */
    fun setData(info: RoomInfo?, isChat: Boolean, type: Int) {
        this@NewUserInteractionChatView.roomInfo = info
        this@NewUserInteractionChatView.isChat = isChat
        this@NewUserInteractionChatView.currentType = type
        if (isChat) {
            visibility = View.VISIBLE
        }

        // Clears any image so the animated background set below is what shows on send.
        send.setImageDrawable(null)
        when (type) {
            TYPE_CALL -> {
                setBackgroundResource(if (isChat) R.drawable.new_user_interaction_call_chatbg else R.drawable.new_user_interaction_call_bg)
                giftIv.setImageResource(R.drawable.new_user_interaction_call_gift)
                val layoutParams = giftIv.layoutParams as ConstraintLayout.LayoutParams
                // The gift sits 9 dp in for the greeting type and 6 dp in for the gift type.
                layoutParams.marginStart = dpToPx(context, 9)
                giftIv.layoutParams = layoutParams
                send.setBackgroundResource(R.drawable.animation_new_user_interaction_call)
                // the gift is shown only while the new user's chat task is unfinished
                if (AppGlobals.currentUser?.regNewUserInfo?.finishChatTask != false) {
                    giftIv.visibility = View.GONE
                    giftStarIv.visibility = View.GONE
                } else {
                    giftIv.visibility = View.VISIBLE
                    giftStarIv.visibility = View.VISIBLE
                }
                title.setImageResource(R.drawable.new_user_interaction_call_title)
                startGiftShake()
                content.text = "和主播打招呼可领取~"
                send.setOnClickListener(CallSendClickListener(this))
            }
            TYPE_SEND -> {
                giftIv.visibility = View.VISIBLE
                setBackgroundResource(if (isChat) R.drawable.new_user_interaction_send_chatbg else R.drawable.new_user_interaction_send_bg)
                giftIv.setImageResource(R.drawable.new_user_interaction_send_gift)
                val layoutParams = giftIv.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = dpToPx(context, 6)
                giftIv.layoutParams = layoutParams
                animator?.cancel()
                // Cancelling leaves giftIv at whatever angle the shake reached, so it is turned
                // back to 0 degrees.
                giftIv.animate().rotation(0f).setDuration(60).start()
                send.setBackgroundResource(R.drawable.animation_new_user_interaction_send)
                giftStarIv.visibility = View.GONE
                title.setImageResource(R.drawable.new_user_interaction_send_title)
                content.text = "开启与主播的心动模式"
                // The listener keeps this isChat value; when it is false, clicks do nothing.
                send.setOnClickListener(GiftPopClickListener(this, isChat))
            }
            else -> {
            }
        }
        (send.background as? AnimationDrawable)?.start()
    }

    private fun startGiftShake() {
        // Rotation alternates between -20 and 20 degrees at each tenth of the cycle and ends at 0,
        // so over 2000 ms the gift swings every 200 ms.
        val pvhRotateY = PropertyValuesHolder.ofKeyframe("rotation", Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(.1f, -20f), Keyframe.ofFloat(.2f, 20f), Keyframe.ofFloat(.3f, -20f), Keyframe.ofFloat(.4f, 20f), Keyframe.ofFloat(.5f, -20f), Keyframe.ofFloat(.6f, 20f), Keyframe.ofFloat(.7f, -20f), Keyframe.ofFloat(.8f, 20f), Keyframe.ofFloat(.9f, -20f), Keyframe.ofFloat(1f, 0f))
        animator?.cancel()
        animator = ObjectAnimator.ofPropertyValuesHolder(giftIv, pvhRotateY).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        animator?.start()
    }

    private fun sendChatMessage() {
        // The success callback receives the sent text as it, which is forwarded in the broadcast
        // under chatMsgContent.
        RoomApiHelper.getInstance().sendChatMessage(LiveRoomChatFragment::class.java, roomInfo?.rid) {
            // After a greeting the in-chat view only drops the gift icons; the floating view
            // cancels its timer, hides and reports auto = false.
            if (isChat) {
                giftIv.visibility = View.GONE
                giftStarIv.visibility = View.GONE
            } else {
                removeCallbacks(mRunnable)
                visibility = View.GONE
                viewGoneListener?.invoke(currentType, false)
            }
            if (AppGlobals.currentUser != null && AppGlobals.currentUser?.regNewUserInfo != null) {
                // Once set, a later setData with TYPE_CALL hides the gift.
                AppGlobals.currentUser?.regNewUserInfo?.finishChatTask = true
            }
            val data = Bundle()
            data.putString("chatMsgContent", it)
            BroadcastHelper.getInstance().sendMessage("action_live_room_send_chat_msg", data)
            // viewCLickListener fires only after the message send succeeds, not on the click
            // itself.
            viewCLickListener?.invoke(currentType)
        }
    }

    private fun sendGift() {
        // The first lambda handles success; the second shows the yue_not_enough message and opens
        // ZhiFuFastCDialog.
        RoomApiHelper.getInstance().sendRoomGift(LiveRoomChatFragment::class.java, roomInfo, 1, 2, {
            // The hide timer is cancelled for both variants, but only the floating one is hidden.
            removeCallbacks(mRunnable)
            if (AppGlobals.currentUser != null && AppGlobals.currentUser?.regNewUserInfo != null) {
                AppGlobals.currentUser?.regNewUserInfo?.hasSendGiftPop = false
            }
            if (!isChat) {
                visibility = View.GONE
                viewGoneListener?.invoke(currentType, false)
            }
        }) { ToastUtils.showToast(context.getString(R.string.yue_not_enough)); ZhiFuFastCDialog.start(context) }
    }

    class CallSendClickListener(private val view: NewUserInteractionChatView) : OnClickListener {
        override fun onClick(v: View?) {
            view.sendChatMessage()
        }
    }

    class GiftPopClickListener(private val view: NewUserInteractionChatView, private val isChat: Boolean) : OnClickListener {
        override fun onClick(v: View?) {
            if (isChat) {
                view.sendGift()
            }
        }
    }

    companion object {
        const val TYPE_CALL = 0        // 打招呼
        const val TYPE_SEND = 1        // 赠送礼物
    }
}
