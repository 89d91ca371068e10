/*
 * Shows game headline banners one at a time: each slides in from the right over 1200 ms, holds for
 * displayDuration, then slides out to the left over 1200 ms. If no banner is on screen, setData
 * starts one right away. It does this in a Main-dispatcher coroutine that loads the background,
 * builds the text and gift image, and then starts the animator set. If a banner is already
 * showing, setData queues the new one instead. The isShowing flag is shared between setData and
 * the animator listener. When the animation ends, the listener clears isShowing and calls
 * showNextBanner, which takes the next banner from the queue. release cancels the coroutine and
 * the animation and clears the queue and activity.
 */
package com.ixvavel.sixninexiu.common

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewHeadLineBean
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.bitmapcache.BitmapCache
import com.ixvavel.sixninexiu.common.util.gift.GiftBitmapCache
import com.ixvavel.sixninexiu.span.buildSpannableString
import com.ixvavel.sixninexiu.view.ResizableImageSpan
import kotlinx.android.synthetic.main.layout_game_head_line.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayDeque

class GameHeadLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * FIFO of banners waiting while one is on screen: setData adds at the tail and showNextBanner
     * takes from the head.
     */
    private var bannerQueue: ArrayDeque<NewHeadLineBean>? = ArrayDeque()
    private var animatorSet: AnimatorSet? = null
    private var pauseAnimator: ObjectAnimator? = null
    /**
     * Set from setData's context argument only while it is null; release resets it to null.
     */
    var activity: Activity? = null
    private var contentJob: Job? = null
    /**
     * Set true in setData before the coroutine launches, so a second call made while the image is
     * still loading is queued instead of overlapping the first. It is cleared on animation end or
     * cancel.
     */
    internal var isShowing = false
    private var lastGameId: String? = null
    /**
     * The hold time in milliseconds; one full banner cycle is 1200 + 6000 + 1200 = 8400 ms.
     */
    private val displayDuration: Long = 6000

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_game_head_line, this)
        // Runs during construction, when activity is still null, so getShortSide receives null
        // here.
        initAnimators()
    }

    private fun initAnimators() {
        animatorSet = AnimatorSet()

        // The banner starts this far to the right of its resting position and exits the same
        // distance to the left.
        val startPosition = AppGlobals.getShortSide(activity).toFloat()

        // 入场动画（右→左）
        val enter = ObjectAnimator.ofFloat(consGameNewHead, "translationX", startPosition, 0f).apply {
            duration = 1200
        }

        // 停留动画（保持在中间）
        pauseAnimator = ObjectAnimator.ofFloat(consGameNewHead, "translationX", 0f, 0f).apply {
            duration = displayDuration // 停留时间
        }

        // 出场动画（向左移出）
        val exit = ObjectAnimator.ofFloat(consGameNewHead, "translationX", 0f, -startPosition).apply {
            duration = 1200
        }

        // 播放顺序：进场 -> 停留 -> 出场
        animatorSet?.playSequentially(enter, pauseAnimator, exit)

        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isShowing = true
            }

            override fun onAnimationEnd(animation: Animator) {
                isShowing = false
                // Chains banners: when the queue is empty, pollFirst returns null and setData
                // ignores it, so the view stays idle until the next setData call.
                showNextBanner()
            }

            override fun onAnimationCancel(animation: Animator) {
                isShowing = false
            }
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
    internal fun showNextBanner() {
        LogUtil2.i(TAG,"bannerQueueSize${bannerQueue?.size}")
        setData(bannerQueue?.pollFirst())
    }

    fun setData(
        data: NewHeadLineBean?,
        context: Activity?=null
    )  {
        // When limit2021LevelOneStatus equals 1, every banner is dropped and is neither shown nor
        // queued.
        if (AppConfig.getInstance().limit2021LevelOneStatus != 1) {
            if ((context != null || activity != null) && data != null) {
                // The first non-null context is kept, and later context arguments are ignored
                // until release clears activity.
                if (activity == null) {
                    activity = context
                }
          lastGameId = lastGameId
                // This catches only synchronous errors; exceptions thrown inside the launched
                // coroutine do not reach this catch.
                try {
                    if (isShowing) {
                        LogUtil2.d(TAG," bannerQueue.add")
                        LogUtil2.d(TAG,data.bannerBg)
                                bannerQueue?.addLast(data)

                    }else {
                        isShowing = true
                        contentJob = GlobalScope.launch(Dispatchers.Main) {
                            ImageLoader.loadUrlNoDiskCache(activity, data.bannerBg, ivGameHeadLineBg)
                            setGameContent(data)
                            LogUtil2.d(TAG," setHeadLineBg")
                            animatorSet?.start()
                        }
                        // The click listener is attached right away, before the coroutine has
                        // loaded this banner's content.
                        ivGameHeadLineBg.setOnClickListener(GameHeadLineClickListener(data, this))
                    }
                } catch (t:Throwable) {
                    // 出错时忽略
                }
            }
        }
    }

    private suspend fun setGameContent(data: NewHeadLineBean) {

        // A missing gid is passed to the gift cache as "0".
        val giftSpan = getGiftImageSpan(gid = data.gid ?: "0")
        tvGameHeadLineContent.buildSpannableString {
            data.textList?.forEach { message ->
                addText(message.text + " ") {
                    // Messages without a color are drawn white.
                    setColor(message.color ?: "#FFFFFF")
                }
            }
            LogUtil2.i(TAG,"gid:${data.gid}")
            // The gift image goes after all text segments, and only when the cache returned a
            // span.
            giftSpan?.let {
                addImage(it)

            }
        }
    }

    /**
     * Runs on the IO dispatcher, using the activity's application context when there is one and
     * the view's context otherwise.
     */
    private suspend fun getGiftImageSpan(gid:String): ResizableImageSpan? = withContext(Dispatchers.IO) {
        GiftBitmapCache.instance.getGiftBitmap(activity?.applicationContext ?: context,gid   )
    }


    /**
     * Loads the bitmap on IO, rounds it with radii 20 and 20, and wraps it in a span; it returns
     * null when loading yields no bitmap.
     */
    private suspend fun getImageSpan(url: String): ResizableImageSpan? = withContext(Dispatchers.IO) {
        BitmapCache.instance.loadBitmap(activity?.applicationContext ?: context, url)?.let {
            ResizableImageSpan(activity, it.toRoundBitmap())
        }
    }

    private fun Bitmap.toRoundBitmap(): Bitmap {
        return AppUtils.createRoundedBitmap(this, 20, 20, activity)
    }

    /**
     * Cancelling the job first stops a pending animatorSet start. After this, animatorSet is null,
     * so later setData calls build content but start no animation.
     */
    fun release() {
        contentJob?.cancel()
        bannerQueue?.clear()
        animatorSet?.cancel()
        animatorSet = null
        activity = null
    }



    companion object {
        const val TAG = "GameHeadLineView"
        const val TAG_SECOND = "GameHeadLineView2"
        const val  TYPE_FIRST = 1
        const val  TYPE_SECOND = 2
    }
}
