/*
 * Runs a live-room treasure-hunt game screen. It enters a room over HTTP, opens a long-lived
 * connection through ClientManager, and redraws the countdown, balances, bet dialog and result
 * panels as game info arrives. Socket messages are parsed on the main thread by FairylandHandler,
 * and game info from any source ends in handleGameInfo, which switches on a status number. Status
 * 2 plays an end-of-round SVGA animation and forwards each frame to stepCallback; the companion
 * helpers and the public stop, next-round and pending-result methods let outside code read and
 * change the round flags. Win and broadcast results wait in hasWin and broadcastShown until the
 * animation finishes or halts, and are then shown once and cleared.
 */
package com.ixvavel.sixninexiu.fragment

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo
import com.ixvavel.sixninexiu.bean.FairylandGameInfo
import com.ixvavel.sixninexiu.bean.GameMessage
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ClientManager
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.common.util.manager.RequestApiManager
import com.ixvavel.sixninexiu.view.GradientTextView
import com.ixvavel.sixninexiu.view.fairylandtreasurehunt.FairylandImportantTipsDialog
import com.ixvavel.sixninexiu.view.fairylandtreasurehunt.FairylandTreasureHuntBetDialog
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.SoftReference
import java.net.URL

class FairylandTreasureHuntFragment : BaseBroadcastFragment() {
    /**
     * Replaced whole by each non-long-link info in handleGameInfo. Long-link infos only patch its
     * order_id, topData and windata. Stays null until the first non-long-link info, so the patches
     * do nothing before then.
     */
    var gameInfo: FairylandGameInfo? = null

    /**
     * Read from the "rid" argument in onViewCreated and passed on to the bet dialog.
     */
    var roomId = 0

    /**
     * Null until setupSvga runs. Every decode call uses ?., so a load asked for earlier does
     * nothing.
     */
    private var svgaParser: SVGAParser? = null

    /**
     * Set true when status 2 arrives and in onAnimationStopped. Set false only when status 10
     * carries a nid. isStopped reports it.
     */
    private var roundOver = false//轮换结束

    /**
     * Starts at 0, which matches neither role, so the first info with role 1 or 2 always loads the
     * character animation.
     */
    private var lastRoleId = 0//上一次加载的人物角色

    /**
     * Holds whatever status handleGameInfo last worked out, including 10 and 11. hasNextRound
     * compares it with 1.
     */
    var gameState = 0// 1: 游戏开始，2: 游戏结束  3:中奖了!

    /**
     * Set by status 3 only when the winner's uid is the current user. Cleared by showWinResult, so
     * the result is shown once even though onFinished and showPendingResult both check it.
     */
    private var hasWin = false

    /**
     * A pending flag: status 11 sets it, and showBroadcast clears it after filling the panel.
     */
    private var broadcastShown = false

    /**
     * Process-wide instance. It gets connected in handleEnterRoomResult and is exited in
     * onDestroy.
     */
    private var clientManager: ClientManager = ClientManager.getInstance()

    //游戏结束动画
    var mainSvgaCallback: SVGAParser.ParseCompletion = object : SVGAParser.ParseCompletion {
        // Only sets the video item and does not start it; status 2 starts or steps it. If the view
        // is already gone, the result is dropped.
        override fun onComplete(videoItem: SVGAVideoEntity) {
            view?.findViewById<SVGAImageView>(R.id.mSvgaImage)?.setVideoItem(videoItem)
        }

        // A decode failure leaves mSvgaImage with no video item, and nothing retries.
        override fun onError() {}
    }

    //游戏中人物身形动画
    var peopleSvgaCallback: SVGAParser.ParseCompletion = object : SVGAParser.ParseCompletion {
        // Unlike the end animation, the character animation starts playing as soon as it is
        // decoded.
        override fun onComplete(videoItem: SVGAVideoEntity) {
            view?.findViewById<SVGAImageView>(R.id.peopleSvgaView)?.let {
                it.setVideoItem(videoItem)
                it.startAnimation()
            }
        }

        override fun onError() {}
    }

