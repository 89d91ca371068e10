/*
 * Receives activity events, hands gift-type events to the headline controller and queues animation
 * events, then plays them one at a time. Each event plays an SVGA animation and afterwards reveals
 * a group of names and head images. A Handler on the thread that called init drives the cycle:
 * MSG_PLAY polls the queue and starts decoding, AnimationCallback shows the group and posts
 * MSG_PLAY 5 s later, and MSG_HIDE hides the group. The playing flag stops enqueue from starting a
 * second cycle. init must run before any event is accepted, and release drops the queue, views and
 * pending messages.
 */
package com.ixvavel.sixninexiu.common.util.manager

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.SocketValentinesDay
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.HeadlineViewController
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import java.util.ArrayDeque
import kotlin.concurrent.thread

class ValentinesDayManager : Handler.Callback {
    /**
     * 请求情人节活动
     */
    fun requestValentines() {
        // roomId.toInt() throws on a non-numeric id. That and any request failure are swallowed,
        // so no event arrives. Results come back through DayCallback as local events.
        try {
            ZalvoTiaRequestApi.getInstance().getLoveDayRoomData(DayCallback(this), roomId.toInt())
        } catch (e: Exception) {
        }
    }

    /**
     * Returns null when the queue is missing (before init or after release) or when it is empty,
     * since ArrayDeque.pollFirst returns null on an empty deque.
     */
    private fun pollNext(): SocketValentinesDay? {
        return kotlin.runCatching {
            queue?.pollFirst()
        }.getOrDefault(null)
    }

    /**
     * The shared parser is fetched once, on the worker thread started by playAnimation.
     */
    private fun initParser(){
        if (svgaParser==null){
            svgaParser = SVGAParser.shareParser()
        }
    }

    /**
     * Stops the animation and detaches its callback, so a finishing animation cannot post
     * MSG_PLAY. Pending messages are also removed. After this, enqueue drops events because queue
     * is null, until init runs again.
     */
    fun release() {
        queue?.clear()
        queue = null
        svgaView?.let {
            playing = false
            svgaView?.stopAnimation()
            svgaView?.clear()
            if (svgaView?.callback != null) {
                svgaView?.setCallback(null)
            }
            svgaView = null
        }

        context = null
        headlineManager = null
        handler?.let {
            kotlin.runCatching {
                it.removeCallbacksAndMessages(null)
            }
        }
        handler = null
    }

    private var context: Context? = null
    private var rootView: View? = null
    private var queue: ArrayDeque<SocketValentinesDay>? = null
    /**
     * Set to true when an event is queued while idle, and reset to false when MSG_PLAY finds the
     * queue empty. This keeps a second MSG_PLAY from being posted while one event is playing.
     */
    private var playing = false
    private var headlineManager: HeadlineViewController? = null
    private var roomInfo: RoomInfo? = null
    /**
     * Internal so AnimationCallback can post the follow-up MSG_PLAY.
     */
    internal var handler: Handler? = null
    companion object {
        const val MSG_PLAY = 1
        const val MSG_HIDE = 2
    }
    private var svgaParser: SVGAParser? = null
    var userNameView: TextView? = null
    var anchorNameView: TextView? = null
    var userHeadView: ImageView? = null
    var anchorHeadView: ImageView? = null
    /**
     * Public because AnimationCallback makes it visible when an animation ends.
     */
    var group: Group? = null
    var svgaView: SVGAImageView? = null
    /**
     * Parsed as an Int in requestValentines, so it must stay numeric.
     */
    private var roomId: String = "0"
    fun init(
        context: Context?,
        roomId: String,
        rootView: View,
        headlineManager: HeadlineViewController,
        roomInfo: RoomInfo
    ) {
        this.context = context
        this.roomId = roomId
        this.rootView = rootView
        this.headlineManager = headlineManager
        queue = ArrayDeque()
        this.roomInfo = roomInfo
        // Handler(Callback) binds to the Looper of the calling thread, so init must run on a
        // thread that has one. All handleMessage work then runs on that thread.
        handler = Handler(this)
    }

    /**
     * Dispatches on type. Types 1 and 2 become headline messages, type 3 is queued for animation,
     * and any other type is ignored.
     */
    fun enqueue(valentinesDay: SocketValentinesDay, isLocal: Boolean) {
        when (valentinesDay.type) {
            1, 2 -> {
                headlineManager?.apply {
                    val message = ChatMessage()
                    // The event is turned into a ChatMessage with type "-1000", and its activity
                    // type is copied into valentinesType for the headline controller.
                    message.type = "-1000"
                    message.nickname = valentinesDay.nickname
                    message.dstusername = valentinesDay.name
                    message.giftName = valentinesDay.giftName
                    message.gid = valentinesDay.gid
                    message.giftCount = valentinesDay.giftCount
                    message.rid = "${valentinesDay.rid}"
                    message.valentinesType = valentinesDay.type
                    this.postMessage(message)
                }
            }
            3 -> {
                LogUtil2.logMessage("RoomTypeL:${roomInfo?.roomType}," +
                        "ValentinesDay:${valentinesDay.isVoice()}")
                // Only remote events are filtered. In room types 18 and 19, events with isVoice()
                // 0 are dropped. In other rooms, events with isVoice() 1 are dropped. For example,
                // roomType 5 with isVoice() 1 returns here.
                if (!isLocal) {
                    if (roomInfo?.roomType == 18 || roomInfo?.roomType == 19) {
                        if (valentinesDay.isVoice() == 0) return
                    } else {
                        if (valentinesDay.isVoice() == 1) return
                    }
                }

                queue?.let {
                    kotlin.runCatching {
                        it.addLast(valentinesDay)
                        handler?.let {handler ->
                            kotlin.runCatching {
                                // Only an idle manager posts MSG_PLAY. While busy, the event waits
                                // until a finished animation posts the next MSG_PLAY.
                                if (!playing) {
                                    playing = true
                                    val obtainMessage = handler.obtainMessage()
                                    obtainMessage.what = MSG_PLAY
                                    handler.sendMessage(obtainMessage)
                                }
                            }
                        }

                    }
                }

            }
        }


    }

