/*
 * Plays chat emotion effects as SVGA animations in a FrameLayout, one at a time. startPlay queues
 * an effect path together with its message's result. playNextHideMessage starts the head of that
 * queue only while mGiftIv carries no loading flag in its tag. loadAndPlay sets the flag and
 * parses the file from assets or from a URL, and SvgaParseCallback starts the animation on success
 * or, on failure, clears the flag and moves on. A PhizHandler message naming a view clears that
 * view's flag and triggers the next queued effect.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.SoftReference
import java.net.MalformedURLException
import java.net.URL
import java.util.LinkedList

class PhizSVGAView : FrameLayout {
    lateinit var mGiftIv: SVGAImageView
    lateinit var mGiftSecIv: SVGAImageView
    lateinit var mPlaceholderIv: ImageView
    private lateinit var mContext: Context
    /**
     * Set in onComplete from the cached message of the path being parsed, falling back to 0.
     */
    var emotionType = 0
    /**
     * Result of the effect being played, replaced from resultQueue each time a queued effect
     * starts, and read by get4Drawing and get3Drawing.
     */
    var emotionResult = 0
    private var emotionId = 0
    private var hideMessage: String? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    val logTag: String = "PhizSVGAView"
    /**
     * hideQueue and resultQueue are filled together in startPlay and polled together in
     * playNextHideMessage, so the nth path pairs with the nth result.
     */
    private val hideQueue = LinkedList<String>()
    private val resultQueue = LinkedList<Int>()
    /**
     * Messages keyed by effect path; a repeated path overwrites the earlier entry, so onComplete
     * reads the emotionType of the latest message queued under it.
     */
    var cacheEmojy = HashMap<String, ChatMessage>()
    private var handler: PhizHandler? = PhizHandler(this)

    fun getPhizHandler(): PhizHandler? = handler
    /**
     * Maps emotionResult 0 to 5 onto dice faces one to six, so 4 gives phiz_dice_5_icon; any other
     * value shows the third face.
     */
    var get4Drawing = {
        when (emotionResult) {
            0 -> R.drawable.phiz_dice_1_icon
            1 -> R.drawable.phiz_dice_2_icon
            2 -> R.drawable.phiz_dice_3_icon
            3 -> R.drawable.phiz_dice_4_icon
            4 -> R.drawable.phiz_dice_5_icon
            5 -> R.drawable.phiz_dice_6_icon
            else -> R.drawable.phiz_dice_3_icon
        }
    }
    /**
     * Maps emotionResult 0, 1 and 2 onto cloth, scissor and stone; any other value shows scissor.
     */
    var get3Drawing = {
        when (emotionResult) {
            0 -> R.drawable.phiz_morra_cloth_icon
            1 -> R.drawable.phiz_morra_scissor_icon
            2 -> R.drawable.phiz_morra_stone_icon
            else -> R.drawable.phiz_morra_scissor_icon
        }
    }

    /**
     * Handler() without a Looper binds to the looper of the thread that constructs it, which is
     * the thread building this view.
     */
    class PhizHandler(adapter: PhizSVGAView) :
        Handler() {
        var viewRef = SoftReference<PhizSVGAView>(adapter)

        // Hides the placeholder, clears the loading flag of the sending view and plays the next queued effect.
        override fun handleMessage(msg: Message) {
            val holder = viewRef.get()
            holder?.mPlaceholderIv?.visibility = View.GONE
            // Both codes do the same work; msg.obj must be an SVGAImageView or the cast throws.
            when (msg.what) {
                1 -> {
                    val rl = msg.obj as SVGAImageView
                    rl.setTag(R.id.tag_svg_loading, false)
                }
                2 -> {
                    val rl = msg.obj as SVGAImageView
                    rl.setTag(R.id.tag_svg_loading, false)
                }
            }

            val view = viewRef.get()
            view?.playNextHideMessage()
        }

    }

    private fun setSVGAImageViewCallBack(mSv: SVGAImageView) {
        mSv.callback = PhizSvgaCallback(this, mSv)
    }

    /**
     * Stops and clears both animation views when leaving the window; any exception from that is
     * discarded.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            mGiftIv.stopAnimation()
            mGiftIv.clear()
            mGiftSecIv.stopAnimation()
            mGiftSecIv.clear()
        } catch (e: Exception) {
        }
    }

    fun playNextHideMessage() {
        // Only mGiftIv's flag is checked, because playEffect always plays there.
        val isFun = !isLoading(mGiftIv)
        LogUtil2.log(logTag, "isFun = $isFun ")
        if (isFun) {
            if (hideQueue.size > 0) {
                hideMessage = hideQueue.pollFirst()
                // Keeps the current result if resultQueue is empty.
                emotionResult = resultQueue.pollFirst() ?: emotionResult
                if (!TextUtils.isEmpty(hideMessage)) {
                    LogUtil2.log(logTag, "nextHideMessage $hideMessage")
                    playEffect(hideMessage!!)
                }
            }
        }
    }

    /**
     * Stops only mGiftIv and leaves its loading flag unchanged.
     */
    fun stopAnimations() {
        mGiftIv.stopAnimation()
        mGiftIv.clear()
    }

    /**
     * Only mGiftIv gets a callback; the placeholder and second view start hidden.
     */
    private fun initView(context: Context) {
        this.mContext = context
        LayoutInflater.from(context).inflate(R.layout.ns_effect_palyer_layout, this)
        mGiftIv = findViewById(R.id.il_gift_effect)
        mGiftSecIv = findViewById(R.id.il_gift_second_effect)
        mPlaceholderIv = findViewById(R.id.iv_placeholder_icon)
        mPlaceholderIv.visibility = View.GONE
        mGiftSecIv.visibility = View.GONE
        setSVGAImageViewCallBack(mGiftIv)
    }

    /**
     * A null s does nothing, while a non-null s needs a non-null message or the !! throws.
     * emotionId holds the id of the last queued message, not of the one playing.
     */
    fun startPlay(s: String?, message: ChatMessage?) {
        synchronized(this) {
            s?.let {
                hideQueue.add(it)
                cacheEmojy[it] = message!!
                resultQueue.add(message.emotionResult)
                emotionId = message.emotionId
                LogUtil2.log(logTag, "startPlay   size = ${hideQueue.size}     ")
                playNextHideMessage()
            }
        }
    }

    private fun isLoading(rl: SVGAImageView): Boolean {
        // A missing tag counts as not loading.
        return (rl.getTag(R.id.tag_svg_loading)) as Boolean? ?: false
    }

    private fun playEffect(savePath: String) {
        loadAndPlay(savePath, mGiftIv)
    }

    private fun loadAndPlay(savePath: String, svgaImageView: SVGAImageView) {
        // Drops every pending PhizHandler message first, so none of them clears the flag or starts
        // another effect while this one loads.
        handler?.removeCallbacksAndMessages(null)
        // Set before parsing so playNextHideMessage leaves the queue alone until a callback or
        // handler message clears it.
        svgaImageView.setTag(R.id.tag_svg_loading, true)
        run {
            var cb = SvgaParseCallback(this, svgaImageView, savePath)
            val parser = SVGAParser(mContext)
            // Local paths and remote URLs are parsed through different entry points
            if (!savePath.startsWith("http") && !savePath.startsWith("https")) {
                // Any path not starting with http is treated as an asset name.
                parser?.decodeFromAssets(savePath, cb)
            } else {
                try {
                    var u = URL(savePath)
                    parser?.decodeFromURL(u, cb, null)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    // Clearing the flag lets a later startPlay call begin the next queued effect.
                    svgaImageView.setTag(R.id.tag_svg_loading, false)
                }
            }
        }
    }

    private fun setParserCallback(p: SVGAParser) {
        val urlLoader = SvgaUrlLoader()
        p.fileDownloader = urlLoader
    }

    /**
     * Holds the view, the target and the path through soft references; once one is cleared, get()
     * returns null and the step using it is skipped.
     */
    private class SvgaParseCallback(
        phizView: PhizSVGAView,
        svgaView: SVGAImageView,
        path: String
    ) : SVGAParser.ParseCompletion {
        var phizViewRef: SoftReference<PhizSVGAView>? = SoftReference(phizView)
        var svgaViewRef: SoftReference<SVGAImageView>? = SoftReference(svgaView)
        var pathRef: SoftReference<String>? = SoftReference(path)

        override fun onComplete(videoItem: SVGAVideoEntity) {
            LogUtil2.log(phizViewRef?.get()?.logTag, "ParseCompletion onComplete")
            phizViewRef?.get().let {
                // Finds the message queued under this path; a missing entry or a cleared reference
                // leaves emotionType at 0.
                val cacheMessage = pathRef?.get()?.let { cache -> it?.cacheEmojy?.get(cache) }
                it?.emotionType = cacheMessage?.emotionType ?: 0
            }
            svgaViewRef?.get()?.setVideoItem(videoItem)
            svgaViewRef?.get()?.startAnimation()
            // The loading flag is set again after playback is started, and stays set until a
            // PhizHandler message clears it.
            svgaViewRef?.get()?.setTag(R.id.tag_svg_loading, true)
        }

        /**
         * The flag is cleared first so playNextHideMessage sees the view as idle and starts the
         * next effect.
         */
        override fun onError() {
            LogUtil2.log(phizViewRef?.get()?.logTag, "ParseCompletion onError ")
            svgaViewRef?.get()?.setTag(R.id.tag_svg_loading, false)
            phizViewRef?.get()?.playNextHideMessage()
        }
    }
}