    /**
     * Empty until status 10 supplies windata.nid, and cleared again by status 2. mapRoundIdToFrame
     * turns it into the stop frame.
     */
    private var roundId: String = ""

    /**
     * 118 means "play from the start": status 2 calls startAnimation. Any other value comes from
     * setStopFrame, and status 2 steps there and plays on.
     */
    private var animationFrame = 118

    /**
     * Allows the bet dialog to open by itself once per round: status 2 sets it true, and the first
     * status 1 that shows the dialog sets it false.
     */
    var betDialogPending = true

    /**
     * Built once on the first read that has both gameInfo and a context; until then it reads as
     * null. The dialog keeps the gameInfo instance it was built with, so
     * later changes must be passed through updateInfo.
     */
    private var betDialogInstance: FairylandTreasureHuntBetDialog? = null

    val betDialog: FairylandTreasureHuntBetDialog?
        get() {
            // When context or gameInfo is missing, nothing is cached, so every later read tries
            // again.
            if (betDialogInstance == null) {
                val context = context
                if (context != null && gameInfo != null) {
                    betDialogInstance = FairylandTreasureHuntBetDialog(context, gameInfo!!, roomId)
                }
            }
            return betDialogInstance
        }

    /**
     * Handed to clientManager.init, so socket traffic arrives here. Handler() with no looper binds
     * to the thread that creates the fragment.
     */
    private var gameHandler = FairylandHandler(this)

    /**
     * The reply goes to EnterRoomResultHandler. handleEnterRoomResult is the code that turns a
     * code-200 reply into a socket connection.
     */
    private fun requestEnterRoom() {
        NSAsyncHttpClient.getInstance().getWithParams("https://api.liveroom.example/v2/room_live/enterRoom", NSRequestParams().apply {
            put("rid", "99006")
            put("mac", AppGlobals.packageSuffix)
            put("token", AppGlobals.currentUser?.token)
        }, EnterRoomResultHandler(this))
    }

    private fun loadSvga() {
        try {
            // A locally held copy of the SVGA file is tried first.
            val fis = SvgaResourceManager.getInstance().getFileSvga(
                DomainConfigManager.getInstance().toResourceUrl("https://img.img.liveroom.example/resource/mobile/activity/fairyland/"),
                "fairyland_svga.svga"
            )
            // With no local copy, the same file is downloaded from the resource URL.
            if (fis == null) {
                svgaParser?.decodeFromURL(
                    URL(
                        DomainConfigManager.getInstance()
                            .toResourceUrl("https://img.img.liveroom.example/resource/mobile/activity/fairyland/") + "fairyland_svga.svga"
                    ),
                    mainSvgaCallback
                )
            } else {
                svgaParser?.decodeFromInputStream(fis, "fairyland_svga.svga", mainSvgaCallback)
            }
        } catch (e: Exception) {
            // Any failure, such as a malformed URL, is printed and swallowed, and the end
            // animation simply never loads.
            e.printStackTrace()
        }
    }

    /**
     * Needs the view (requireView), so it must run after onCreateView. onViewCreated reaches it
     * through initView, before initData, so the parser exists before any game info can arrive.
     */
    fun setupSvga() {
        svgaParser = SVGAParser.shareParser()
        loadSvga()
        requireView().findViewById<SVGAImageView>(R.id.mSvgaImage).callback = object : SVGACallback {
            override fun onPause() {}

            // Fires when the animation plays to its end without being halted, and shows whichever
            // results are still pending.
            override fun onFinished() {
                //填充游戏结果页面的值
                if (hasWin) {
                    showWinResult()
                }
                if (broadcastShown) {
                    showBroadcast()
                }
            }

            override fun onRepeat() {}

            // Every frame goes to stepCallback, which uses targetFrame to decide where to halt.
            override fun onStep(frame: Int, percentage: Double) {
                stepCallback.onStep(frame, percentage)
            }
        }
    }

    /** Halts the end-of-round animation on this round's result frame (SvgaStepCallback). */
    private val stepCallback = SvgaStepCallback(this)

