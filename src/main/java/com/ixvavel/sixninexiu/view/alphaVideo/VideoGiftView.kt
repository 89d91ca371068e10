/*
 * Shows a looping alpha video gift in an AnimView, with close, hug and no-notification buttons
 * laid over it, all scaled from a 750 x 1334 design to the screen width. The init block sizes the
 * video area and places the buttons through applySize and applyMargins. setPlayListener must run
 * before playback events can reach the listener, because it builds the AnimView, sets the global
 * logger and subscribes this view. play then starts a file, and release drops the AnimView so the
 * next play builds a new one.
 */
package com.ixvavel.sixninexiu.view.alphaVideo

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ALog
import java.io.File
import kotlin.jvm.JvmOverloads

class VideoGiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IAnimListener {
    /**
     * Only setPlayListener assigns it, and player callbacks are relayed through it and dropped
     * while it is null.
     */
    var listener:VideoGiftListener? = null
        private set
    //自定义texturView 处理视频播放逻辑
    private var animView:AnimView? = null
    private val videoView: RelativeLayout

    /**
     * 获取屏幕密度
     */
    val density: Float by lazy {
        context.resources.displayMetrics.density
    }

    /**
     * 获取屏幕宽度
     */
    val screenWidth: Int by lazy {
        context.resources.displayMetrics.widthPixels
    }

    /**
     * 获取屏幕高度
     */
    val screenHeight: Int by lazy {
        context.resources.displayMetrics.heightPixels
    }

    /**
     * 所有图片的实际宽高
     */
    val allFrame = intArrayOf(750, 1334)

    /**
     * 待插入区域的坐标位置 依次是 [左, 上, 右, 下]
     */
    val arrFrame = intArrayOf(112, 223, 642, 1025)

    /**
     * MARGIN_TOP and MARGIN_HORIZONTAL select which margins applyMargins sets; they are not pixel
     * sizes.
     */
    companion object{
        const val LOG_TAG = "VideoGiftView >> "

        /**
         * 设置上边距
         */
        const val MARGIN_TOP = 0

        /**
         * 设置左右边距
         */
        const val MARGIN_HORIZONTAL = 1

        /**
         * 拥抱按钮图片的真实宽度占播放区域真实宽度的系数
         */
        const val SCALE_HUG = 0.42f

        /**
         * 拥抱按钮图片的宽高比系数
         */
        const val SCALE_FACTOR = 0.314f
    }

    //需要显示的界面
    private fun getResourceLayout():Int {
        return R.layout.view_video_gift
    }

