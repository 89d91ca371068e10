/*
 * Keeps a FIFO of gift-send request parameters and sends them one at a time through the shared
 * async client to the gift URL. Each request is sent by polling the head of the queue, and enqueue
 * adds an entry and then polls at once. GiftSendHandler also polls the next entry when it gets a
 * message with what equal to 1. The queue is guarded by the manager's monitor, the result listener
 * is held only softly, and one shared instance comes from the companion's getInstance.
 */
package com.ixvavel.sixninexiu.common.util.manager

import android.os.Handler
import android.os.Message
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.ServerUrls
import java.lang.ref.SoftReference
import java.util.LinkedList

/**
 * 更多在聊直播送礼工具
 */
class MoreVoiceSendGiftManager {

    val tag = "MoreVoiceSendGiftManager"

    var callback: SoftReference<SendGiftCallback>? = null
    var handler: GiftSendHandler = GiftSendHandler(this)
    private val pendingRequests: LinkedList<NSRequestParams> = LinkedList()
    private var lastTimeKey = ""

    /**
     * 取出队列中的下一个请求并发送
     */
    private fun processQueue() {
        synchronized(this) {
            if (pendingRequests.size > 0) {
                val params = pendingRequests.pollFirst()
                if (params != null) {
                    sendRequest(params)
                }
            }
        }
    }

    /**
     * 发送单个请求
     */
    private fun sendRequest(params: NSRequestParams?) {
        // Records the request's "time_key" value before sending; with null params this becomes the
        // text "null", because Kotlin's toString on null returns that.
        lastTimeKey = params?.getValue("time_key").toString()
        // The response handler gets this manager so it can reach its state once the request
        // completes.
        SixNineClient.getInstance().getAsync(ServerUrls.SEND_GIFT_URL, params, LoggingResponseHandler(this))
    }

    /**
     * 设置礼物发送结果回调监听
     */
    fun setSendGiftCallback(onSendGiftInterface: SendGiftCallback) {
        // A soft reference lets the listener be reclaimed under memory pressure, so callers must
        // handle get() returning null.
        callback = SoftReference(onSendGiftInterface)
    }

    /**
     * 将礼物请求信息放入队列并处理
     */
    fun enqueue(entry: NSRequestParams) {
        synchronized(this) {
            pendingRequests.add(entry)
            // processQueue takes the same monitor again, which is fine because Java monitors are
            // reentrant.
            processQueue()
        }
    }

    /**
     * 是否没有监听回调
     */
    fun hasNoCallback(): Boolean {
        // This only checks whether a reference was ever set, not whether the softly held listener
        // has since been cleared.
        return callback == null
    }


    /**
     * 礼物发送结果回调接口
     */
    interface SendGiftCallback {
        fun onSuccess(result: String)
    }

    // 单例对象
    companion object {

        private var instance: MoreVoiceSendGiftManager? = null
            private set

        fun getInstance(): MoreVoiceSendGiftManager {
            return getOrCreateInstance()
        }

        private fun getOrCreateInstance(): MoreVoiceSendGiftManager {
            // Creates the manager on first use and returns that same object on every later call.
            if (instance == null) setInstance(MoreVoiceSendGiftManager())
            return instance!!
        }

        private fun setInstance(manager: MoreVoiceSendGiftManager) {
            instance = manager
        }
    }


    /**
     * 礼物发送处理器
     */
    class GiftSendHandler(var manager: MoreVoiceSendGiftManager) : Handler() {

        override fun handleMessage(msg: Message) {
            // Only message code 1 sends the next queued request, and other codes are ignored; the
            // no-argument Handler is bound to the looper of the thread that built the manager.
            if (msg.what == 1) {
                synchronized(manager) {
                    manager.processQueue()
                }
            }
        }

    }

}