    /**
     * Returning true marks every message as handled by this callback.
     */
    override fun handleMessage(handlerMsg: Message): Boolean {
        when (handlerMsg.what) {
            MSG_PLAY -> {
                // playing stays true while a polled event is decoded and played.
                val next = pollNext()
                playing = next != null
                kotlin.runCatching {
                    // An immediate MSG_HIDE replaces any delayed hide and hides the previous group
                    // before the next event is bound.
                    if (next != null) {
                        handler?.let {
                            kotlin.runCatching {
                                it.removeMessages(MSG_HIDE)
                                val message = it.obtainMessage()
                                message.what = MSG_HIDE
                                it.sendMessage(message)
                            }
                        }
                        bindViews(next)
                    } else {
                        handler?.let {
                            kotlin.runCatching {
                                it.removeMessages(MSG_HIDE)
                                val message = it.obtainMessage()
                                message.what = MSG_HIDE
                                // obj holds the expTime posted by AnimationCallback, in seconds.
                                // For example, expTime 10 keeps the group visible for 10 * 1000 =
                                // 10,000 ms before MSG_HIDE.
                                val time = handlerMsg.obj as Long
                                LogUtil2.logMessage("time$time")
                                it.sendMessageDelayed(message, time * 1000)
                            }
                        }
                    }
                }
            }
            MSG_HIDE -> {
                // Hides the names and heads.
                group?.apply { kotlin.runCatching { visibility = View.GONE } }
            }
        }
        return true
    }

    /**
     * Views are looked up from rootView for each event, and the group stays hidden while the
     * animation plays. Without a root view nothing is bound or played.
     */
    private fun bindViews(next: SocketValentinesDay?) {
        val root = rootView

        if (root != null) {
            userNameView = root.findViewById(R.id.tvValentinesUserName)
            anchorNameView = root.findViewById(R.id.tvValentinesAnchorName)
            userHeadView = root.findViewById(R.id.ivValentinesUserHead)
            anchorHeadView = root.findViewById(R.id.ivValentinesAnchorHead)
            group = root.findViewById(R.id.test_group)
            svgaView = root.findViewById(R.id.svgaValentines)
            group?.apply { kotlin.runCatching { visibility = View.GONE } }
            next?.let {
                kotlin.runCatching {
                    anchorNameView?.text = it.name
                    userNameView?.text = it.nickname
                    ImageLoader.loadHeadImage(context, it.image, anchorHeadView)
                    ImageLoader.loadHeadImage(context, it.headimage, userHeadView)
                }
            }
            playAnimation(next)
        }
    }

    fun playAnimation(valentinesDay: SocketValentinesDay?) {
        // Loading and decoding run off the calling thread. A cached file is preferred, otherwise
        // the same asset is decoded from its URL. On a decode error nothing plays and MSG_PLAY
        // moves on to the next queued event.
        thread {
            initParser()
            // The cached file is looked up by the resource base URL and file name. The same URL
            // joined with the file name is the download source below.
            val svgaFile = SvgaResourceManager.getInstance().getFileSvga(
                DomainConfigManager.getInstance()
                    .toResourceUrl("https://img.example/resource/mobile/activeSvga/"),
                "valentines_day.svga"
            )
            if (svgaFile == null) {
                svgaParser?.decodeFromURL(
                    URL(
                        DomainConfigManager.getInstance()
                            .toResourceUrl("https://img.example/resource/mobile/activeSvga/") + "valentines_day.svga"
                    ),
                    SvgaCallback(this@ValentinesDayManager::playVideo, this@ValentinesDayManager::onDecodeError), null
                )
            } else {
                svgaParser?.decodeFromInputStream(
                    svgaFile, "valentines_day.svga", SvgaCallback(
                        this@ValentinesDayManager::playVideo,
                        this@ValentinesDayManager::onDecodeError
                    ), true, null, null
                )
            }
            // A new callback is attached for each event, so onFinished posts that event's expTime.
            svgaView?.apply {
                callback = AnimationCallback(this@ValentinesDayManager, valentinesDay)
            }
        }

    }

    /**
     * Adapts two function references to the parser's completion interface. A null reference makes
     * that outcome a no-op.
     */
    class SvgaCallback(
        val onCompleteCallback: ((videoItem: SVGAVideoEntity) -> Unit)?,
        val onErrorCallback: (() -> Unit)? = null
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            onCompleteCallback?.invoke(videoItem)
        }

        override fun onError() {
            onErrorCallback?.invoke()
        }
    }

    private fun onDecodeError() {
        // Posts MSG_PLAY without an obj, skipping the event that failed to decode.
        handler?.sendEmptyMessage(MSG_PLAY)
    }

    /**
     * Starts a decoded animation; playing is already true from MSG_PLAY.
     */
    private fun playVideo(videoItem: SVGAVideoEntity) {
        svgaView?.setVideoItem(videoItem)
        svgaView?.startAnimation()
        playing = true
    }
}
