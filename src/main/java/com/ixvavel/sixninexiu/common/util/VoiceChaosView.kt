/*
 * Runs an in-room two-sided gift contest panel. Server callbacks fill the shared fields and views:
 * onContentReceived handles the running contest, onContentRefreshed its result and
 * onResultReceived the final countdown. The phase field moves from 0 to 1 to 2, and resetView
 * returns it to 0. The inner ChaosHandler does all timing: each message code calls one tick
 * method, which lowers its counter and posts itself again a second later until the counter runs
 * out. Gift broadcasts move the panel's layout rules, box clicks open a progress popup or claim a
 * prize, and showChaosView must run before the view fields are non-null.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.VoiceChaosContentResult
import com.ixvavel.sixninexiu.bean.VoiceChaosResult
import com.ixvavel.sixninexiu.bean.VoiceChaosUserResult
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.view.CountDownTextView
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView
import com.ixvavel.sixninexiu.view.dialog.VoiceChaosResultDialog
import com.ixvavel.sixninexiu.view.popwindow.VoiceChaosPopup
import com.ixvavel.sixninexiu.view.setMaskedImage
import com.ixvavel.sixninexiu.view.setVisibleOrGone

import java.lang.ref.SoftReference

/**
 * rootLayout is the container whose layout rules and padding are changed; listener only receives a
 * status text when a running contest turns into a qualifying win; countDownLayout hosts a separate
 * seconds countdown shown by showCountDown.
 */
