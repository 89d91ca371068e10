/*
 * Runs the listener's side of a paid voice connection in a live room. It queries the server for
 * whether connecting is enabled and for the user's current state, then shows one of three panels
 * of a shared ConnectMicPopup. It also handles pushed room messages and joins or leaves the audio
 * channel through AgoraMicManager. State lives in two flags, connected and connectPending. They
 * sit in the companion object, so every instance and any outside caller share them. Notices are
 * queued in dialogQueue so that only the head dialog is shown at a time.
 */
package com.ixvavel.sixninexiu.common

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ConnectmicMsgData
import com.ixvavel.sixninexiu.bean.ConnectmicStatusData
import com.ixvavel.sixninexiu.bean.MicInfoMsgData
import com.ixvavel.sixninexiu.bean.MicdataMsgData
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.DateTimeUtils
import com.ixvavel.sixninexiu.common.util.ToastHelper
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment
import com.ixvavel.sixninexiu.thirdfunc.agora.AgoraMicManager
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.ConnectMicPopup
import com.ixvavel.sixninexiu.view.dialog.ConnectedAppraiseDialog
import com.ixvavel.sixninexiu.view.dialog.ConnectedNeedDescDialog
import com.ixvavel.sixninexiu.view.dialog.KnowCommonDialog
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog
import java.util.LinkedList

/**
 * Both constructor arguments are only copied into the mutable activity and rootView fields.
 * release later nulls activity, after which every method that needs a window returns early.
 */
class ConnectMicAnchorManager(context: FragmentActivity?, rootView: View?) {
    /**
     * Receives panel and state updates; cleared in release, so callbacks that arrive afterwards go
     * nowhere.
     */
    var listener: ConnectMicListener? = null
    val logTag = "MBLiveConnectedAnchorManager"
    /**
     * Created lazily in beginConnect and destroyed in release; the leave calls elsewhere are
     * safe-calls, so they are skipped while it is null.
     */
    var micController: AgoraMicManager? = null

    var activity: FragmentActivity? = null
    var rootView: View? = null
    /**
     * Created once in showConnectDialog(RoomInfo). Every show and bind call elsewhere uses a
     * safe-call, so those calls do nothing until this exists.
     */
    var connectPopup: ConnectMicPopup? = null

    var micLayout: ConstraintLayout? = null
    var bottomLayout: ConstraintLayout? = null
    var overlayLayout: ConstraintLayout? = null
    var roomId: String? = null
    /**
     * Queue length last reported by the server, either through status 0 in fetchConnectStatus or
     * message type 3; onApplyClick compares it against its cap.
     */
    var connectedCount = 0
    /**
     * Set by queryState and by message types 1, 2 and 9. When false, both entry points refuse with
     * a toast before any request is made.
     */
    var connectEnabled = false
    /**
     * FIFO of pending notice dialogs; index 0 is the one currently meant to be visible.
     */
    var dialogQueue = LinkedList<BaseDialog>()

    init {
        activity = context
        this.rootView = rootView
    }

    /**
     * Passed to the apply panel; opens the pay description panel anchored to the clicked view, and
     * does nothing for a null view.
     */
    var onViewClick: (View?) -> Unit = { rootView2 ->
        rootView2?.let { connectPopup?.showPayDescPanel(it) }
    }

    /**
     * Checks run in order: connecting enabled, queue length under 15, balance covering the unit
     * price. Only then is record-audio permission requested. A missing user or price counts as 0,
     * so balance 0 against price 0 passes. The statistics event is recorded whether or not the
     * apply goes through.
     */
    var onApplyClick: (View?, String?, ConnectmicStatusData?) -> Unit = { _, roomId, data ->
        if (!connectEnabled) {
            ToastHelper.showToast("主播未开启连麦功能")
        } else {
            if (connectedCount >= 15) {
                ToastHelper.showToast("当前排麦人数已达上限，请稍后再试")
            } else {
                val currentUser = AppGlobals.currentUser
                val balance = currentUser?.money ?: 0L
                val price = data?.micInfo?.unitPrice ?: 0
                if (balance < price) {
                    showRechargeDialog("当前余额不足，请前去充值")
                } else {
                    AppPermissionManager.getInstance().requestRecordAudio(
                        activity, GrantRequestCallback(this, roomId)
                    )
                }
            }
        }
        StatisticsUtil.recordEventWithLog("999262")
    }