    /**
     * Replaces any child of videoView with a new AnimView that fills it. Exceptions are printed
     * and not rethrown, and later calls go through animView?. so a missing view just skips them.
     */
    private fun createAnimView() {
        try {
            animView = AnimView(context)
            videoView.removeAllViews()
            val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT
            )
            animView?.layoutParams = layoutParams
            animView?.setLoop(Int.MAX_VALUE)//无限次数
            animView?.supportMask(true, true)
            animView?.enableAutoTxtColorFill(true)
            animView?.setVideoMode(1)
            animView?.enableVersion1(true)
            videoView.addView(animView)


        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Sets process-wide ALog state, so it affects every AnimView, not only this one.
     */
    private fun initLogger() {
        ALog.isDebug = false
        ALog.log = DefaultLogcatLogger()

    }

    /**
     * removeCallbacks(null) drops every runnable pending on videoView. animView is cleared,
     * so play will create a new one.
     */
    fun release() {
        videoView.removeCallbacks(null)
        videoView.removeAllViews()
        animView?.stopPlay()
        animView = null

    }

    init {
        LayoutInflater.from(context).inflate(getResourceLayout(), this)
        videoView = findViewById(R.id.video_view)

        //设置视频播放区域宽高
        applySize(findViewById<RelativeLayout>(R.id.video_view), { screenWidth }) {
            (allFrame[1].toFloat() * it / allFrame[0]).toInt()
        }
        //取得原图和当前屏幕的宽度比例，下面图片的宽度和top都需要相应变化
        val ratio = screenWidth.toFloat() / allFrame[0]
        //播放区域真实宽度
        val frameRealWidth = (arrFrame[2] - arrFrame[0]) * ratio
        // With a 1080 px wide screen, ratio is 1080 / 750 = 1.44, the video area is 1080 x 1920
        // (1334 * 1080 / 750, truncated) and frameRealWidth is (642 - 112) * 1.44 = 763.2.
        LogUtil2.log(LOG_TAG,"ratio : $ratio , frameRealWidth : $frameRealWidth")
        //设置拥抱按钮图片宽高
        val buttonWidth = (frameRealWidth * SCALE_HUG).toInt()
        applySize(findViewById<ImageView>(R.id.ivHug), { buttonWidth }) {
            (it * SCALE_FACTOR).toInt()
        }
        applySize(findViewById<ImageView>(R.id.ivNoNotification), { buttonWidth }) {
            (it * SCALE_FACTOR).toInt()
        }

        //设置按钮图片向下的推送距离
        applyMargins(findViewById<LinearLayout>(R.id.llBt), MARGIN_TOP) {
            (arrFrame[3] * ratio + density * 20).toInt()
        }
        //取得关闭按钮的top
        val top = (arrFrame[1] * ratio).toInt()
        //取得关闭按钮的left
        val right = (arrFrame[2] * ratio - density * 24).toInt()
        // At density 3 the close button gets topMargin 223 * 1.44 = 321 and leftMargin 642 * 1.44
        // - 72 = 852, so its left edge sits 24 dp inside the frame's right edge. If its params are
        // not margin params, nothing is changed.
        val closeParams = findViewById<ImageView>(R.id.ivClose).layoutParams as? ViewGroup.MarginLayoutParams
        closeParams?.topMargin = top
        closeParams?.leftMargin = right
        if (closeParams != null) {
            findViewById<ImageView>(R.id.ivClose).layoutParams = closeParams
        }



        findViewById<ImageView>(R.id.ivClose).setOnClickListener(CloseClickListener(this))
        findViewById<ImageView>(R.id.ivHug).setOnClickListener(HugClickListener(this))
        findViewById<ImageView>(R.id.ivNoNotification).setOnClickListener(NoNotificationClickListener(this))
    }

    /**
     * The width is computed first and passed to heightOf, so the height follows the final width,
     * and a null heightOf keeps the current height.
     */
    private fun <T : View> applySize(view: T, widthOf: () -> Int, heightOf: ((width: Int) -> Int)? = null) {
        val layoutParams = view.layoutParams
        val width = widthOf.invoke()
        layoutParams.width = width
        val height = heightOf?.invoke(width)
        if (height != null) {
            layoutParams.height = height
        }
        view.layoutParams = layoutParams
    }

    /**
     * marginOf runs with the view as receiver. MARGIN_HORIZONTAL computes it twice and sets equal
     * left and right margins, and any other type leaves the margins as they were.
     */
    private fun <T : View> applyMargins(
        view: T,
        marginType: Int,
        marginOf: T.() -> Int
    ) {
        val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
        when (marginType) {
            MARGIN_TOP -> {
                layoutParams?.topMargin = marginOf.invoke(view)
            }
            MARGIN_HORIZONTAL -> {
                layoutParams?.leftMargin = marginOf.invoke(view)
                layoutParams?.rightMargin = marginOf.invoke(view)
            }
        }
        view.layoutParams = layoutParams
    }



    /**
     * Failures are only logged, and the listener is not told.
     */
    override fun onFailed(errorType: Int, errorMsg: String?) {
        LogUtil2.log(LOG_TAG,"errorType  = $errorType     errorMsg = $errorMsg")
    }

    override fun onVideoComplete() {
        listener?.onComplete()
        LogUtil2.log(LOG_TAG,"onVideoComplete")
    }

    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        listener?.onPrepared()
        return true
    }

    /**
     * The listener learns of the player's destroy event through onError.
     */
    override fun onVideoDestroy() {
        listener?.onError()
        LogUtil2.log(LOG_TAG,"onVideoDestroy")
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        LogUtil2.log(LOG_TAG,"frameIndex  = $frameIndex     config = $config")
    }

    override fun onVideoStart() {
        LogUtil2.log(LOG_TAG,"onVideoStart")
    }

    /**
     * Each call builds a fresh AnimView before subscribing, so setAnimListener targets the view
     * that play will use.
     */
    fun setPlayListener(listener: VideoGiftListener? = null) {
        this.listener = listener
        createAnimView()
        initLogger()
        animView?.setAnimListener(this)
    }

    /**
     * 视频播放
     */
    fun play(filePath:String,fileName:String, flag: Boolean){
        val path = "$filePath/${fileName}"
        if (TextUtils.isEmpty(path)){
            return
        }
        // After release, a view made here has no anim listener, so callbacks stay silent until
        // setPlayListener runs again.
        if (animView == null && context!=null){
            createAnimView()
        }
        var file: File = File(path)
        animView?.startPlay(file)
        //播放时需要隐藏更多按钮
        findViewById<ImageView>(R.id.moreDialog).visibility = View.GONE
    }


}