class VoiceChaosView(
    val context: Context,
    private val rootLayout: RelativeLayout?,
    private val listener: CarouselController?,
    val countDownLayout: ConstraintLayout?
) : BaseBroadcastReceiverHolder(), View.OnClickListener {

    /**
     * Built at construction, so it binds to the looper of the thread that creates this view; it
     * reaches this view only through a SoftReference, and stopTimers clears every message it
     * holds.
     */
    val handler: ChaosHandler = ChaosHandler(this)

    /**
     * chaosLayout is looked up and contentView inflated only on the first showChaosView; later
     * calls find them non-null and reuse the same views.
     */
    private var chaosLayout: RelativeLayout? = null
    private var contentView: View? = null
    var boxImage: ImageView? = null
    var leftScheduleView: View? = null
    var rightScheduleView: View? = null
    var leftUserImage: AppCompatImageView? = null
    var rightUserImage: AppCompatImageView? = null
    var leftRankText: TextView? = null
    var rightRankText: TextView? = null
    var pkPushTimeText: TextView? = null
    var leftMvpImage: ImageView? = null
    var rightMvpImage: ImageView? = null
    private var winIcon: ImageView? = null
    private var pkText: TextView? = null
    private var pkImage: ImageView? = null



    /**
     * Seconds left in the final countdown; tickOverSecond lowers it once per MSG_OVER_SECOND and
     * stops reposting at 0.
     */
    private var overSecond = 0
    var leftNickname: String? = ""
    var rightNickname: String? = ""

    private var phase = 0  // 0=hidden, 1=pk running, 2=pk result
    /**
     * Seconds left in the running contest, shown by tickRemainTime; when it drops below zero, one
     * MSG_REWARD_DELAY is posted instead of another remain tick.
     */
    var remainTime = 0

    /**
     * Seconds left to claim the box after a win; it is set from the result's reward_time, and when
     * tickRewardTime takes it to 0 or below the whole view resets.
     */
    private var rewardTime = 0
    /**
     * Chooses the box icon in updateBoxLevel: 2 and 3 pick the larger box drawables and any other
     * value picks the default.
     */
    var boxLevel = 1
    /**
     * Both prices must hold plain digits: updateScores parses them with toFloat and
     * onContentRefreshed with toLong and toInt. Server values only replace them when non-null.
     */
    var leftPrice = "0"
    private var rightPrice = "0"
    /**
     * "1" is the value treated as a win: requestWinBox sends only then, the win icon shows only
     * then, and the result dialog only appears for other values.
     */
    var resultCode = "1"

    private var svgaManager: VoiceGameSvgManagerView? = null
    private var roomInfo: RoomInfo? = null
    private var popWindow: VoiceChaosPopup? = null
    var resultDialog: VoiceChaosResultDialog? = null

    var boxIconRes = R.drawable.icon_10w_box
    /**
     * Target score given to the popup's progress together with leftPrice; it is replaced by
     * selfUser's limit_over_score whenever that is non-null.
     */
    private var limitScore = 100000L
    /**
     * selfUser is the entry whose rid equals the room rid as a string, and otherUser is any other
     * entry; with more than two entries, the last non-matching one is kept.
     */
    private var selfUser: VoiceChaosUserResult? = null
    private var otherUser: VoiceChaosUserResult? = null
    /**
     * isDetached is set by stopTimers and cleared by the show and receive methods. isEventEnabled
     * gates onReceive. isReceiving and isRewarded block repeated box claims in onBoxClick, and
     * resetView clears them.
     */
    var isDetached = false
    var isRewarded = false
    var isReceiving = false
    /**
     * Keeps the last-five-seconds animation from starting again on every tick; the animation's
     * callback clears it.
     */
    private var warningShown = false
    var isEventEnabled = true

    /**
     * 领取箱子
     */
    private fun requestWinBox() {
        val params = NSRequestParams().apply {
            put("rid", roomInfo?.rid)
        }
        // Nothing is sent unless resultCode is "1"; the reply goes to VoiceChaosBoxHandler, which
        // holds this view.
        if (TextUtils.equals("1", resultCode)) {
            SixNineClient.getInstance().getAsync(
                "https://www.voice-live.example/activity/activity_2021AudioPk/setUserWinBox",
                params,
                VoiceChaosBoxHandler(this)
            )
        }
    }


    /**
     * Returns the panel to phase 0: rootLayout goes back below voiceRootView with no padding,
     * undoing onGiftChanged. Counters, prices, users and images are cleared, the panel is hidden
     * and the popup dismissed. It runs when the reward time runs out or when a result is not a
     * qualifying win.
     */
    fun resetView() {
        rootLayout?.also {
            it.setPadding(0, 0, 0, 0)
            val params = it.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, R.id.voiceRootView)
            params.addRule(RelativeLayout.ALIGN_BOTTOM, -1)
            it.layoutParams = params
        }
        phase = 0
        resultCode = "1"
        leftPrice = "0"
        rightPrice = "0"
        boxLevel = 1
        remainTime = 0
        rewardTime = 0
        isReceiving = false
        isRewarded = false
        // Runs after the prices are zeroed, so both bars fall back to equal weight.
        updateScores()
        resultDialog = null
        leftMvpImage?.setImageResource(0)
        rightMvpImage?.setImageResource(0)
        boxImage?.setImageResource(R.drawable.icon_10w_box)
        selfUser = null
        otherUser = null
        pkImage?.setVisibleOrGone(true)
        pkText?.setVisibleOrGone(false)
        winIcon?.setVisibleOrGone(false)
        chaosLayout.setVisibleOrGone(false)
        boxImage.setVisibleOrGone(true)
        // isShowing is compared with true so that a null answer counts as not showing.
        popWindow?.takeIf { it.isShowing() == true }?.dismiss()
        // Gift broadcasts that arrive while the panel is hidden are ignored; onGiftChanged also
        // returns early in phase 0.
        isEventEnabled = false
    }

    /**
     * 顶赠/交战 礼物排行
     */
    private fun updateScores() {
        leftRankText?.text = leftPrice
        rightRankText?.text = rightPrice
        // When both prices are "0" each bar gets weight 1, so they split the row evenly instead of
        // both getting weight 0. Otherwise the weights are the raw scores: "300" against "100"
        // gives the left bar 3 of 4 parts, and "0" against "50" gives the right bar the whole row.
        if (TextUtils.equals("0", leftPrice) && TextUtils.equals("0", rightPrice)) {
            setScheduleWeight(leftScheduleView, 1f)
            setScheduleWeight(rightScheduleView, 1f)
        } else {
            setScheduleWeight(leftScheduleView, leftPrice.toFloat())
            setScheduleWeight(rightScheduleView, rightPrice.toFloat())
        }
    }


    /**
     * 语聊大乱斗pk信息
     */
    fun requestPkInfo() {
        // Does nothing while roomInfo is unset; the reply is handled by VoiceChaosInfoCallback.
        roomInfo?.also {
            val params = NSRequestParams().apply {
                put("rid", it.rid)
            }
            SixNineClient.getInstance().getAsync(
                "https://www.voice-live.example/activity/activity_2021AudioPk/getRoomPkInfo",
                params,
                VoiceChaosInfoCallback(this)
            )
        }
    }


    /**
     * 打开十万大乱斗界面
     */
    fun showChaosView() {
        // Clears the detached flag and re-enables gift events before any view work, even when
        // rootLayout is null.
        isDetached = false
        isEventEnabled = true

        rootLayout?.also { rl ->
            rl.setVisibleOrGone(true)
            /**
             * 大乱斗pk界面
             */
            if (chaosLayout == null) {
                chaosLayout = rl.findViewById(R.id.voiceChaosLayout)
                chaosLayout?.setVisibleOrGone(true)
            }

            if (contentView == null) {
                // Called with a non-null root, inflate attaches the layout to chaosLayout and
                // returns that root, so the findViewById lookups below search inside chaosLayout.
                contentView = LayoutInflater.from(context).inflate(
                    R.layout.layout_voice_chaos, chaosLayout
                )

                contentView?.also { content ->

                    boxImage = content.findViewById(R.id.boxIv)
                    // The box and the right-hand avatar are the only views routed to onClick.
                    boxImage?.setOnClickListener(this)
                    leftScheduleView = content.findViewById(R.id.viewLeftSchedule)
                    rightScheduleView = content.findViewById(R.id.viewRightSchedule)
                    leftUserImage = content.findViewById(R.id.bgLeftUserImageView)
                    rightUserImage = content.findViewById(R.id.bgRightUserImageView)
                    leftRankText = content.findViewById(R.id.leftRankTv)
                    rightRankText = content.findViewById(R.id.rightRankTv)
                    leftMvpImage = content.findViewById(R.id.iconLeftMvpUser)
                    rightMvpImage = content.findViewById(R.id.iconRightMvpUser)
                    pkPushTimeText = content.findViewById(R.id.pkPushTime)
                    winIcon = content.findViewById(R.id.icon_win)
                    pkText = content.findViewById(R.id.pkTv)
                    pkImage = content.findViewById(R.id.pkIv)
                    rightUserImage?.setOnClickListener(this)
                }
            }
        }
    }

    /**
     * Removes every pending message of all four kinds, so no tick method runs again until a start
     * method posts a new one; it also unregisters the receiver added in onRegistered.
     */
    fun stopTimers() {
        isDetached = true
        handler?.removeCallbacksAndMessages(null)
        BroadcastHelper.getInstance().broadcastManager.unregisterReceiver(receiver)
    }

    /**
     * Handles both MSG_REWARD_TICK and MSG_REWARD_DELAY. It drops pending remain and reward ticks
     * first so only one chain runs. For example, rewardTime 3 displays 2, then 1, and on reaching
     * 0 calls resetView. If rewardTime is already 0, it goes to -1 and resets at once.
     */
    fun tickRewardTime() {
        handler?.apply { removeMessages(ChaosHandler.MSG_REMAIN_TIME) }
        handler?.apply { removeMessages(ChaosHandler.MSG_REWARD_TICK) }
        rewardTime--
        pkPushTimeText?.text = AppUtils.formatDuration4(rewardTime.toLong())
        if (rewardTime > 0) {
            handler?.sendEmptyMessageDelayed(ChaosHandler.MSG_REWARD_TICK, 1000)
        } else {
            resetView()
        }
    }

    /**
     * Example: startCountdown(10) gives 9 on the first tick, the warning animation at 5, and no
     * repost once the count reaches 0. This method does not remove pending messages itself;
     * onResultReceived removes them before starting a chain.
     */
    fun tickOverSecond() {
        overSecond--

        if (overSecond > 0) {
            if (overSecond <= 5 && !warningShown) {
                // Without an svgaManager no animation plays and warningShown stays false, so the
                // check repeats on each remaining tick.
                svgaManager?.apply {
                    warningShown = true
                    showChaosPkCutDown(
                        this@VoiceChaosView.context,
                        leftNickname ?: "",
                        rightNickname ?: ""
                    ) { z ->
                        if (z) {
                            // Either outcome of the animation clears the flag and resets the
                            // animation view.
                            warningShown = false
                            svgaManager?.reset()
                        } else {
                            warningShown = false
                            svgaManager?.reset()
                        }
                    }
                }
            }
            // The chain stops once overSecond reaches 0.
            handler?.sendEmptyMessageDelayed(ChaosHandler.MSG_OVER_SECOND, 1000)
        }
    }

    /**
     * Example: remainTime 2 displays 1 and then 0. The next tick takes it to -1, skips the display
     * update and posts MSG_REWARD_DELAY after 5 seconds, which then runs tickRewardTime.
     */
    fun tickRemainTime() {
        handler?.apply {
            removeMessages(ChaosHandler.MSG_REMAIN_TIME)
        }
        remainTime--
        if (remainTime < 0) {
            handler?.sendEmptyMessageDelayed(ChaosHandler.MSG_REWARD_DELAY, 5000)
            return
        }

        pkPushTimeText?.text = AppUtils.formatDuration4(remainTime.toLong())
        handler?.sendEmptyMessageDelayed(ChaosHandler.MSG_REMAIN_TIME, 1000)
    }

    fun getRoomInfo(): RoomInfo? {
        return roomInfo
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.boxIv -> {
                onBoxClick(v)
            }

            R.id.bgRightUserImageView -> {
                // Enters the other side's room using otherUser's rid, then broadcasts a close
                // request for the current room with status 1 in the bundle.
                AppUtils.enterRoomWithInfo(context, 19, otherUser?.rid, 0, "")
                val bundle = Bundle().apply {
                    putInt("status", 1)
                }
                BroadcastHelper.getInstance().sendBroadcast(
                    "action_new_toclose_liveroom",
                    1048581,
                    bundle
                )
            }
        }
    }




    override fun onReceive(action: String, type: Int, data: Bundle) {
        // The base class handles the broadcast first. A gift-up broadcast lifts the panel and a
        // gift-down broadcast restores it, but only while isEventEnabled is true.
        super.onReceive(action, type, data)
        if ("action_gift_up" == action && isEventEnabled) {
            onGiftChanged(1)
        } else if ("action_gift_down" == action && isEventEnabled) {
            onGiftChanged(2)
        }
    }

    private fun showCountDown(i: Int) {
        // Shows countDownLayout, sets a 30dp end margin on its text, counts i seconds down with an
        // "s" suffix, and hides the layout when time is over.
        ViewUtils.setVisible(countDownLayout)
        val countDownTextView =
            countDownLayout?.findViewById<CountDownTextView>(R.id.tv_summer_contest_count_down)

        val layoutParams =
            countDownTextView?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginEnd = CommonUtil.dpToPx(context, 30f)
        countDownTextView.layoutParams = layoutParams

        countDownTextView?.startCutDown(
            "", "s", i.toLong()
        ) {
            it.toString()
        }
        countDownTextView?.timeOver = {
            ViewUtils.setGone(countDownLayout)
        }

    }
    private fun onGiftChanged(i: Int) {
        // Phase 0 means the panel is hidden, so layout changes are skipped.
        if (phase == 0) return

        rootLayout?.also {
            if (i == 1) {
                // if the panel would reach past the screen, align it to the bottom of voiceRootView and pad it up
                context?.also { c ->
                    leftRankText?.also { lt ->
                        val location = IntArray(2)
                        lt.getLocationInWindow(location)
                        // The second call overwrites the array, so screen coordinates are the ones
                        // used.
                        lt.getLocationOnScreen(location)
                        // Adds an assumed 409dp of panel height below the rank text. Example at
                        // density 3: y 1500px plus 1227px gives 2727px against a 2400px long side,
                        // a 327px overflow. Adding 60dp (180px) gives 507px, so a 400px-tall
                        // rootLayout is aligned to the bottom and gets 107px of bottom padding.
                        val totalHeight = location.get(1) + CommonUtil.dpToPx(c, 409f)
                        if (totalHeight > AppGlobals.getLongSide(c)) {

                            val heightDiff = totalHeight - AppGlobals.getLongSide(c)
                            val realHeightDiff = heightDiff + CommonUtil.dpToPx(c, 60f)
                            val params = it.layoutParams as RelativeLayout.LayoutParams
                            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.voiceRootView)
                            params.addRule(RelativeLayout.BELOW, -1)
                            it.layoutParams = params

                            if (realHeightDiff > it.height) {
                                it.setPadding(0, 0, 0, realHeightDiff - it.height)
                            }

                        }
                    }
                }
            } else if (i == 2) {
                // Undoes the gift-up change by placing rootLayout below voiceRootView again with
                // no padding.
                it.setPadding(0, 0, 0, 0)
                val params = it.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.BELOW, R.id.voiceRootView)
                params.addRule(RelativeLayout.ALIGN_BOTTOM, -1)
                it.layoutParams = params
            }
        }
    }

    override fun onRegistered() {
        // shouldRegister always returns true here, so the filter from configureFilter is always
        // registered with the broadcast manager.
        if (shouldRegister()) {
            val filter = IntentFilter()
            configureFilter(filter)
            BroadcastHelper.getInstance().broadcastManager.registerReceiver(receiver, filter)
        }
    }



    //============================================================================
    //  PUBLIC API
    //============================================================================

    fun setRoomInfo(roomInfo: RoomInfo) {
        this.roomInfo = roomInfo
    }

    fun updateRoomInfo(info: RoomInfo?) {
        // Accepts null; then requestPkInfo does nothing, and rid matching compares user rids
        // against the string "null".
        roomInfo = info
    }

    /**
     * Sets the counter and posts the first MSG_OVER_SECOND one second later; each tick lowers the
     * counter by one.
     */
    fun startCountdown(s: Int) {
        isDetached = false
        isEventEnabled = true
        overSecond = s
        handler?.sendEmptyMessageDelayed(ChaosHandler.MSG_OVER_SECOND, 1000)
    }

    //============================================================================
    //  INTERACTION
    //============================================================================

    private fun onBoxClick(view: View?) {
        // Phase 2 means a win has been shown, so a click claims the box; in any other phase it
        // opens the progress popup.
        if (phase == 2) {
            if (isReceiving) {
                ToastUtils.showToastMessage("正在领取，请稍候")
                return
            }
            if (isRewarded) {
                ToastUtils.showToastMessage("已领取")
                return
            } else {
                // Set before the request so that a second click during the animation or the
                // network call only shows the wait toast.
                isReceiving = true
                // With no openBox animation loaded, the helper plays its own and the claim is sent
                // at once; otherwise the static box is hidden and the claim is sent from the svga
                // completion callback.
                if (VoiceGameSvgaHelper.openBox == null) {
                    VoiceGameSvgaHelper.playOpenBoxAnim()
                    this.requestWinBox()
                } else {
                    boxImage?.visibility = View.INVISIBLE
                    svgaManager?.showBoxSvga(context, { this.requestWinBox() }, boxIconRes)
                }
            }

        } else {
            // The popup is created once and reused; each click shows it, sets progress from
            // leftPrice against limitScore, and anchors it above the clicked view.
            if (popWindow == null)
                popWindow = VoiceChaosPopup()

            popWindow?.apply {
                show(this@VoiceChaosView.context)
                updateProgress(leftPrice, limitScore)
                showAbove(view)
            }

        }
    }

    //============================================================================
    //  DATA HANDING
    //============================================================================

    /**
     * 开始pk结束倒计时
     */
    fun onResultReceived(voiceChaosResult: VoiceChaosResult) {
        // Drops any pending countdown so two chains never run at double speed. It then stores the
        // new seconds and the nicknames used by the warning animation, and disables gift events.
        handler?.removeMessages(ChaosHandler.MSG_OVER_SECOND)
        isDetached = false
        isEventEnabled = false
        overSecond = voiceChaosResult.over_second
        leftNickname = voiceChaosResult.leftnickname
        rightNickname = voiceChaosResult.rightnickname
        handler?.sendEmptyMessageDelayed(ChaosHandler.MSG_OVER_SECOND, 1000)
    }

    /**
     * 语音大乱斗 详情数据
     */
    fun onContentReceived(result: VoiceChaosContentResult?) {
        isDetached = false
        isEventEnabled = true
        result?.also {
            it.user?.apply {
                // Nothing but the two flags changes unless at least two users are present.
                if (isNotEmpty() && size > 1) {
                    remainTime = it.remaintime
                    this@VoiceChaosView.showChaosView()
                    forEach { user ->
                        if (TextUtils.equals(roomInfo?.rid.toString(), user.rid) ) {
                            selfUser = user
                        } else {
                            otherUser = user
                        }
                    }

                    // Avatars load only when entering phase 1, so repeated updates during a
                    // running contest keep them, while MVP images, prices and time are refreshed
                    // every time.
                    if (phase != 1) {
                        leftUserImage?.also { userImage ->
                            context?.run {
                                setMaskedImage(userImage, context, selfUser?.headimage, R.drawable.bg_left_white)
                            }
                        }
                        rightUserImage?.also { userImage ->
                            context?.run {
                                setMaskedImage(userImage, context, otherUser?.headimage, R.drawable.bg_right_white)
                            }
                        }
                    }
                    phase = 1

                    // This fixed nickname selects the built-in mystery icon instead of loading the
                    // MVP head image URL.
                    if (TextUtils.equals("神秘人", selfUser?.mvp_nickname)) {
                        leftMvpImage?.setImageResource(R.drawable.sendgift_mystery_head_icon)
                    } else {
                        ImageLoader.loadUrlWithPlaceholderAndError(
                            context,
                            selfUser?.mvp_headimage,
                            leftMvpImage,
                            0
                        )
                    }

                    if (TextUtils.equals("神秘人", otherUser?.mvp_nickname)) {
                        rightMvpImage?.setImageResource(R.drawable.sendgift_mystery_head_icon)
                    } else {
                        ImageLoader.loadUrlWithPlaceholderAndError(
                            context,
                            otherUser?.mvp_headimage,
                            rightMvpImage,
                            0
                        )
                    }

                    pkPushTimeText?.text = AppUtils.formatDuration4(remainTime.toLong())
                    leftPrice = selfUser?.totalprice ?: leftPrice
                    rightPrice = otherUser?.totalprice ?: rightPrice
                    handler?.sendEmptyMessageDelayed(ChaosHandler.MSG_REMAIN_TIME, 1000)

                    limitScore = selfUser?.limit_over_score ?: limitScore

                    // A missing value counts as 0, so the extra countdown starts only for a
                    // positive number of seconds.
                    if ((selfUser?.jinzhu_over_second ?: 0) > 0) {
                        showCountDown(
                            selfUser?.jinzhu_over_second ?: 0
                        )
                    }
                    // Uses box_level while the contest runs; onContentRefreshed uses win_box_level
                    // instead.
                    updateBoxLevel(selfUser?.box_level ?: boxLevel, limitScore)

                    updateScores()
                }
            }

        }

    }

    /**
     * pk结果数据
     */
    fun onContentRefreshed(result: VoiceChaosContentResult?, showDialog: Boolean) {
        isDetached = false
        isEventEnabled = true
        // A result has arrived, so the five-second reward delay posted by tickRemainTime is
        // cancelled.
        handler?.removeMessages(ChaosHandler.MSG_REWARD_DELAY)
        result?.apply {
            user?.takeIf { it.isNotEmpty() && it.size > 1 }?.also {
                it.forEach { item ->
                    if (TextUtils.equals(roomInfo?.rid.toString(), item.rid)) {
                        selfUser = item
                    } else{
                        otherUser = item
                    }
                }

                // The views are filled only when entering phase 2; a repeated result in phase 2
                // only updates box level, reward time and result code.
                if (phase != 2) {
                    showChaosView()
                    if (VoiceGameSvgaHelper.openBox == null) {
                        VoiceGameSvgaHelper.playOpenBoxAnim()
                    }

                    leftUserImage?.let {
                        context?.run { setMaskedImage(it, this, selfUser?.headimage, R.drawable.bg_left_white) }
                    }
                    rightUserImage?.let {
                        context?.run { setMaskedImage(it, this, otherUser?.headimage, R.drawable.bg_right_white) }
                    }


                    if (TextUtils.equals("神秘人", selfUser?.mvp_nickname)) {
                        leftMvpImage?.setImageResource(R.drawable.sendgift_mystery_head_icon)
                    } else {
                        ImageLoader.loadUrlWithPlaceholderAndError(
                            context,
                            selfUser?.mvp_headimage,
                            leftMvpImage,
                            R.drawable.icon_voice_chaos_left_mvp_frame
                        )
                    }

                    if (TextUtils.equals("神秘人", otherUser?.mvp_nickname)) {
                        rightMvpImage?.setImageResource(R.drawable.sendgift_mystery_head_icon)

                    } else {
                        ImageLoader.loadUrlWithPlaceholderAndError(
                            context,
                            otherUser?.mvp_headimage,
                            rightMvpImage,
                            R.drawable.icon_voice_chaos_right_mvp_frame
                        )
                    }

                    pkPushTimeText?.text = AppUtils.formatDuration4(remainTime.toLong())
                    leftPrice = selfUser?.totalprice ?: leftPrice
                    rightPrice = otherUser?.totalprice ?: rightPrice
                    limitScore = selfUser?.limit_over_score ?: limitScore

                    updateScores()
                }
                updateBoxLevel(selfUser?.win_box_level ?: boxLevel, limitScore)
                rewardTime = reward_time
                resultCode = selfUser?.result ?: "1"

                // Example: leftPrice "120000" with code "1" enters the reward state. "80000" with
                // code "1" resets silently. Code "2" with showDialog shows the dialog and then
                // resets.
                if (leftPrice.toLong() >= 100000
                    && TextUtils.equals("1", resultCode)
                ) {
                    // INVISIBLE keeps the box's space while hiding it for level 0 or less or for
                    // an anchor user.
                    if (boxLevel <= 0 || AppGlobals.currentUser?.is_anchor == 1) {
                        boxImage?.visibility = View.INVISIBLE
                    } else {
                        boxImage.setVisibleOrGone(true)
                    }
                    // The status text goes to the listener only on the change from running to won.
                    if (phase == 1) {
                        listener?.updateStatusText(success_path)
                    }
                    phase = 2
                    winIcon?.apply { setVisibleOrGone(TextUtils.equals("1", resultCode)) }
                    pkImage?.apply { setVisibleOrGone(false) }
                    pkText?.apply { setVisibleOrGone(true) }
                    pkPushTimeText?.text = AppUtils.formatDuration4(rewardTime.toLong())
                    handler?.sendEmptyMessageDelayed(ChaosHandler.MSG_REWARD_TICK, 1000)
                } else {
                    // Phase is set to 2 here only until resetView below puts it back to 0.
                    phase = 2
                    if (showDialog && !TextUtils.equals("1", resultCode)) {
                        if (resultDialog == null) {
                            // Created lazily; resetView just below sets the field back to null, so
                            // the next result creates a new dialog.
                            resultDialog = VoiceChaosResultDialog(context)
                        }
                        resultDialog?.show(
                            0,
                            "",
                            "",
                            resultCode,
                            leftPrice.toInt()
                        )
                    }
                    this@VoiceChaosView.resetView()
                }
            }
        }
    }

    //============================================================================
    //  BOX
    //============================================================================



    private fun updateBoxLevel(i: Int, l: Long) {
        // The icon changes only when the level differs from the stored one, which is why resetView
        // sets the default icon itself. Example: from 1 to 3 the larger box drawable is set, and 1
        // to 1 leaves the image alone.
        if (this.boxLevel != i) {
            boxIconRes =  when (i) {
                2 -> R.drawable.icon_50w_box
                3 -> R.drawable.icon_100w_box
                else -> R.drawable.icon_10w_box
            }
            boxImage?.apply {
                setImageResource(boxIconRes)
            }
        }

        this@VoiceChaosView.boxLevel = i
        // Progress is pushed to the popup only while it is showing.
        popWindow?.apply {
            if (this.isShowing() == true)
                updateProgress(leftPrice, l)
        }
    }



    //============================================================================
    //  UI — SCHEDULE
    //============================================================================



    private fun setScheduleWeight(view: View?, f: Float) {
        if (view == null) return
        // Width 0 with weight f makes the bars share their row by score, at a fixed 15dp height;
        // new LinearLayout params replace any existing ones, so the parent must be a LinearLayout.
        val layoutParams = LinearLayout.LayoutParams(0, CommonUtil.dpToPx(context, 15f), f)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        view.layoutParams = layoutParams
    }

    fun setSvgaManager(svgaView: VoiceGameSvgManagerView) {
        this.svgaManager = svgaView
    }

    override fun configureFilter(filter: IntentFilter) {
        super.configureFilter(filter)
        // These two gift actions are added after the base class's actions.
        filter.addAction("action_gift_up")
        filter.addAction("action_gift_down")
    }

    override fun shouldRegister(): Boolean {
        return true
    }



    //============================================================================
    //  INNER HANDLER
    //============================================================================

    class ChaosHandler(view: VoiceChaosView?) : Handler() {

        /**
         * Codes 1 and 2 drive tickOverSecond and tickRemainTime; codes 3 and 4 both run
         * tickRewardTime.
         */
        companion object {
            const val MSG_OVER_SECOND = 1
            const val MSG_REMAIN_TIME = 2
            const val MSG_REWARD_TICK = 3
            const val MSG_REWARD_DELAY = 4
        }

        /**
         * When the reference has been cleared, handleMessage drops the message without calling any
         * tick.
         */
        private val activityRef: SoftReference<VoiceChaosView?> = SoftReference(view)

        override fun handleMessage(msg: Message) {
            val chaos = activityRef.get() ?: return
            when (msg.what) {
                MSG_OVER_SECOND -> chaos.tickOverSecond()
                MSG_REMAIN_TIME -> chaos.tickRemainTime()
                MSG_REWARD_TICK -> chaos.tickRewardTime()
                MSG_REWARD_DELAY -> chaos.tickRewardTime()
            }
        }
    }



}
