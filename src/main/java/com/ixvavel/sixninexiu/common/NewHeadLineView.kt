/*
 * Shows headline banners one at a time in a ConstraintLayout. showHeadLine either starts a banner
 * by posting a HeadLineUpdater to the background image view, with an optional delay, or queues the
 * bean while bannerBusy is set. An AnimatorSet slides the content panel in, holds it in place and
 * slides it out, and reports its events to a NewHeadLineAnimatorListener. While the panel is
 * shown, a SafeHandler message loop scrolls the text sideways until the measured text width is
 * used up. The suspend helpers load images on the IO dispatcher and build spannable content, and
 * release stops the job, the animation and the messages.
 */
package com.ixvavel.sixninexiu.common

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewHeadLineBean
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.SafeHandler
import com.ixvavel.sixninexiu.common.util.ScreenUtil2
import com.ixvavel.sixninexiu.common.util.bitmapcache.BitmapCache
import com.ixvavel.sixninexiu.common.util.gift.GiftBitmapCache
import com.ixvavel.sixninexiu.span.buildSpannableString
import com.ixvavel.sixninexiu.view.ResizableImageSpan
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.util.ArrayDeque

class NewHeadLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), SafeHandler.MessageListener {

    internal var job: Job? = null
    /**
     * Current horizontal offset of the content text in px. handleMessage adds 3 to it on each
     * message, and resetScroll sets it back to 0.
     */
    private var scrollX = 0
    /**
     * Decides whether handleMessage posts the next message. startScrolling sets it to true and
     * resetScroll sets it to false.
     */
    private var scrolling: Boolean = true
    /**
     * Default hold time in ms for the stay animator. A bean with a non-zero stayTime replaces it
     * for that banner.
     */
    private val scrollDuration = 6000L
    /**
     * FIFO of beans that arrived while bannerBusy was true. showNextBanner takes them from the
     * front.
     */
    private var bannerQueue: ArrayDeque<NewHeadLineBean>? = null
    /**
     * Set to true as soon as showHeadLine accepts a bean. While it is true, every new bean is
     * queued instead of shown.
     */
    internal var bannerBusy: Boolean = false
    internal var animatorSet: AnimatorSet? = null
    /**
     * Holds the middle (stay) animator so its duration can be changed for each bean.
     */
    internal var translationAnimator: ObjectAnimator? = null
    private var lineTag: String? = null
    var activity: Activity? = null
    /**
     * Width of the current content in px, compared with visibleWidth to set how far the text may
     * scroll.
     */
    internal var textWidth = 0
    internal var visibleWidth = 0

