/*
 * Wraps an AnimView inside the inflated video container and acts as its IAnimListener, turning
 * player events into GiftAnimationCallback calls. Callers call attach, which sets the callback and
 * rebuilds the AnimView, and then call playFile. On completion, onFinished is posted after 100 ms,
 * and release cancels that post and stops the player. playFile reports onFinished at once for an
 * empty path or a path containing one fixed id. onVideoDestroy is forwarded as onError, while
 * playback failures are only logged.
 */
package com.ixvavel.sixninexiu.common.util.gift

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.ixvavel.sixninexiu.common.util.Logger
import com.ixvavel.xjj.R
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ALog
import java.io.File

/**
 * 礼物动画容器，封装了底层 [AnimView] 视图及其生命周期，
 * 提供本地文件的播放能力，并将回调分发至上层监听。
 *
 * @param context 宿主上下文。
 * @param attrs 布局 XML 可传入属性。
 * @param defStyleAttr 默认样式。
 */
class LiveRoomGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IAnimListener {

    /** 日志统一使用的 Tag.*/
    val logTag: String = "LiveRoomGiftView"
    /** 视频容器视图，用于放置 [AnimView].*/
    private val videoContainer: RelativeLayout
    /** 负责渲染动画的 [AnimView]。*/
    private var animView: AnimView? = null
    /** 业务侧传入的动画回调监听器。*/
    @JvmField internal var listener: GiftAnimationCallback? = null
    /** 播放完成后延迟通知业务侧结束的任务。*/
    private val finishRunnable = Runnable { listener?.onFinished() }

    init {
        // The layout is inflated straight into this FrameLayout, so the container lookup below
        // must come after it.
        LayoutInflater.from(context).inflate(getResourceLayout(), this)
        videoContainer = findViewById(R.id.video_view)
    }

    /**
     * 动画资源布局。
     *
     * @return ns_live_room_video_gift 布局资源 ID。
     */
    private fun getResourceLayout() = com.ixvavel.sixninexiu.R.layout.ns_live_room_video_gift

    /**
     * 创建并初始化动画视图。
     */
    private fun initAnimView(){
        try {
            animView = AnimView(context).apply {
                // The container is cleared before the new view is added, so repeated attach calls
                // leave only the newest AnimView inside it.
                videoContainer.removeAllViews()
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                // 启用透明融合与自动字体染色。
                supportMask(true, true)
                enableAutoTxtColorFill(true)
                // 设置视频窗口填充模式
                setVideoMode(1)
                // 旧 v1 格式兼容模式。
                enableVersion1(true)
                videoContainer.addView(this)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 初始化日志输出，关闭调试日志。
     */
    private fun initAnimLog(){
        // ALog is a single static logger, so these settings apply to every AnimView in the
        // process.
        ALog.isDebug = false
        ALog.log = AndroidAnimLogger()
    }

    /**
     * 释放动画与回调引用，防止内存泄漏。
     */
    fun release(){
        // Removing the pending finish task keeps a released view from reporting onFinished later.
        // It was posted on videoContainer, so it is removed there.
        videoContainer.removeCallbacks(finishRunnable)
        videoContainer.removeAllViews()
        animView?.let {
            it.stopPlay()
            // Clearing the field makes the next playFile build a new AnimView.
            animView = null
        }
    }

    /**
     * [AnimView] 播放失败回调，上报错误类型与描述。
     */
    override fun onFailed(errorType: Int, errorMsg: String?) {
        // A failure is only logged. No callback is invoked, so the caller is not told to finish.
        Logger.log(logTag ,"errorType  = $errorType     errorMsg = $errorMsg")
    }

    /**
     * 动画播放完成回调，延迟后结束本次展示。
     */
    override fun onVideoComplete() {
        // onFinished runs 100 ms after completion, and a release within that window cancels it.
        videoContainer.postDelayed(finishRunnable, 100)
        Logger.log(logTag ,"onVideoComplete")
    }

    /**
     * [AnimView] 配置解析完成回调，通知业务侧准备就绪。
     *
     * @param config 解析后的动画配置。
     * @return 始终返回 true。
     */
    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        listener?.onPrepared()
        return true
    }

    /**
     * 视图销毁回调，通知业务侧。
     */
    override fun onVideoDestroy() {
        // The player's destroy event reaches the caller as onError.
        listener?.onError()
        Logger.log(logTag ,"onVideoDestroy")
    }

    /**
     * 渲染回调，记录当前帧与配置信息以便调试。
     *
     * @param frameIndex 当前帧索引。
     * @param config 渲染配置。
     */
    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        Logger.log(logTag ,"frameIndex  = $frameIndex     config = $config")

    }

    /**
     * 动画开始回调，通知业务展示层动作。
     */
    override fun onVideoStart() {
        listener?.onStart()
        Logger.log(logTag ,"onVideoStart")
    }

    /**
     * 设置动画循环次数。
     *
     * @param count 循环次数。
     */
    public fun setLoopCount(count: Int){
        // Does nothing until attach or playFile has built an AnimView, so call it after attach.
        animView?.setLoop(count)
    }

    /**
     * 绑定动画回调监听器，并完成底层资源初始化。
     *
     * @param callback 回调接口。
     */
    public fun attach(callback: GiftAnimationCallback? = null){
        this.listener = callback
        initAnimView()
        initAnimLog()
        // The listener is registered after initAnimView, because that call replaces animView with
        // a new instance.
        animView?.setAnimListener(this@LiveRoomGiftView)
    }

    /**
     * 播放本地动画文件。
     *
     * 路径为空、属于被排除的礼物或播放出错时，直接通知业务结束。
     *
     * @param path 动画文件路径。
     */
    fun playFile(path: String){
        var isPlaying = false
        if(!path.isNullOrEmpty()){
            // Any path that contains this id as a substring is skipped and reported as finished at
            // once.
            if(path.indexOf("2000724") == -1){
                try {
                    // After release, the AnimView is rebuilt here while the existing listener is
                    // kept.
                    if(animView == null && context != null){
                        initAnimView()
                        animView?.setAnimListener(this@LiveRoomGiftView)
                    }
                    Logger.log(logTag ,"path  = $path")
                    val file = File(path)
                    animView?.startPlay(file)
                }catch (e: Exception){
                    listener?.onFinished()
                }
                // This is set even after the catch branch. That branch has already called
                // onFinished, so it is not called a second time.
                isPlaying = true
            }
        }
        if(!isPlaying){
            listener?.onFinished()
        }
    }


    /**
     * 将 dp 转换为 px。
     *
     * @param context 上下文。
     * @param dp 逻辑像素。
     * @return 转换后的像素值。
     */
    private fun dpToPx(context: Context, dp: Float): Float {
        val r: Resources = context.resources
        return dp * r.displayMetrics.density + 0.5f
    }
}