    /** The frame the end-of-round animation stops on: the frame of this round's result. */
    val targetFrame: Int
        get() = mapRoundIdToFrame()

    /**
     * The animation has halted on the result frame; it stays put until the next status 10. A user
     * who placed no bet this round is told so now.
     */
    fun onAnimationStopped() {
        // Marks the round over so that isStopped reports true until status 10 names the next
        // result.
        roundOver = true
        showNoBetView()
    }

    /** A new round began while the animation ran: the last round's panels give way to it. */
    fun startNextRound() {
        // Only hides the panels; the countdown itself is shown by status 1.
        requireView().findViewById<Group>(R.id.win).visibility = View.GONE
        requireView().findViewById<Group>(R.id.broadcastView).visibility = View.GONE
        requireView().findViewById<Group>(R.id.noBetView).visibility = View.GONE
    }

    /** Shows the win and broadcast results held back until the animation stopped. */
    fun showPendingResult() {
        // Each show method clears its own flag, so a second call shows nothing again.
        if (hasWin) {
            showWinResult()
        }
        if (broadcastShown) {
            showBroadcast()
        }
    }

    fun bindClickListeners() {
        requireView().findViewById<View>(R.id.shop).setOnClickListener(FairylandShopClickListener(this))

        requireView().findViewById<ImageView>(R.id.addNineCoin).setOnClickListener {
            StartPayUtils.goToPay(requireContext(), "toygame_rechage_argee_out")
        }

        // Having a click listener makes content clickable, so taps on empty parts of the panel are
        // consumed instead of reaching views underneath.
        requireView().findViewById<ConstraintLayout>(R.id.content).setOnClickListener { }

        requireView().findViewById<View>(R.id.more).setOnClickListener(MoreMenuClickListener(this))

        requireView().findViewById<ImageView>(R.id.betIcon).setOnClickListener {
            // betDialog stays null until gameInfo has arrived, so early taps do nothing.
            val dialog = betDialog
            if (dialog != null && !dialog.isShowing) {
                dialog.show()
            }
        }

        requireView().findViewById<View>(R.id.audience).setOnClickListener(ShowFriedlanderDialogListener(this))
    }

    // 初始化数据
    fun initData() {
        requestEnterRoom()

        RequestApiManager.getInstance().getTreasureGameInfo(FairylandGameInfoListener(this))
    }

    fun initView() {

        // The tips dialog shows only when the stored state for this uid reads 1.
        // saveUserEnterFairyland is called right after it opens. Without a context, neither
        // happens.
        AppGlobals.currentUser?.let { user ->
            val counter = AppConfig.getInstance().getUserEnterFairylandState(user.uid)
            if (counter == 1) {
                context?.let {
                    FairylandImportantTipsDialog(it).show()
                    AppConfig.getInstance().saveUserEnterFairyland(user.uid)
                }
            }
        }

        // Runs last because it needs the inflated view.
        setupSvga()
    }

    /** 根据游戏当前状态找的svga数据数组的播放进度，方便快速同步游戏状态*/
    fun mapRoundIdToFrame(): Int {
        // Example: roundId "10005" gives frame 96. An empty id, as after status 2, or any unknown
        // id falls to 11.
        return when (roundId) {
            "10001" -> 118
            "10002" -> 9
            "10003" -> 20
            "10004" -> 31
            "10005" -> 96
            "10006" -> 41
            "10007" -> 74
            "10008" -> 63
            "10009" -> 85
            "10010" -> 53
            "10011" -> 107
            else -> 11
        }
    }


    override fun registerReceiver(): Boolean {
        return true
    }

    fun showNoBetView() {
        // betPlaced lives in the companion, so it is one flag for the whole process, shared by
        // every instance.
        if (!betPlaced) {
            requireView().findViewById<Group>(R.id.noBetView).visibility = View.VISIBLE
        }
        // Cleared whatever its value, so each round starts as "no bet".
        betPlaced = false//为下一轮参与重置状态
    }