    /**
     * Shows a confirm dialog whose listener receives this manager and the room id; nothing is
     * cancelled here directly.
     */
    var onCancelClick: (View?, String?) -> Unit = { _, roomId ->
        activity?.let {
            DialogUtils.showCurrencyDialog(
                it, "确认取消连麦", "确认", "取消",
                R.color.color_333333, R.color.color_333333, DialogReconnectListener(this, roomId)
            )
        }
    }

    /**
     * Tears down locally only. It clears the pending flag, unlocks chat scrolling, and leaves the
     * channel through closeConnection before telling the listener to show the entry without the
     * group.
     */
    var onDisconnectClick: (View?, String?) -> Unit = { _, roomId ->
        connectPending = false
        setChatScrollDisabled(false);
        closeConnection()
        listener?.updateConnectState(true, false)
        ToastHelper.showToast("通话已断开")
    }

    /**
     * Passes the inverted flag on to the engine. For example, isMuted true becomes
     * muteLocalAudio(false, …), and the callback is handed the original value and the room id.
     */
    var onMicToggle: (View?, String?, Boolean) -> Unit = { view, roomId, isMuted ->
        micController?.muteLocalAudio(
            !isMuted,
            BooleanSettingCallback(this, isMuted, roomId)
        )
    }

    /**
     * Maps isAnonymous to an int: true gives 0, while false or null gives 1. Missing order, star
     * or reason values make clearAfternoonData return without a request.
     */
    var onAppraiseSubmit: (View?, Int?, Boolean?, MicdataMsgData?) -> Unit =
        { view, stars, isAnonymous, data ->
            clearAfternoonData(data?.orderId, stars, if (isAnonymous != true) 1 else 0, data?.reasonId)
        }

    /**
     * Builds a one-button notice whose title is applied in its show listener, then queues it
     * rather than showing it directly, so it waits behind any earlier notice.
     */
    fun showKnowDialog(title: String) {
        var activity = this@ConnectMicAnchorManager.activity
        if(activity == null || activity.isFinishing()) return
        val knowCommonDialog = KnowCommonDialog(activity)
        knowCommonDialog.setOnClickCallback(CloseOnSelectListener(this@ConnectMicAnchorManager))
        knowCommonDialog.setOnShowListener(CommonStyleOnShowListener(knowCommonDialog, title))
        enqueueDialog(knowCommonDialog)
    }

    fun setConnectListener(listener: ConnectMicListener?) {
        this.listener = listener
    }

    /**
     * Order matters here. Any applied state is cancelled on the server while roomId is still
     * known, the channel is left before the engine is destroyed, and the popup and activity are
     * dropped last. The shared companion flags are reset too, which also affects other instances.
     */
    fun release() {
        dialogQueue.clear()
        connectedCount = 0
        connectEnabled = false
        // Uses the raw request with an empty callback because this manager may be gone before any
        // reply arrives.
        if (connected) {
            connected = false
            cancelApply(roomId)
        }
        if (connectPending) {
            connectPending = false
            micController?.applyClientRole(false, null)
            micController?.leaveChannel()
        }
        micController?.destroy()
        micController = null
        connectPopup?.dismiss()
        connectPopup = null
        listener = null
        activity = null
    }

