/*
 * Shows a horizontal strip of chat hot words in a live room and sends the tapped word through the
 * room's chat panel. After inflation, init() must run first: it stores the mode and host, builds
 * the adapter and loads the list. The list comes from a JSON cache shared through ConfigPrefs, or
 * from RoomApiHelper when the cache is empty. A network result is written back to the cache, and
 * the cache is cleared when the view detaches. Showing or hiding the strip also resizes the host's
 * chat list in live-chat mode.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.HotWordAdapter
import com.ixvavel.sixninexiu.bean.HotWord
import com.ixvavel.sixninexiu.bean.HotWordListBean
import com.ixvavel.sixninexiu.common.ConfigPrefs
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.LiveRoomView
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment
import com.ixvavel.sixninexiu.fragment.liveroom2.BaseLiveChatFragment
import kotlinx.android.synthetic.main.view_hot_word_room.view.rv_hot_word

/**
 * desc   : 热词功能弹出view - 房间用
 */
class HotWordRoomView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Holds the mode constants and the hot-word cache helpers. They are static, so every instance
    // reads and writes the same ConfigPrefs entry.
    companion object {
        /** 输出日志的 TAG */
        const val TAG = "HotWord"
        /** 活动界面中直播间 */
        const val MODE_LIVE_CHAT = 1
        /** 纯直播间 */
        const val MODE_ROOM = 2

        /** 保存热词数据, clearRoom 为 true 时清除缓存 */
        fun saveHotWordList(clearRoom:Boolean = false , data: HotWordListBean? = null) {
            LogUtil2.log(TAG, "是否清除房间数据 : $clearRoom")
            // When clearRoom is true, the cache is cleared and any data passed in is ignored.
            if (clearRoom) {
                ConfigPrefs.getInstance().setHotWordData(null)
                return
            } else {
                // A null data leaves the existing cache untouched.
                data?.let {
                    val gson = GsonBuilder().create()
                    try {
                        val enc: String? = gson.toJson(it)
                        ConfigPrefs.getInstance().setHotWordData(enc)
                    } catch (e: Exception) {
                        // If serialization fails, the error is only logged and the old cache
                        // stays.
                        LogUtil2.log(TAG, "用户热词数据解析失败")
                    }
                }
            }
        }

        /** 读取缓存的热词数据 */
        fun loadHotWordList(): HotWordListBean? {
            var listBean: HotWordListBean? = null
            val cacheJson = ConfigPrefs.getInstance().getHotWordData()
            // An empty or blank cache returns null without parsing.
            if (!TextUtils.isEmpty(cacheJson) && !cacheJson.isBlank()) {
                // Create a very simple Gson object
                val gson = GsonBuilder().create()

                try {
                    // Malformed JSON is swallowed and gives null, so the caller falls back to the
                    // network request.
                    val bookList: HotWordListBean? = gson.fromJson(cacheJson, HotWordListBean::class.java)
                    listBean = bookList
                } catch (e: Exception) {
                    // Probably due to bad JSON data
                }
            }
            return listBean
        }
    }

    /** 当前 热词UI 的父布局 */
    private var fragment: LiveRoomView? = null

    /** 热词适配器对象 */
    private lateinit var hotWordAdapter: HotWordAdapter

    /** 当前热词 UI 所处房间的状态 [MODE_LIVE_CHAT] / [MODE_ROOM] */
    private var chatType: Int = 0

    /** 原始的 ChatFragment 布局的高度 (隐藏热词布局时恢复至此) */
    private var savedHeight: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.view_hot_word_room, this)
        // This is the default mode until init() overrides it.
        chatType = MODE_ROOM
    }

    /** 加载热词列表: 优先使用缓存数据, 否则请求接口 */
    private fun getHotWordList() {
        val data: HotWordListBean? = loadHotWordList()
        // The cache is used only if it holds at least one word. An empty cached list still
        // triggers a request.
        if (data?.data != null && data.data.isNotEmpty()) {
            LogUtil2.log(TAG, "热词 --> 缓存数据")
            hotWordAdapter.hotwordList.clear()
            hotWordAdapter.hotwordList.addAll(data.data)
            hotWordAdapter.notifyDataSetChanged()
            setViewShowState(true)
        } else {
            // No request is made while fragment is null, that is, before init().
            fragment?.let { liveRoom ->
                RoomApiHelper.getInstance().loadChatWords(
                    LiveRoomChatFragment::class.java,
                    liveRoom.getRoomId(),
                    { result, _ ->
                        if (result != null && result.code == 200 && result.data != null) {
                            // A response counts as success only when it is non-null, has code 200
                            // and has non-null data. Anything else hides the strip.
                            LogUtil2.log(TAG, "热词 --> 接口数据")
                            hotWordAdapter.hotwordList.clear()
                            // A successful but empty list still clears the adapter and shows the
                            // strip.
                            if (!result.data.isNullOrEmpty()) {
                                hotWordAdapter.hotwordList.addAll(result.data)
                            }
                            hotWordAdapter.notifyDataSetChanged()
                            setViewShowState(true)
                            // The whole response is cached, so later loads skip the request until
                            // the cache is cleared on detach.
                            saveHotWordList(data = result)
                        } else {
                            setViewShowState(false)
                        }
                    },
                    { _, msg ->
                        ToastUtils2.showToast(msg)
                    }
                )
            }
        }
    }

    /** 是否已经设置过不显示 */
    private var stopped: Boolean  = false

    fun isStopped() = stopped

    override fun onDetachedFromWindow() {
        LogUtil2.log(TAG, "onDetachedFromWindow")
        // Clearing the shared cache here means the next view that loads the list asks the server
        // again.
        super.onDetachedFromWindow()
        // 房间热词数据清除
        saveHotWordList(true)
    }

    /** 设置是否禁止显示热词, true 表示禁止 */
    fun setStop(stop: Boolean) {
        stopped = stop
    }

    /**
     *  设置该布局的显示状态
     */
    fun setViewShowState(show: Boolean) {
        // Once stopped, both showing and hiding are ignored, and so is the parent resize.
        if (stopped) {
            return
        }
        // The parent is adjusted before the visibility changes, because adjustParentLayout reads
        // the current visibility to decide whether to restore.
        adjustParentLayout(show)
        this.setVisibleOrGoneSafe(show)
    }

    /**
     * 初始化数据
     * @param type 活动中的直播间 1  /  纯直播间 2
     * @param fragment 热词功能所在的父布局
     */
    fun init(type: Int, fragment: LiveRoomView) {
        this.chatType = type
        this.fragment = fragment
        // hotWordAdapter is lateinit and is created only here. getHotWordList and item clicks
        // depend on it, so they work only after init().
        hotWordAdapter = HotWordAdapter(context, chatType, ArrayList())
        rv_hot_word.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_hot_word.adapter = hotWordAdapter
        hotWordAdapter.itemClickListener = { _, item: HotWord ->
           sendHotWord(item)
        }
        getHotWordList()
    }

    /** 发送热词 */
    fun sendHotWord(item: HotWord) {
        val content: String? = item.chatWord
        // 判断登录
        if (AppGlobals.currentUser == null) {
            // The context must be an Activity. A logged-out user is sent to login and nothing is
            // sent.
            AppUtils.initLoginHelperWithType(context as Activity, 12)
            return
        }
        // 判断热词
        if (TextUtils.isEmpty(content)) {
            return
        }
        // 判断 LiveRoomView 是否存在 // 属性及当前用户也不为空
        if (fragment != null && fragment?.chatPanel != null && AppGlobals.currentUser != null) {
            // 热词点击发送 需要统计
            StatisticsUtil.recordEventWithLog("999119")
            // 存在 热词ID, 需要上传ID
            if (item.id != null) {
                // When the word has an id, it is sent together with a hot_word_id parameter.
                fragment?.chatPanel?.run {
                    val params = hashMapOf<String, Any?>("hot_word_id" to item.id)
                    sendTextWithParams(AppGlobals.currentUser, content, params)
                }
            } else {
                // 不存在 ID
                fragment?.chatPanel?.sendText(content, AppGlobals.currentUser)
            }
        }
    }

    /**
     *  根据显示状态调整上一层聊天布局的高度
     */
    fun adjustParentLayout(show:Boolean) {
        // Only live-chat mode with a BaseLiveChatFragment host resizes the chat list. Every other
        // case changes visibility alone.
        if (chatType == MODE_LIVE_CHAT
            && fragment != null
            && fragment is BaseLiveChatFragment) {
            val baseChatFragment = fragment as BaseLiveChatFragment
            // 1. 获取到需要跟着热词View变化的父布局, 用于改变高度
            val chatViewLayout = baseChatFragment.chatListView ?: return
            if (show) {
                var params = chatViewLayout.layoutParams as RelativeLayout.LayoutParams
                // 让ChatFragment布局在热词布局的上方, 表示 ChatFragment 的布局下边处于热词布局的上边
                params.addRule(RelativeLayout.ABOVE, R.id.hotword_view)
                LogUtil2.print("ns_live_video ${params.height}")
                // A positive height is a fixed pixel size that can be shrunk. For example, 600px
                // at density 2 becomes 600 − 76 = 524px and 600 is saved.
                if (params.height > 0) {
                    // 保存 ChatView 的布局高度
                    savedHeight = params.height
                    // 把 ChatView 的高度 减少 热词控件的高度
                    params.height = params.height - dpToPx(context,38)
                    chatViewLayout.layoutParams = params

                    // After 500 ms, the host's chat list is told to follow the shrunk layout.
                    postDelayed(ChatListShrinkRunnable(baseChatFragment), 500)
                } else {
                    // Zero or a negative size constant (match/wrap) cannot be reduced, so the same
                    // show is retried after 200 ms.
                    postDelayed(ParentLayoutRetryRunnable(this, show) , 200)
                }
            } else {
                // Visibility still holds the old state here, so the height is restored only when
                // the strip was actually shown.
                if (this.visibility == View.VISIBLE) {
                    var params = chatViewLayout.layoutParams as RelativeLayout.LayoutParams
                    // 让chatFragment布局在 footer_layout_temp 布局的上边
                    params.addRule(RelativeLayout.ABOVE, R.id.footer_layout_temp)
                    // 恢复 ChatView 原始的布局高度
                    if (savedHeight > 0) {
                        // A savedHeight of zero means the list was never shrunk, so its current
                        // height is kept.
                        params.height = savedHeight
                    }
                    chatViewLayout.layoutParams = params
                    // After 500 ms, the host's chat list is told to follow the restored layout.
                    postDelayed(ChatListRestoreRunnable(baseChatFragment) , 500)
                }
            }
        }
    }

}