    //记录当前用户在本轮结束后是否中奖，在动画结束后显示是否中奖
    fun showWinResult() {
        requireView().findViewById<Group>(R.id.win).visibility = View.VISIBLE
        // Windata status 2 counts as a win. Any other status, including a null windata, shows the
        // no-reward text with the gift name.
        if (gameInfo?.windata?.status == 2) {
            requireView().findViewById<TextView>(R.id.winTv).text = "本轮击败了 \"${gameInfo?.windata?.gift_name}\"\n成功获得 ${gameInfo?.windata?.win_seashell} 贝壳！"
            requireView().findViewById<ImageView>(R.id.winImg).setImageResource(R.drawable.game_fairyland_win_bg)
            context?.let { requireView().findViewById<TextView>(R.id.winTv).setTextColor(ContextCompat.getColor(it, R.color.color_efde9b))
            }

            // With an empty seashell value, the shell label and the stored count stay as they
            // were.
            if (!TextUtils.isEmpty(gameInfo?.windata?.seashell)) {
                requireView().findViewById<TextView>(R.id.shellTv).text =
                    formatNumber("${gameInfo?.windata?.seashell}")
                gameInfo?.seashell_count = gameInfo?.windata?.seashell
            }
        } else {
            requireView().findViewById<TextView>(R.id.winTv).text = "本轮击败了 \"${gameInfo?.windata?.gift_name}\"\n您未获得奖励"
            requireView().findViewById<ImageView>(R.id.winImg).setImageResource(R.drawable.game_fairyland_nowin)
            context?.let { requireView().findViewById<TextView>(R.id.winTv).setTextColor(ContextCompat.getColor(it, R.color.color_de8965))
            }
        }
        // Cleared on both branches, so the result is shown once.
        hasWin = false
    }

    //显示本轮中奖广播
    fun showBroadcast() {
        requireView().findViewById<Group>(R.id.broadcastView).visibility = View.VISIBLE
        //昵称超过4个字 就截取替换

        if (gameInfo?.topData?.nickname?.length ?: 0 > 4) {
            gameInfo?.topData?.let {
                // Example: "abcdefg" becomes "abcd…". The new value has 5 characters, so a later
                // call cuts it again to the same "abcd…", which makes repeated calls stable.
                it.nickname = it.nickname!!.substring(0, 4) + "…"
            }
        }

        gameInfo?.topData?.let {
            val userCount = it.win_user_count
            // Example: a count of 3 shows "abcd…等3人"; a count of 1 or less shows the nickname
            // alone.
            if (userCount > 1) {
                requireView().findViewById<TextView>(R.id.broadcastTv2).text =
                    gameInfo?.topData?.nickname + "等" + userCount + "人"
            } else {
                requireView().findViewById<TextView>(R.id.broadcastTv2).text =
                    gameInfo?.topData?.nickname
            }
        }
        requireView().findViewById<TextView>(R.id.broadcastTv4).text = gameInfo?.topData?.gift_name
        requireView().findViewById<TextView>(R.id.broadcastTv6).text = "${gameInfo?.topData?.win_amount}贝壳"

        // Clearing the flag stops onFinished and showPendingResult from refilling the panel.
        broadcastShown = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, roomId keeps 0.
        arguments?.apply {
            roomId = getInt("rid")
            //房间id
        }
        // Turns off paging in the surrounding live room while this screen is up. onDestroy turns
        // it back on.
        BroadcastHelper.getInstance().sendBroadcast("action_live_room_viewpage_scroll_enabled", Bundle().apply {
            putBoolean("scrollEnabled", false)
        })
        // Order matters: initView needs the view and creates the SVGA parser, the listeners need
        // the views, and initData starts the network work that calls handleGameInfo.
        initView()
        bindClickListeners()
        initData()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Done in onDestroy, not onDestroyView, so paging stays off until the fragment itself goes
        // away.
        BroadcastHelper.getInstance().sendBroadcast("action_live_room_viewpage_scroll_enabled", Bundle().apply {
            putBoolean("scrollEnabled", true)
        })
        // Closes the connection opened in handleEnterRoomResult.
        clientManager.exit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        // The action string must match the sender's spelling exactly.
        filter?.addAction("action_faityland_treasure_hunt_update")
    }

    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        if (TextUtils.equals(action, "action_faityland_treasure_hunt_update")) {
            if (bundle != null) {
                // An empty nineCoin value falls back to the user's stored money inside
                // updateNineCoin.
                bundle.getString("nineCoin")?.let {
                    updateNineCoin(it)
                }
                bundle.getString("shell")?.let {
                    if (!TextUtils.isEmpty(it)) {
                        // An empty shell value is ignored, so the shell label keeps its old text.
                        updateShell(it)
                    }
                }
            } else {
                // With no bundle, the coin label is refreshed from the user's stored money.
                updateNineCoin("")
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_fairyland_treasure_hunt_main, null)
    }