    /**
     * Removes the head before checking the rest, so call it only when the head is the dialog that
     * has just closed; on an empty queue removeAt(0) throws.
     */
    fun showNextDialog() {
        dialogQueue.removeAt(0)
        if (dialogQueue.size > 0) {
            val dialog = dialogQueue.get(0)
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    /**
     * Shows the description at most once per day per user: the saved value for this uid is
     * compared with today's formatted date string, and an equal match returns early. Today's
     * string is handed to the confirm listener.
     */
    fun showConnectDescDialog() {
        val activity = this.activity
        if (activity == null || activity.isFinishing) return
        val dayStr = DateTimeUtils.formatDateDay(System.currentTimeMillis())
        val userId = AppGlobals.currentUser?.uid ?: 0L
        val savedDate = AppConfig.getInstance().getConnectMicPayInfos(userId)
        if (savedDate == dayStr) return
        val connectDescDialog = ConnectedNeedDescDialog(
            activity,
            "https://www.liveapp.example/mobileapp/lineMai/index.html",
            true
        )
        connectDescDialog.setOnClickCallback(ConnectedDescConfirmListener(dayStr, connectDescDialog))
        connectDescDialog.show()
    }

    /**
     * Callbacks the room screen implements. The first flag of updateConnectState controls whether
     * the entry is shown, and the second whether the connected group is shown.
     */
    interface ConnectMicListener {
        /**
         * 连麦状态更新通知
         */
        fun updateConnectState(hasMicInfo: Boolean, hasGroup: Boolean)

        /**
         * 更新麦位信息
         * @param micInfoMsgData 麦位信息数据
         */
        fun updateMicInfo(micInfoMsgData: MicInfoMsgData?)

        /**
         * 更新剩余时间
         */
        fun updateTimeLeft(time: Int)

        /**
         * 连麦关闭
         */
        fun onConnectClosed()
    }

    /**
     * 连麦状态刷新
     */
    fun onAnchorOnline() {
        // Only refreshes when connecting is enabled. The group is shown while either the applied
        // or the in-channel flag is set.
        if (connectEnabled) {
            val showGroup = connected || connectPending
            listener?.updateConnectState(true, showGroup)
        }
    }

    /**
     * Broadcasts status 1 to lock or 0 to unlock scrolling of the live chat, with checkRoomType
     * always false.
     */
    fun setChatScrollDisabled(disabled: Boolean) {
        val bundle = Bundle()
        bundle.putInt("status", if (disabled) 1 else 0)
        bundle.putBoolean("checkRoomType", false)
        BroadcastHelper.getInstance().sendBroadcast("more_live_chat_disable_scroll", bundle)
    }

    /** Opens the connect popup again in the state the server reports. */
    fun showConnectMicPopup() = fetchConnectStatus(roomId, false)

    /**
     * A success needs code 200 and a data object with a non-null anchor_nickname. Anything else
     * dismisses the popup and toasts the server message. Status values other than 0, 1 and 2
     * change no state, although the description dialog can still appear.
     */
    fun fetchConnectStatus(roomId: String?, showDesc: Boolean) {
        if (roomId == null) return
        RoomApiHelper.getInstance().loadPkBlackHouseInfo(
            LiveRoomChatFragment::class.java, roomId, { code, info, msg, err ->
                if (code == 200 && info != null && info.data != null && info.data?.anchor_nickname != null) {
                    val data = info.data
                    when (data?.status) {
                        // Not applied: both flags are cleared, scrolling is unlocked, and the
                        // apply panel is shown; showConnectDialog also stores the queue count.
                        0 -> {
                            connected = false
                            connectPending = false
                            setChatScrollDisabled(false)
                            listener?.updateConnectState(true, false)
                            showConnectDialog(roomId, data)
                        }

                        // Applied and waiting: connected is set and the applying panel, with its
                        // cancel action, is shown.
                        1 -> {
                            connected = true
                            connectPending = false
                            showConnectingView(roomId, data)
                            setChatScrollDisabled(true)
                        }

                        // In the channel: connectPending is set and the connected panel is bound
                        // with the count, head image and userQuit value used as minutes.
                        2 -> {
                            connected = false
                            connectPending = true
                            setChatScrollDisabled(true)
                            showPayDialog(roomId, data?.count, data?.headimage, data?.userQuit)
                        }
                    }
                    if (showDesc) {
                        showConnectDescDialog()
                    }
                } else {
                    connectPopup?.dismiss()
                    ToastHelper.showToast(msg);
                }
            }, { _, _ ->
                connectPopup?.dismiss()
                // Transport failures also close the popup, so a stale panel is never left open.
                ToastHelper.showToast("网络异常，请稍后重试")
            })
    }

    /**
     * Unlike the other requests, this one ignores the status code and acts on any response that
     * has data. A missing mic_pay_icon counts as false.
     */
    fun queryState(roomId: String?) {
        if (roomId == null) return
        RoomApiHelper.getInstance().loadConnectMicIcon(
            LiveRoomChatFragment::class.java, roomId, { code, response, msg, err ->
                if (response != null && response.data != null) {
                    val connect = response.data?.mic_pay_icon ?: false
                    // The entry info is only fetched when enabled. The request is started before
                    // connectEnabled is assigned, but its callback runs later.
                    if (connect) fetchConnectEntry(roomId)
                    connectEnabled = connect
                    listener?.updateConnectState(connect, false)
                }
            }
        )
    }

    /**
     * A non-200 code toasts the message; a 200 with a null response does nothing.
     */
    fun fetchConnectEntry(roomId: String?) {
        if (roomId == null) return
        RoomApiHelper.getInstance().loadAudioMicInfo(
            LiveRoomChatFragment::class.java, roomId, { code, response, msg, err ->
                if (code != 200) {
                    ToastHelper.showToast(msg)
                } else response?.let {
                    listener?.updateMicInfo(response.data)
                }
            }
        )
    }

    /**
     * Uses the shared HTTP client directly rather than RoomApiHelper, and its result is discarded.
     */
    fun cancelApply(roomId: String?) {
        val params = NSRequestParams()
        params.put("rid", roomId)
        SixNineClient.getInstance().getAsync(
            "https://api.liveapp.example/live/connectMicPay/cancelUserApply",
            params, EmptyResultCallback()
        )
    }

    fun showRechargeDialog(message: String?) {
        val activity = this.activity
        if (activity == null || activity.isFinishing) return
        val rechargeDialog = LiveCommonDialog(activity)
        rechargeDialog.setOnClickCallback(FastPayDialogListener(this))
        rechargeDialog.setIsCancel(true)
        rechargeDialog.show()
        // Styling is applied after show(); the dialog is cancellable and its button listener
        // receives this manager.
        rechargeDialog.setCommonStyle1(
            message, "", "取消", "去充值",
            R.color.color_333333, R.color.color_ff3030
        )
    }

    /**
     * 申请连麦
     * @param roomId 房间号
     */
    fun applyConnect(roomId: String?) {
        // Success marks the user as applied and then re-queries status, so the panel follows the
        // server's view. Code 4112 opens the same recharge prompt as the local balance check, and
        // any other failure toasts the message.
        if (roomId == null) return
        RoomApiHelper.getInstance().applyForMic(
            LiveRoomChatFragment::class.java, roomId, { code, response, msg, err ->
                if (code == 200) {
                    connected = true
                    setChatScrollDisabled(true)
                    listener?.updateConnectState(true, true)
                    fetchConnectStatus(roomId, false)
                } else {
                    if (code == 4112) {
                        showRechargeDialog("当前余额不足，请前去充值")
                    } else {
                        if (connectPopup != null && connectPopup?.isShowing() == true) {
                            ToastHelper.showToast(msg);
                        } else {
                            ToastHelper.showToast(msg)
                        }
                    }
                }
            })
    }

    /**
     * Marks the user as in the channel before joining. The engine is initialised only the first
     * time, while the voice listener is replaced on every call, so callbacks carry the latest room
     * and message data.
     */
    fun beginConnect(roomId: String, data: ConnectmicMsgData?) {
        connected = false
        connectPending = true
        if (micController == null) {
            micController = AgoraMicManager.getInstance()
            micController?.initEngine()
        }
        micController?.setVoiceListener(ConnectMicDownloadCallback(this, roomId, data))
        micController?.joinChannel(roomId, true)
    }

    fun showConnectDialog(roomId: String?, data: ConnectmicStatusData?) {
        var activity = this@ConnectMicAnchorManager.activity
        val rootView = this.rootView
        if(activity == null || activity.isFinishing() ||rootView == null || roomId == null) return
        // A missing count becomes 0, which lets onApplyClick pass its cap check.
        connectedCount = data?.count ?: 0
        connectPopup?.showApplyPanel(rootView)
        connectPopup?.bindApplyInfo(roomId, data, onApplyClick, onViewClick)
    }

    /**
     * Switches the popup to the applying panel and binds onCancelClick, so cancelling goes through
     * the confirm dialog.
     */
    fun showConnectingView(roomId: String?, data: ConnectmicStatusData?) {
        val activity = this.activity
        if (activity == null || activity.isFinishing) return
        val rootView = this.rootView
        if (rootView == null || roomId == null) return
        connectPopup?.showApplyingPanel(rootView)
        connectPopup?.bindConnectingInfo(roomId, data, onCancelClick)
    }

    /**
     * Binds the disconnect and mute callbacks; the minutes argument comes from the status
     * response's userQuit field.
     */
    fun showPayDialog(roomId: String?, count: Int?, headImage: String?, minutes: Int?) {
        val activity = this.activity
        if (activity == null || activity.isFinishing) return
        val rootView = this.rootView
        if (rootView == null || roomId == null) return
        connectPopup?.showConnectedPanel(rootView)
        connectPopup?.bindConnectedInfo(
            roomId,
            count,
            headImage,
            minutes,
            onDisconnectClick,
            onMicToggle
        )
    }

    /**
     * Sends an appraisal only when all four values are present. A null or non-200 code shows the
     * server message, and success shows a fixed toast.
     */
    fun clearAfternoonData(loveOrderId: String?, score: Int?, anonymous: Int?, reasonId: Int?) {
        if (loveOrderId == null || score == null || anonymous == null || reasonId == null) return
        RoomApiHelper.getInstance().addMicComment(
            LiveRoomChatFragment::class.java,
            loveOrderId,
            score,
            anonymous,
            reasonId,
            { code, _, msg, _ ->
                if (code == null || code != 200) {
                    ToastHelper.showToast(msg)
                } else {
                    ToastHelper.showToast("评价成功")
                }
            }
        )
    }

    /**
     * The server call is made even when isMuted is null; only a null userId returns early.
     * Failures toast, and success is silent.
     */
    fun setUserMicQuiet(userId: String?, isMuted: Int?) {
        if (userId == null) return
        RoomApiHelper.getInstance().setUserMicQuiet(
            LiveRoomChatFragment::class.java,
            userId,
            isMuted,
            { code, _, msg, _ ->
                if (code == null || code != 200) {
                    ToastHelper.showToast(msg)
                }
            }
        )
    }

    /**
     * connected is cleared on both outcomes. On failure the popup stays open and scrolling stays
     * locked, while isShow=false suppresses the listener update and the toast on success.
     */
    fun stopConnect(roomId: String?, isShow: Boolean = true) {
        if (roomId == null) return
        RoomApiHelper.getInstance().cancelMicApply(
            LiveRoomChatFragment::class.java, roomId, { code, data, msg, err ->
                if (code != 200) {
                    connected = false
                    ToastHelper.showToast(msg);
                } else {
                    connected = false
                    setChatScrollDisabled(false)
                    connectPopup?.dismiss()
                    if (isShow) {
                        listener?.updateConnectState(true, false)
                        ToastHelper.showToast("已取消连麦")
                    }
                }
            }
        )
    }

    /**
     * Dispatches a pushed message by type. A null type becomes 0, which matches no branch, so
     * nothing happens.
     */
    fun handleMicMessage(roomId: String?, data: ConnectmicMsgData?) {
        LogUtil2.log(logTag, "handleConnectmicMsgData ")
        var activity = this@ConnectMicAnchorManager.activity
        if (activity == null || activity.isFinishing() || roomId == null || data == null) return
        val type = data.type ?: 0
        LogUtil2.log(logTag, "handleConnectmicMsgData  type = $type  uid = ${data.uid}  Uid = ${AppGlobals.currentUser?.uid}")
        // Compares the message uid string with the current uid converted to a string, so "123"
        // matches uid 123L. With no logged-in user the right side is null, and only a null uid
        // matches.
        val isSelf = data.uid == AppGlobals.currentUser?.uid?.toString()
        when (type) {
            // Only warns through the queued recharge dialog; no state changes.
            8 -> showRechargeDialog("余额不足，1分钟后即将挂断")
            // Refreshes the stored queue length, and updates the visible count only while the
            // popup is showing.
            3 -> {
                connectedCount = data.count ?: 0
                if (connectPopup != null && connectPopup?.isShowing() == true) {
                    connectPopup?.updateApplyCount(data.count)
                }
            }
            // For the current user this requests record-audio permission; the callback receives
            // the room and message, and beginConnect takes the same arguments.
            20 -> {
                if (isSelf) {
                    activity?.let {
                        AppPermissionManager.getInstance().requestRecordAudio(
                            it, ConnectMicGrantCallback(this, roomId, data)
                        )
                    }
                }
            }
            // Drops the applied flag for every receiver, not just the current user, and the entry
            // keeps whatever enabled state is stored.
            15 -> {
                data.message?.let { showKnowDialog(it) }
                connected = false
                listener?.updateConnectState(connectEnabled, false)
            }
            // For the current user this leaves the channel, but the notice and entry refresh only
            // happen while connecting is enabled. For others it just resets the local flag and
            // notifies closure.
            7 -> {
                if (isSelf) {
                    connectPending = false
                    setChatScrollDisabled(false)
                    if (connectEnabled) {
                        data.message?.let { showKnowDialog(it) }
                        listener?.updateConnectState(true, false)
                    }
                    closeConnection()
                } else {
                    connectPending = false
                    setChatScrollDisabled(false)
                    listener?.updateConnectState(connectEnabled, false)
                    listener?.onConnectClosed()
                }
            }
            // Same as type 7 except that for the current user the notice and entry refresh always
            // happen.
            5 -> {
                if (isSelf) {
                    connectPending = false
                    data.message?.let { showKnowDialog(it) }
                    setChatScrollDisabled(false)
                    listener?.updateConnectState(true, false)
                    closeConnection()
                } else {
                    connectPending = false
                    setChatScrollDisabled(false)
                    listener?.updateConnectState(connectEnabled, false)
                    listener?.onConnectClosed()
                }
            }
            // A missing length is reported as 0.
            23 -> listener?.updateTimeLeft(data.timeLen ?: 0)
            4 -> listener?.updateMicInfo(data.micInfo)
            // Connecting is turned off. The cleanup depends on which flag was set: applied only
            // dismisses and notifies, in-channel also leaves through closeConnection, and
            // otherwise both flags are cleared quietly.
            2 -> {
                connectEnabled = false
                listener?.updateConnectState(false, false)
                setChatScrollDisabled(false)
                if (connected) {
                    connected = false
                    connectPopup?.dismiss()
                    data.message?.let { showKnowDialog(it) }
                } else if (connectPending) {
                    connectPending = false
                    connectPopup?.dismiss()
                    data.message?.let { showKnowDialog(it) }
                    closeConnection()
                } else {
                    connected = false
                    connectPending = false
                    connectPopup?.dismiss()
                }
            }
            // Handled exactly like type 2.
            9 -> {
                connectEnabled = false
                listener?.updateConnectState(false, false)
                setChatScrollDisabled(false)
                if (connected) {
                    connected = false
                    connectPopup?.dismiss()
                    data.message?.let { showKnowDialog(it) }
                } else if (connectPending) {
                    connectPending = false
                    connectPopup?.dismiss()
                    data.message?.let { showKnowDialog(it) }
                    closeConnection()
                } else {
                    connected = false
                    connectPending = false
                    connectPopup?.dismiss()
                }
            }
            // Only the current user's applied state is cleared; the channel is not touched.
            13 -> {
                if (isSelf) {
                    connected = false
                    setChatScrollDisabled(false)
                    connectPopup?.dismiss()
                    listener?.updateConnectState(true, false)
                    data.message?.let { showKnowDialog(it) }
                }
            }
            // Connecting is enabled, and the entry is shown without the group.
            1 -> {
                connectEnabled = true
                listener?.updateConnectState(true, false)
            }
            // Same as the current-user branch of type 5, but other users' messages are ignored.
            12 -> {
                if (isSelf) {
                    connectPending = false
                    data.message?.let { showKnowDialog(it) }
                    setChatScrollDisabled(false)
                    listener?.updateConnectState(true, false)
                    closeConnection()
                }
            }
            // Queues an appraisal dialog built from the nested data; the dialog's submit goes
            // through onAppraiseSubmit.
            10 -> {
                val currentActivity = this.activity
                val appraiseData = data.data
                if (currentActivity != null && appraiseData != null) {
                    val appraiseDialog = ConnectedAppraiseDialog(currentActivity, appraiseData, onAppraiseSubmit)
                    appraiseDialog.setOnClickCallback(CloseOnClickListener(this))
                    enqueueDialog(appraiseDialog)
                }
            }
            // Only queues a notice if the message has text.
            22 -> {
                data.message?.let { showKnowDialog(it) }
            }
        }
    }

    /**
     * The entry is hidden before any flag is checked. When neither flag is set, only the popup and
     * entry are cleared.
     */
    fun onAnchorOffline(roomId: String?) {
        connectPopup?.dismiss()
        listener?.updateConnectState(false, false)
        if (connected) {
            connected = false
            // Passes isShow=false so the success callback neither repeats the listener update nor
            // shows the cancel toast.
            stopConnect(roomId, false)
            showKnowDialog("直播已关闭")
        } else if (connectPending) {
            // Cleared before closeConnection, so the in-channel flag is already false when the
            // listener hears onConnectClosed.
            connectPending = false
            closeConnection()
            setChatScrollDisabled(false)
            showKnowDialog("直播已关闭，连麦已断开")
        }
    }

    /**
     * Entry point from the room UI. The checks run in order: room live, connecting enabled, then
     * the current user's stealthState not 1. Only after that is the popup created and the status
     * fetched.
     */
    fun showConnectDialog(roomInfo: RoomInfo?) {
        val activity = this.activity
        if (activity == null || activity.isFinishing || rootView == null || roomInfo == null) return
        // Stored before the checks, so even a refused attempt updates the room used by
        // showConnectMicPopup and release.
        roomId = roomInfo.roomId
        if (roomInfo.status == 0) {
            ToastHelper.showToast("暂时没有直播哦")
            return
        }
        if (!connectEnabled) {
            ToastHelper.showToast("主播未开启连麦功能")
            return
        }
        val currentUser = AppGlobals.currentUser
        if (currentUser != null && currentUser.stealthState == 1) {
            ToastHelper.showToast("神秘人身份不允许连麦")
            return
        }
        if (connectPopup == null) {
            connectPopup = ConnectMicPopup(activity, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        StatisticsUtil.recordEventWithLog("999261")
        // Passes showDesc=true, so the daily description may appear after the panel.
        fetchConnectStatus(roomInfo.roomId, true)
    }

    /**
     * Returns true after showing a confirmation whenever the user is applied or in the channel.
     * Applied gets a currency dialog with an exit callback, and in-channel gets a two-line dialog
     * with a hang-up listener. It returns false when the activity, root view or room is missing,
     * or when neither flag is set.
     */
    fun isConnecting(roomId: String?): Boolean {
        var activity = this@ConnectMicAnchorManager.activity
        if(activity ==null || activity.isFinishing() || rootView ==null || roomId == null)return false
        if (connected) {
            DialogUtils.showCurrencyDialog(
                activity, "退出直播间，将取消连麦", "确认", "取消",
                R.color.color_333333, R.color.color_ff3030,
                ConnectMicExitCallback(this, roomId)
            )
            return true
        }
        if (connectPending) {
            val hangupDialog = LiveCommonDialog(activity)
            hangupDialog.setOnClickCallback(CallHangupListener(this))
            hangupDialog.show()
            hangupDialog.setCommonStyle1(
                "退出直播间，将断开连麦", "主播还想再跟你聊会儿~", "确认", "取消",
                R.color.color_333333, R.color.color_ff3030
            )
            return true
        }
        return false
    }

    /**
     * Shared teardown for the channel. The client role is switched off before leaving, and the
     * listener is notified last.
     */
    fun closeConnection() {
        connectPopup?.dismiss()
        micController?.applyClientRole(false, null)
        micController?.leaveChannel()
        listener?.onConnectClosed()
    }

    /**
     * Adds the dialog, then shows the head only if it is not already visible, so a new dialog
     * waits until showNextDialog reaches it.
     */
    fun enqueueDialog(dialog: BaseDialog) {
        dialogQueue.add(dialog)
        if (dialogQueue.size > 0) {
            val first = dialogQueue.get(0)
            if (first != null && !first.isShowing()) {
                first.show()
            }
        }
    }

    /**
     * These flags are static, so all instances share them, along with outside callers of the
     * setters. The onAnchorOnline check and the panel logic read the same values.
     */
    companion object {
        private var connected = false
        private var connectPending = false
        fun isConnected(): Boolean = connected
        fun isConnectPending(): Boolean = connectPending
        fun setConnected(value: Boolean) {
            connected = value
        }

        fun setConnectPending(value: Boolean) {
            connectPending = value
        }
    }
}
