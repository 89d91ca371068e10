package com.ixvavel.sixninexiu.tencentim

import android.content.Context
import android.os.Bundle
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.loopj.android.http.TextHttpResponseHandler
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.PushContants
import com.tencent.qcloud.tim.uikit.TUIKitImpl
import com.tencent.qcloud.tim.uikit.bean.SysAndAnchorBean
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

/**
 * Unread counts of the message centre: the IM conversations (kept up to date by a watcher on the
 * conversation list) and the latest system push message.
 */
class ImUnreadManager private constructor() {

    /** Latest system message entry, or null before the first fetch. */
    var sysAndAnchor: SysAndAnchorBean? = null
        private set

    /** tm_id of the latest system message, or null before the first fetch. */
    var sysTmId: String? = null
        private set

    private var imUnread = 0

    private val watcher = ConversationManagerKit.MessageUnreadWatcher { count ->
        imUnread = count
        BroadcastHelper.getInstance().sendBroadcast("action_chat_message_unread", 1048581, null)
    }

    fun registerUnreadWatcher() {
        ConversationManagerKit.getInstance().addUnreadWatcher(watcher)
        refreshUnread()
    }

    /** Reloads the conversations; the watcher then gets the new count. */
    fun refreshUnread() {
        if (TUIKitImpl.isInitTimSDK) {
            ConversationManagerKit.getInstance().loadConversation(null)
        }
    }

    /** Unread IM messages. */
    fun getUnreadCount(): Int = imUnread

    /** Unread IM messages plus unread system messages. */
    fun getTotalUnreadCount(): Int = imUnread + (sysAndAnchor?.unReadCount ?: 0)

    fun getDynamicUnreadCount(conversation: V2TIMConversation?): Int = conversation?.unreadCount ?: 0

    /** Marks the interaction notices (conversation 500000) read. */
    fun clearInteractionUnread() {
        if (!TUIKitImpl.isInitTimSDK) return
        V2TIMManager.getMessageManager().markC2CMessageAsRead(INTERACTION_ID, object : V2TIMCallback {
            override fun onError(code: Int, desc: String?) {}
            override fun onSuccess() {}
        })
    }

    /**
     * Fetches the newest system message; it is unread unless its tm_id was the last one read here.
     * The result goes to PushContants.systemBean and out as "action_systemmessage_refresh".
     */
    fun fetchPushMessageInfo() {
        if (AppGlobals.currentUser == null) return
        val params = NSRequestParams()
        params.put("msgtype", "1")
        params.put("limit", "1")
        params.put("page", "1")
        NSAsyncHttpClient.getInstance().getWithParams(PUSH_LIST_URL, params, object : TextHttpResponseHandler() {
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {}

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseString: String?) {
                val first = try {
                    val json = JSONObject(responseString ?: return)
                    if (json.optInt("code") != 200) return
                    json.optJSONObject("data")?.optJSONArray("list")?.optJSONObject(0)
                } catch (e: Exception) {
                    null
                }
                val bean = first?.let {
                    SysAndAnchorBean().apply {
                        title = it.optString("title")
                        content = it.optString("content")
                        conversationId = SYSTEM_ID
                        lastMessageTime = it.optLong("send_time")
                        unReadCount = if (it.optString("tm_id") == lastReadId()) 0 else 1
                    }
                }
                sysTmId = first?.optString("tm_id")
                sysAndAnchor = bean
                PushContants.systemBean = bean
                val extra = Bundle()
                extra.putSerializable("last_system_msg", bean)
                BroadcastHelper.getInstance().sendBroadcast("action_systemmessage_refresh", 1048581, extra)
            }
        })
    }

    /** Remembers tmId as the newest system message read. */
    fun markPushMessageRead(tmId: String) {
        AppGlobals.appContext?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()
            ?.putString(readKey(), tmId)?.apply()
        sysAndAnchor?.unReadCount = 0
        BroadcastHelper.getInstance().sendBroadcast("action_upload_systemread", 1048581, null)
    }

    private fun lastReadId(): String? =
        AppGlobals.appContext?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getString(readKey(), null)

    private fun readKey(): String = "last_read_" + (AppGlobals.currentUser?.uid ?: "")

    companion object {
        private const val PUSH_LIST_URL = "https://api.app.example/tcmsg/tim/getPushMessageList"
        private const val PREFS = "im_unread"
        private const val SYSTEM_ID = "700000"
        private const val INTERACTION_ID = "500000"

        private val holder: ImUnreadManager by lazy { ImUnreadManager() }

        fun getInstance(): ImUnreadManager = holder

        fun getInstanceLazy(): ImUnreadManager = holder
    }
}