    private var scrollHandler: SafeHandler? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_new_head_line, this)
        // Visible width is a share of the screen width minus 85dp. For example, a 1080px portrait
        // screen at density 3 gives 1080*0.85 - 255 = 663px. In landscape the share is 0.45.
        visibleWidth = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            (ScreenUtil2.getScreenWidth(context) * 0.45 - ScreenUtil2.dip2px(context, 85f)).toInt()
        } else {
            (ScreenUtil2.getScreenWidth(context) * 0.85 - ScreenUtil2.dip2px(context, 85f)).toInt()
        }

        bannerQueue = ArrayDeque()
        initAnimators()
    }

    /**
     * Scrolls to scrollX first and only then adds 3, then stops once scrollX is past textWidth -
     * visibleWidth. With textWidth 900 and visibleWidth 663 the limit is 237, so the offsets 0, 3
     * … 237 are shown (80 steps, about 1.6s at 20ms). If the text fits (limit 0 or less), only
     * scrollTo(0) happens.
     */
    override fun handleMessage(msg: Message) {
        if (msg.what == 0) {
            val tvHeadLineContent = findViewById<TextView>(R.id.tvHeadLineContent)
            tvHeadLineContent?.scrollTo(scrollX, 0)
            val maxScrollX = textWidth - visibleWidth
            scrollX += 3

            if (scrollX > maxScrollX) {
                return
            }
            if (scrolling) {
                // Removing any pending message first keeps a single message chain running, even if
                // startScrolling posts again during a scroll.
                scrollHandler?.removeMessages(0)
                scrollHandler?.sendEmptyMessageDelayed(0, 20)
            }
        }
    }


    /**
     * This runs from init, before showHeadLine has stored an activity, so getShortSide receives
     * null here.
     */
    private fun initAnimators() {
        animatorSet = AnimatorSet()
        // The panel travels shortSide px: it starts that far to the right, rests at 0, then leaves
        // by the same distance to the left.
        val shortSide = AppGlobals.getShortSide(activity)
        // 缓存动画对象和初始值
        val translationAnimatorIn = ObjectAnimator.ofFloat(
            findViewById<ConstraintLayout>(R.id.consNewHead),
            "translationX",
            shortSide.toFloat(),
            0f
        ).apply {
            duration = 1200
        }

        val translationAnimatorOut = ObjectAnimator.ofFloat(
            findViewById<ConstraintLayout>(R.id.consNewHead),
            "translationX",
            0f,
            -shortSide.toFloat()
        ).apply {
            duration = 1200
        }

        // Keeps translation at 0 only to take up time between the slide-in and the slide-out. By
        // default the whole sequence lasts 1200 + 6000 + 1200 = 8400ms.
        val translationAnimatorStay = ObjectAnimator.ofFloat(
            findViewById<ConstraintLayout>(R.id.consNewHead),
            "translationX",
            0f,
            0f
        ).apply {
            duration = scrollDuration
        }
        translationAnimator = translationAnimatorStay
        animatorSet?.playSequentially(
            translationAnimatorIn,
            translationAnimatorStay,
            translationAnimatorOut
        )
        animatorSet?.addListener(NewHeadLineAnimatorListener(this))
    }

    /**
     * Creates the handler lazily, so a startScrolling call after release builds a fresh one.
     */
    private fun postScrollMessage() {
        if (scrollHandler == null) {
            scrollHandler = SafeHandler(this@NewHeadLineView)
        }
        scrollHandler?.sendEmptyMessage(0)
    }

    internal fun resetScroll() {
        // With scrolling cleared, the next handled message does not post another, which ends the
        // loop.
        scrolling = false
        scrollX = 0
        findViewById<TextView>(R.id.tvHeadLineContent)?.scrollTo(scrollX, 0)
    }

    /**
     * Takes the oldest queued bean and shows it with the lineTag from the most recent showHeadLine
     * call.
     */
    internal fun showNextBanner() {
        LogUtil2.d("EdgeOnJuniorView", "bannerQueueSize" + bannerQueue?.size)
        // An empty queue yields null, and showHeadLine ignores a null bean.
        showHeadLine(bannerQueue?.pollFirst(), lineTag)
    }

    /**
     * Beans of types 1–3 get rich content from addTempLateData. Type 4 shows the name plus the
     * text, type 5 shows the text only, and any other type leaves the text as it was.
     */
    suspend fun setHeadLineContentText(bean: NewHeadLineBean) {
        if (bean.stayTime != null && bean.stayTime != 0) {
            // stayTime is in seconds, so a stayTime of 10 makes the stay animator last 10000ms.
            translationAnimator?.duration = bean.stayTime!!.toLong() * 1000
        }
        when (bean.type) {
            NewHeadLineView.TYPE_1,
            NewHeadLineView.TYPE_2,
            NewHeadLineView.TYPE_3,
                -> {
                 addTempLateData( bean)
            }

            NewHeadLineView.TYPE_4 -> {
                bean.textColor?.let {
                    // If the color string cannot be parsed, runCatching absorbs the error and the
                    // previous color stays.
                    runCatching {
                        findViewById<TextView>(R.id.tvHeadLineContent).setTextColor(Color.parseColor(it))
                    }
                }
                val view = findViewById<TextView>(R.id.tvHeadLineContent)
                view.text = bean.name+" " + bean.text

            }

            NewHeadLineView.TYPE_5 -> {
                bean.textColor?.let {
                    runCatching {
                        findViewById<TextView>(R.id.tvHeadLineContent).setTextColor(Color.parseColor(it))
                    }
                }
                val view = findViewById<TextView>(R.id.tvHeadLineContent)
                view.text = bean.text
            }
        }
    }

    fun release() {
        job?.cancel()
        bannerQueue?.clear()
        // initAnimators runs only from init, so once animatorSet is cancelled and set to null, no
        // animation is built again for this view.
        animatorSet?.cancel()
        animatorSet = null
        translationAnimator = null
        scrollHandler?.removeCallbacksAndMessages(null)
        scrollHandler = null
        activity = null
    }

    fun startScrolling() {
        scrolling = true
        postScrollMessage()
    }

    /**
     * A missing gid falls back to "0" for the gift lookup. Each textList entry is added with a
     * trailing space in its own color, white when the color is null, and the gift image goes last
     * if one loaded.
     */
    suspend fun setGameContent(bean: NewHeadLineBean) {
        val giftImageSpan = getGiftImageSpan(bean.gid ?:"0")
        val view = findViewById<TextView>(R.id.tvHeadLineContent)
        view.buildSpannableString {
            bean.textList?.forEach { text ->
                addText(text.text + " ") {
                    setColor(text.color ?: "#FFFFFF")
                }
            }
            LogUtil2.d("TAG", "gid:${bean.gid}")
            giftImageSpan?.let { addImage(it) }
        }

    }


    /**
     * The bitmap is loaded on the IO dispatcher, using the view's context when no activity is set.
     * A null bitmap gives a null span, and a loaded one is rounded with radius 20 before it is
     * wrapped.
     */
    suspend fun getImageSpan(url: String): ResizableImageSpan? =
        withContext(Dispatchers.IO) {
            BitmapCache.instance.loadBitmap(activity?.applicationContext?:context, url)?.let {
                ResizableImageSpan(activity, it.toRoundBitmap())
            }
        }

    /**
     * 加入队列
     */
    fun showHeadLine(
        bean: NewHeadLineBean?, lineTag: String?, activity: Activity? = null
    ) {

        // Returns early when the config status is 1, when no activity has ever been given, or when
        // the bean is null. Only the first non-null activity is kept.
        if (AppConfig.getInstance().limit2021LevelOneStatus == 1) return
        if (activity == null && this.activity == null) return
        if (bean == null) return
        if (this.activity == null) {
            this.activity = activity
        }
        // lineTag is overwritten even when the bean is only queued, so queued beans are later
        // shown with the newest tag.
        this.lineTag = lineTag
        // runCatching swallows any exception from posting or queuing, so a failure here never
        // reaches the caller.
        runCatching {
            if (bannerBusy) {
                // 当前正在展示其它 banner 时加入队列，保持顺序
                LogUtil2.e("EdgeOnJuniorView", " bannerQueue.add")
                bannerQueue?.addLast(bean)
            } else {
                bannerBusy = true
                val delayNum = bean.delayNum
                if (delayNum != null) {
                    // delayNum is in seconds, so a delayNum of 3 posts the updater after 3000ms.
                    val delay = delayNum.toLong() * 1000
                    findViewById<ImageView>(R.id.ivHeadLineBg)?.postDelayed(
                        HeadLineUpdater(bean, this, bean, lineTag), delay
                    )
                } else {
                    findViewById<ImageView>(R.id.ivHeadLineBg)?.post(
                        HeadLineUpdater(bean, this, bean, lineTag)
                    )
                }

            }
            // The click listener is replaced on every accepted call, including queued ones, so it
            // always holds the most recently passed bean.
            findViewById<ImageView>(R.id.ivHeadLineBg).setOnClickListener(
                NewHeadLineClickListener(
                    bean, this, bean, lineTag
                )
            )
        }
    }

    /**
     * The three images are loaded one after another before the text is built. The order is: image,
     * name, and for types 1 and 2 the linking words, anchor image and anchor name, then the text.
     * Type 1 also adds the gift image and, when hit_count > 1, a combo label such as " ×3连击". A
     * null string field shows up as "null" through the template.
     */
    suspend fun addTempLateData(bean: NewHeadLineBean) {
        val imageSpan = bean.image?.let { getImageSpan(it) }
        val anchorImageSpan = bean.anchorImage?.let {
            getImageSpan(it)
        }
        val gidImageSpan = bean.gid?.let {
            getGiftImageSpan(it)
        }
        val view = findViewById<TextView>(R.id.tvHeadLineContent)
        view.buildSpannableString{
            imageSpan?.let { addImage(it) }
            addText("${bean.name} ") {
                bean.nicknameColor?.let { setColor(it) }
            }
            if (bean.type == 1||bean.type == 2){
                addText("${bean.linkingWords} ") {
                    bean.linkingWordsColor?.let { setColor(it) }
                }
                anchorImageSpan?.let { addImage(it) }
                addText(" ${bean.anchorName} ") {
                    bean.nicknameColor?.let { setColor(it) }
                }
            }
            addText("${bean.text} ") {
                bean.textColor?.let { setColor(it) }
            }
            if (bean.type == 1){
                gidImageSpan?.let { addImage(it) }
                if (bean.hit_count > 1) {
                    addText(" ×${bean.hit_count}连击") {
                        setColor("#fabc0a")
                    }
                }
            }
        }
    }


    /**
     * Returns 0 when the text view is missing. For example, a 400px text with one ImageSpan over a
     * 10px character, at a scale where sp2px(12) is 36, gives 400 + 10 + 36 = 446.
     */
    internal fun measureTextWidth(sequence: CharSequence): Int {
        val view = findViewById<TextView>(R.id.tvHeadLineContent) ?: return 0

        try {
            val spannableStringBuilder = SpannableStringBuilder(sequence)
            var tempTextWidth: Int
            val imageSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length, ImageSpan::class.java)
            if (imageSpans.isNullOrEmpty()) {
                tempTextWidth = view.paint.measureText(sequence, 0, sequence.length).toInt()
            } else {
                // The full text is measured once. Each ImageSpan then adds its own characters'
                // measured width plus SizeUtils.sp2px(12.0f) on top.
                var length = view.paint.measureText(sequence, 0, sequence.length).toInt()
                for (imageSpan in imageSpans) {
                    val startVal = spannableStringBuilder.getSpanStart(imageSpan)
                    val endVal = spannableStringBuilder.getSpanEnd(imageSpan)
                    val realEmojiWidth = view.paint.measureText(sequence, startVal, endVal)
                    length += (realEmojiWidth.toInt() + SizeUtils.sp2px(12.0f))
                }
                tempTextWidth = length
            }
            return tempTextWidth
        } catch (e: IndexOutOfBoundsException) {
            val exception = Exception("头条异常捕获_______内容=$sequence")
            CrashReport.postCatchedException(exception)
            return view.paint.measureText(sequence, 0, sequence.length).toInt()
        }
    }

    private fun Bitmap.toRoundBitmap(): Bitmap = AppUtils.createRoundedBitmap(this, 20, 20,activity)

    /**
     * Looks up the gift span on the IO dispatcher and returns null when the cache has none for
     * this gid.
     */
    suspend fun getGiftImageSpan(gid: String): ResizableImageSpan? =
        withContext(Dispatchers.IO) {
            GiftBitmapCache.instance.getGiftBitmap(activity?.applicationContext?:context, gid)
        }


    companion object {
        /**
         * TYPE values pick the content layout in setHeadLineContentText. Types 1 and 2 also change
         * which parts addTempLateData adds.
         */
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
        const val MODE_1 = 1
        const val MODE_2 = 2
        const val MODE_3 = 3
        const val MODE_4 = 4
        const val TAG = "NewHeadLineView"
    }
}