    fun formatNumber(num: String): String {
        // Example: "1234" becomes "1234 " with a trailing space, and "100000000" goes through
        // AppUtils.formatNumberUnits. Text that is not a number, including "", becomes "".
        return try {
            if (num.toLong() > 99999999) AppUtils.formatNumberUnits(num.toLong()) else num + " "
        } catch (e: Exception) {
            ""
        }
    }

    fun updateNineCoin(nineCoin: String) {
        // With no user, an empty value leaves the label unchanged.
        if (TextUtils.isEmpty(nineCoin)) {
            AppGlobals.currentUser?.let {
                requireView().findViewById<TextView>(R.id.nineCoinTv).text = formatNumber(it.money.toString())
            }
        } else {
            requireView().findViewById<TextView>(R.id.nineCoinTv).text = formatNumber(nineCoin)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateShell(shell: String) {
        requireView().findViewById<TextView>(R.id.shellTv).text = formatNumber(shell)
        // Keeps the stored count in step with the label, so gameInfo matches what is shown.
        gameInfo?.seashell_count = shell
    }

    private class FairylandHandler(fragment: FairylandTreasureHuntFragment) : Handler() {
        /**
         * A SoftReference, so the handler does not keep the fragment alive. Each get() may return
         * null, and then the call is skipped.
         */
        private val fragmentRef = SoftReference(fragment)

        override fun handleMessage(msg: Message) {
            if (fragmentRef == null) {
                return
            }
            LogUtil2.d("仙山夺宝长连接" + msg.what + msg.obj)
            when (msg.what) {
                80000 -> {
                    val str = msg.obj as String
                    // An empty payload is ignored before parsing.
                    if ("" == str) return
                    val chatMessage: ChatMessage = ChatMessage()
                    chatMessage.parseJson(str)
                    when (chatMessage.msgId) {
                        36 -> {
                        }
                        // Only msgId 1015 reaches the fragment's game logic.
                        1015 -> {
                            fragmentRef.get()?.handleGameInfo(chatMessage.fairylandGameInfo)
                        }
                        19 -> {
                            when (chatMessage.code) {
                                200 -> {
                                }
                                // Code 2 is reported to the user as a login from another device.
                                2 -> {
                                    ToastUtils.showToast("您的帐号在其他地方登录了，直播间连接已断开。")
                                }
                                else -> {
                                    ToastUtils.showToast("账号异常，请重新登录   code = ${chatMessage.code}")
                                }
                            }
                        }
                    }
                }
                80001 -> {
                    if (fragmentRef.get()?.clientManager != null) {
                        // Asks the connection to log in again. With no fragment reachable, nothing
                        // is sent.
                        fragmentRef.get()?.clientManager?.sendLogin()
                    }
                }
                90000 -> {
                    val string = msg.obj
                    if (string == null || "" == string) return
                    val gson = Gson()
                    // The payload may hold several JSON objects, one per line. Each line is parsed
                    // separately, and Gson returns null for a blank line, which the null check
                    // skips.
                    val split = (msg.obj as String).split("\n".toRegex())
                    split.forEach {
                        val gameMessage = gson.fromJson(it, GameMessage::class.java)
                        LogUtil2.printLog("json msg  = " + msg.obj)
                        if (gameMessage != null) {
                            gameMessage.msghead.msgid
                        }
                    }
                }
                90001 -> if (fragmentRef.get()?.clientManager != null) {
                    fragmentRef.get()?.clientManager?.sendLogin()
                } else {
                    // Shown only when the fragment or its client cannot be reached.
                    ToastUtils.showToast("游戏链接异常，请重新进房。")
                }
            }
        }
    }

    fun handleEnterRoomResult(info: EnterRoomResultInfo) {
        // Only code 200 from a user who is neither blocked nor kicked connects the socket. Every
        // other outcome just shows a toast.
        if (info.code == 200) {
            val roomInfo: RoomInfo = info.data
            if (roomInfo.isIs_block) {
                ToastUtils.showToastWithContext(getActivity(), "你已被封禁，请联系官方人员解禁")
            } else if (roomInfo.isIs_kicked) {
                ToastUtils.showToastWithContext(getActivity(), "你已被踢出房间")
            } else {
                clientManager.init(AppGlobals.currentUser, gameHandler, roomInfo)
                clientManager.connect()
            }
        } else if (4401 == info.code) {
            ToastUtils.showToastWithContext(getActivity(), "已在黑名单")
        } else if (4402 == info.code) {
            ToastUtils.showToastWithContext(getActivity(), "已在房间中")
        } else if (4000 == info.code) {
            ToastUtils.showToastWithContext(getActivity(), "网络异常，请检查网络连接")
        } else {
            // Falls back to a generic text when the server sends no message; the code is always
            // appended.
            val errorMsg = if (TextUtils.isEmpty(info.message)) "初始化信息失败，请重试" else info.message
            ToastUtils.showToastWithContext(getActivity(), "$errorMsg 错误码：${info.code}")
        }
    }

    // gameInfo状态有变就调用
    fun handleGameInfo(gameInfo: FairylandGameInfo) {
        val status: Int

        // Long-link infos use type as the status and patch only order_id here. Other infos parse
        // status from a string, where null or non-numeric gives 0, refresh both balances, and
        // replace gameInfo outright.
        if (gameInfo.isLongLink) {
            status = gameInfo.type
            this.gameInfo?.order_id = gameInfo.order_id
        } else {
            // 接收到gameInfo就更新值
            status = gameInfo.status?.toIntOrNull() ?: 0
            gameInfo.money?.let { i ->
                requireView().findViewById<TextView>(R.id.nineCoinTv).text = formatNumber(i)
            }
            gameInfo.seashell_count?.let { i ->
                requireView().findViewById<TextView>(R.id.shellTv).text = formatNumber(i)
            }

            this.gameInfo = gameInfo
        }
        gameState = status
        // Reloads the character when the role changes or when the current animation has stopped,
        // so a stalled character restarts on the next info.
        if (lastRoleId != gameInfo.role_id || !requireView().findViewById<SVGAImageView>(R.id.peopleSvgaView).isAnimating) {
            var svgPath = ""
            // Only roles 1 and 2 have an animation; any other role loads nothing.
            if (gameInfo.role_id == 1) {
                svgPath = "fairylandman.svga"
            } else if (gameInfo.role_id == 2) {
                svgPath = "fairylandwomen.svga"
            }
            if (!TextUtils.isEmpty(svgPath)) {
                // 加载人物动画
                val fis = SvgaResourceManager.getInstance().getFileSvga(
                    DomainConfigManager.getInstance().toResourceUrl("https://img.img.liveroom.example/resource/mobile/activity/fairyland/"),
                    svgPath
                )
                // As in loadSvga: use the local copy if there is one, otherwise download.
                if (fis == null) {
                    svgaParser?.decodeFromURL(
                        URL(DomainConfigManager.getInstance().toResourceUrl("https://img.img.liveroom.example/resource/mobile/activity/fairyland/") + svgPath),
                        peopleSvgaCallback
                    )
                } else {
                    svgaParser?.decodeFromInputStream(fis, svgPath, peopleSvgaCallback)
                }
            }
        }

        // Recorded even when nothing loaded, so an unknown role is not retried unless the
        // character stops animating.
        lastRoleId = gameInfo.role_id

        // 仓促的刷新，一进去就是等待状态
        if (!gameInfo.isLongLink && status != 1) {
            requireView().findViewById<ImageView>(R.id.waitStartBg).visibility = View.VISIBLE
            return
        }

        when (status) {
            // 广播
            11 -> {
                // Stored on the kept gameInfo; the panel fills when the animation finishes or via
                // showPendingResult.
                this.gameInfo?.topData = gameInfo.topData
                broadcastShown = true
            }
            10 -> {
                // A missing nid leaves roundId and roundOver unchanged.
                gameInfo.windata?.nid?.let {
                    roundId = it
                    roundOver = false
                }
            }
            1 -> {
                requireView().findViewById<Group>(R.id.countdown).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.waitStartBg).visibility = View.GONE
                requireView().findViewById<Group>(R.id.win).visibility = View.GONE
                requireView().findViewById<Group>(R.id.noBetView).visibility = View.GONE
                requireView().findViewById<Group>(R.id.broadcastView).visibility = View.GONE
                requireView().findViewById<GradientTextView>(R.id.countdownTv).text = gameInfo.countdown.toString()
                // Opens on its own only once per round, and never while dialogSuppressed is set.
                // The bet icon can still open it.
                if (betDialogPending && !dialogSuppressed) {
                    betDialog?.let {
                        if (!it.isShowing) {
                            it.show()
                            betDialogPending = false
                        }
                    }
                }
                // Passes the kept gameInfo, not the incoming one, since the dialog holds the
                // instance it was built with.
                this.gameInfo?.let { info -> betDialog?.updateInfo(info) }
                requireView().findViewById<ImageView>(R.id.waitStartBg).visibility = View.GONE
            }
            2 -> {
                // Arms the automatic bet dialog for the next round's status 1.
                betDialogPending = true
                requireView().findViewById<Group>(R.id.countdown).visibility = View.GONE
                roundOver = true
                // Until status 10 names a result, targetFrame falls back to 11.
                roundId = ""
                betDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }

                val textView = requireView().findViewById<SVGAImageView>(R.id.mSvgaImage)
                // An animation already running is left alone, so a repeated status 2 does not
                // restart it.
                if (!textView.isAnimating) {
                    if (animationFrame == 118) {
                        textView.startAnimation()
                    } else {
                        // The second argument tells the player to keep playing from the saved
                        // frame.
                        textView.stepToFrame(animationFrame, true)
                    }
                }
            }
            3 -> {
                // Another user's win is ignored, so hasWin only ever reflects the current user.
                if (AppGlobals.currentUser?.uid == gameInfo.windata?.uid) {
                    this.gameInfo?.windata = gameInfo.windata
                    hasWin = true
                }
            }
            else -> {
            }
        }
    }

    companion object {
        //本轮是否已下注
        var betPlaced = false

        /**
         * Process-wide. When true, status 1 never opens the bet dialog by itself.
         */
        var dialogSuppressed = false

        /** True once the animation has stopped for this round, until status 10 names the next result. */
        @JvmStatic
        fun isStopped(fragment: FairylandTreasureHuntFragment): Boolean = fragment.roundOver

        /** Remembers where the animation stopped; the next round's animation plays on from there. */
        @JvmStatic
        fun setStopFrame(fragment: FairylandTreasureHuntFragment, frame: Int) {
            // Any value other than 118 makes the next status 2 resume from this frame instead of
            // starting over.
            fragment.animationFrame = frame
        }

        /** Status 1 of a new round has already arrived. */
        @JvmStatic
        fun hasNextRound(fragment: FairylandTreasureHuntFragment): Boolean = fragment.gameState == 1

        /**
         * True while either result still waits to be shown.
         */
        @JvmStatic
        fun hasPendingResult(fragment: FairylandTreasureHuntFragment): Boolean =
            fragment.hasWin || fragment.broadcastShown
    }
}
