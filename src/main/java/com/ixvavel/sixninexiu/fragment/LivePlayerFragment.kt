/*
 * Plays one live stream, muted, inside the living_layout card. Its settings come from the fragment
 * arguments roomType, rtmpUrl, rid and comeFrom. onViewCreated reads the arguments and then calls
 * initPlayer. initPlayer creates the video view when needed, attaches the listeners and starts
 * playback. Phone-call broadcasts stop playback and then restart it. onStart resumes playback,
 * onStop stops it, and onDestroyView releases the player through VideoReleaseTask on ThreadUtil.
 * resultCallback receives false when there is no stream URL.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.aliyun.player.IPlayer
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ThreadUtil
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView

class LivePlayerFragment : BaseFragment() {

    /**
     * Holds the URL last handed to the player, so startPlayback can skip restarting a stream that
     * is already playing.
     */
    private var currentUrl = ""
    var rtmpUrl = ""
    var comeFrom: String? = null
    var roomId = 0
    var roomType: Int? = 0
    var videoView: ZalvoTiaVideoView? = null
    var resultCallback : ((isSuccess:Boolean)->Unit)?= null
    private var started = false
    /**
     * Set by the incoming-call broadcast, so that only a cancel which follows a call restarts
     * playback.
     */
    private var phoneCallIncoming = false
    /**
     * These listener objects are created once and attached again on every initPlayer call.
     */
    private val renderingStartListener: IPlayer.OnRenderingStartListener = RenderingStartListener(this)
    private val errorListener: IPlayer.OnErrorListener = PlayerErrorListener(this)
    private val completionListener: IPlayer.OnCompletionListener = PlayCompletionListener(this)
    private val preparedListener: IPlayer.OnPreparedListener = VideoPreparedListener(this)

    // 房间类型为 19 时去掉地址中 "?" 之后的部分
    private fun trimUrlQuery(url: String?): String? {
        var ret = url
        // For example, with roomType 19, "a/b?t=1" becomes "a/b". Other room types, empty URLs and
        // URLs without "?" are returned unchanged.
        if (roomType != null && roomType == 19 && !TextUtils.isEmpty(url) && url!!.contains("?")) {
            val index = url.indexOf("?")
            val sb = StringBuilder()
            sb.append(url.substring(0, index))
            ret = sb.toString()
        }
        return ret
    }

    fun log(msg:String) {
        LogUtil2.log(TAG,msg)
    }

    fun stopOnIncomingCall() {
        // Playback is stopped only if it is running; phone-call handling in onReceive decides
        // whether it restarts.
        if(null != videoView && videoView!!.isPlaying()){
            LogUtil2.log("PhoneStatReceiver","播放过程来电话，暂停播放")
            videoView!!.stopPlay()
        }
    }

    fun stopPlayback(){
        videoView?.stopPlay()
    }

    fun startPlayback(){

        LogUtil2.logDebug("nsplay", "startPlayUrl mRtmpUrl = $rtmpUrl")

        // With no URL, the user sees a toast, the layout is hidden by setting its alpha to 0, and
        // the failure is reported through resultCallback.
        if (TextUtils.isEmpty(rtmpUrl)){
            ToastUtils.showToastWithContext(activity,"播放地址数据异常!")
            view?.findViewById<ConstraintLayout>(R.id.living_parent_layout)?.alpha = 0f
            resultCallback?.invoke(false)
            return
        }

        // The player is created on demand, for example when playback is requested before the view
        // is set up.
        if (videoView == null) {
            initPlayer()
        }
        videoView?.let {
            // If the same URL is already playing, nothing changes. A different URL is recorded and
            // the current stream is stopped before switching. When the player is idle, the new URL
            // is only recorded.
            if (it.isPlaying()) {
                if (TextUtils.equals(currentUrl, rtmpUrl)) {
                    return
                }
                currentUrl = rtmpUrl
                it.stopPlay()
            } else if (!TextUtils.equals(currentUrl, rtmpUrl)) {
                currentUrl = rtmpUrl
            }
        }
        if (TextUtils.isEmpty(rtmpUrl)) {
            LogUtil2.logWarn("--mRtmpUrl---" + rtmpUrl)
            val urlrtmp = trimUrlQuery(rtmpUrl)
            videoView?.setVideoPath(urlrtmp)
        } else {
            val urlrtmp = trimUrlQuery(rtmpUrl)
            videoView?.setVideoPath(urlrtmp)
        }
        videoView?.startPlay()
    }

    fun pausePlayback() {
        // Unlike stopOnIncomingCall, this pauses the stream instead of stopping it.
        if (null != videoView && videoView!!.isPlaying()) {
            LogUtil2.log("PhoneStatReceiver", "播放过程来电话，暂停播放")
            videoView!!.pausePlay()
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_living
    }

    /**
     * These phone-call actions are added to the base filter; registerReceiver returning true lets
     * the base class register it.
     */
    override fun setBroadcastFilter(filter: IntentFilter) {
        super.setBroadcastFilter(filter)
        filter.addAction("action_phone_comein")
        filter.addAction("action_phone_cacel")
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        // initData must run first, because startPlayback reads rtmpUrl and trimUrlQuery reads
        // roomType.
        initPlayer()
    }


    override fun onReceive(action: String?, code: Int, args: Bundle?) {
        super.onReceive(action, code, args)
        if ("action_phone_comein" == action) {
            phoneCallIncoming = true
            stopOnIncomingCall()
        } else if ("action_phone_cacel" == action) {
            if (phoneCallIncoming) {
                LogUtil2.logWarn("onReceive", "挂断电话后，重新播放")
                phoneCallIncoming = false
                startPlayback()
            }
        }
    }


    override fun onStart() {
        videoView?.let {
            if (!it.isPlaying()) {
                it.resumePlay()
            }
        }
        super.onStart()
    }

    override fun onStop() {
        videoView?.let {
            if (it.isPlaying()) {
                it.stopPlay()
            }
        }
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released off the main thread after the view is gone.
        ThreadUtil.execute(VideoReleaseTask(this))
    }

    fun initData(){
        // roomType becomes null when there are no arguments; when the key is missing, getInt gives
        // 0.
        roomType = arguments?.getInt("roomType");
        // rtmpUrl keeps its current value when the argument is missing.
        arguments?.getString("rtmpUrl")?.let { rtmpUrl = it }
        arguments?.let { roomId = it.getInt("rid") }
        comeFrom = arguments?.getString("comeFrom")


    }


    fun initPlayer(){
        // The container is cleared before the new view is added, so only one player view sits in
        // it; requireView throws if there is no view yet.
        if (videoView == null) {
            requireView().findViewById<CardView>(R.id.living_layout).removeAllViews()
            videoView = ZalvoTiaVideoView(activity)
            videoView?.apply {
                setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
                setRenderMode(0, true)
                layoutParams = ConstraintLayout.LayoutParams(-1, -1)
            }
            requireView().findViewById<CardView>(R.id.living_layout).addView(videoView)

        }
        videoView?.apply {
            setOnRenderingStartListener(renderingStartListener)
            setOnErrorListener(errorListener)
            setOnCompletionListener(completionListener)
            setOnPreparedListener(preparedListener)
            // Volume 0 keeps this player muted.
            setVolume(0F)
        }
        // Every call to initPlayer ends by starting playback of the current rtmpUrl.
        startPlayback()

        // The close icon and the player card each get a click listener that holds this fragment.
        view?.findViewById<ImageView>(R.id.home_video_prompt_close_iv)?.apply {
            setOnClickListener(CallbackClickListener(this@LivePlayerFragment))
        }
        view?.findViewById<CardView>(R.id.living_layout)?.apply {
            setOnClickListener(AnchorEnterClickListener(this@LivePlayerFragment))
        }

    }


    companion object {
        /**
         * Used as the log tag by log().
         */
        const val TAG = "LivingFragment"
    }
}
