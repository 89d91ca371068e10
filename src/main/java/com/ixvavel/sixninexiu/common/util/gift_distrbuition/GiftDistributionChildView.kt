/*
 * Shows one gift-notification row inside a live room, filled from a ChatMessage: the sender's
 * avatar and name, a static or SVGA background, a wish-gift tag, the gift icon, and digit images
 * for the gift count and hit count. setDataAndStartAnim fills the row. It then plays the enter
 * animation, slides the gift icon in and bounces the active digit group. It also posts message 0
 * on ChildViewHandler, which calls hideWithAnimation after 3 seconds. updateGift redraws the
 * digits, bounces them again and restarts that 3-second timer, so the row stays visible while
 * updates keep arriving. The enter, exit and icon animations are built once, cached in fields and
 * reused; their listeners get a SoftReference to this view.
 */
package com.ixvavel.sixninexiu.common.util.gift_distrbuition

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.StringHelper
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager
import com.ixvavel.sixninexiu.common.util.ViewUtils
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser

import java.lang.ref.SoftReference
import java.net.URL

/**
 * 直播间礼物分销显示view
 */
class GiftDistributionChildView @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr){

    /**序列播放的回调*/
    var playEndListener: (() -> Unit)? = null
    /**
     * Set on each setDataAndStartAnim call and read throughout that call; updateGift does not
     * replace it.
     */
    var currentChatMessage: ChatMessage? = null
    var currentPlayStatus = 0
    val TAG = "GiftDistributionChildView"

    /**
     * Built on first use by showWithAnimation and reused for every later row shown by this view.
     */
    var startAnimation: Animation? = null
    /**
     * Created once by playGiftCountAnimation, so every later call replays the same slide-in
     * animator.
     */
    var giftIconAnimation: ObjectAnimator? = null

    /**
     * Built on first use by hideWithAnimation and reused afterwards.
     */
    var endAnimation: Animation? = null

    /**
     * The handler holds the view only through a SoftReference, so a pending hide message does not
     * keep the view strongly reachable.
     */
    var viewHandler = ChildViewHandler(SoftReference(this))


    init {
        LayoutInflater.from(context).inflate(R.layout.mb_live_gift_distribution_item,this)
    }
    /**
     * 播放连刷动画
     */
    private fun playGiftCountAnimation(countViewGroup: View) {
        // 礼物图标从左侧平移入场
        if (giftIconAnimation == null) {
            // The icon slides on translationX from -180dp to 0. It waits 200 ms and then runs for
            // 480 ms.
            giftIconAnimation = ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.disGiftIcon),
                "translationX",
                CommonUtil.dpToPx(AppGlobals.appContext, -180f).toFloat(),
                0f
            )
            giftIconAnimation?.startDelay = 200
            giftIconAnimation?.duration = 480
            giftIconAnimation?.interpolator = AccelerateDecelerateInterpolator()
            giftIconAnimation?.addListener(GiftAnimationHelper.IconVisibilityListener(SoftReference(this)))
        }
        // The count bounce shrinks from 1.2 to 0.5 in 60 ms and then grows from 0.5 to 1 in 60 ms,
        // about 120 ms in total.
        val countAnimationX1 = ObjectAnimator.ofFloat(countViewGroup, "scaleX", 1.2f, 0.5f)
        countAnimationX1.duration = 60
        val countAnimationY1 = ObjectAnimator.ofFloat(countViewGroup, "scaleY", 1.2f, 0.5f)
        countAnimationY1.duration = 60
        val countAnimationX2 = ObjectAnimator.ofFloat(countViewGroup, "scaleX", 0.5f, 1f)
        countAnimationX2.duration = 60
        val countAnimationY2 = ObjectAnimator.ofFloat(countViewGroup, "scaleY", 0.5f, 1f)
        countAnimationY2.duration = 60
        val with = AnimatorSet()
        with.play(countAnimationX2).with(countAnimationY2)
        val countViewAnimation = AnimatorSet()
        countViewAnimation.play(countAnimationX1)?.with(countAnimationY1)?.before(with)
        countViewAnimation
            .addListener(GiftAnimationHelper.CountViewVisibilityListener(SoftReference(countViewGroup)))
        val animatorSet = AnimatorSet()
        // The bounce is chained after the icon slide, so the digits pulse only after roughly 680
        // ms (200 ms delay plus 480 ms slide).
        animatorSet.play(giftIconAnimation).before(countViewAnimation)
        animatorSet.start()
    }

    /**
     * 播放连刷动画
     */
    private fun playBounceAnimation(countViewGroup: View) {
        // Builds the same 120 ms shrink-and-grow bounce as playGiftCountAnimation but without the
        // icon slide. updateGift uses it to pulse the digits for each new count.
        val countAnimationX1 = ObjectAnimator.ofFloat(countViewGroup, "scaleX", 1.2f, 0.5f)
        countAnimationX1.duration = 60
        val countAnimationY1 = ObjectAnimator.ofFloat(countViewGroup, "scaleY", 1.2f, 0.5f)
        countAnimationY1.duration = 60
        val countAnimationX2 = ObjectAnimator.ofFloat(countViewGroup, "scaleX", 0.5f, 1f)
        countAnimationX2.duration = 60
        val countAnimationY2 = ObjectAnimator.ofFloat(countViewGroup, "scaleY", 0.5f, 1f)
        countAnimationY2.duration = 60
        val with = android.animation.AnimatorSet()
        with.play(countAnimationX2).with(countAnimationY2)
        val countViewAnimation = AnimatorSet()
        countViewAnimation.play(countAnimationX1)?.with(countAnimationY1)?.before(with)
        countViewAnimation
            .addListener(GiftAnimationHelper.CountViewVisibilityListener(SoftReference(countViewGroup)))
        val animatorSet = AnimatorSet()
        animatorSet.play(countViewAnimation)
        animatorSet.start()
    }

    /**
     * 完全播放后然后渐渐消失
     */
    private fun hideWithAnimation() {
        if (endAnimation == null) {
            // Loaded from R.anim.alpha_in and forced to 300 ms; its listener receives the end of
            // the exit animation.
            endAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_in)
            endAnimation?.setDuration(300)
            endAnimation?.setAnimationListener(
                GiftAnimationHelper.PlayEndAnimationListener(
                    SoftReference(this)
                )
            )
        }
        startAnimation(endAnimation)
        // Made INVISIBLE right after the animation starts; a parent still draws a child while it
        // has a running animation, so the 300 ms fade stays visible.
        visibility = View.INVISIBLE
    }
    /**
     * 入场动画
     */
    private fun showWithAnimation() {
        if (startAnimation == null) {
            // Loaded from R.anim.act_close_enter with an 800 ms eased duration;
            // PlayStatusStartListener observes its start and end.
            startAnimation = AnimationUtils.loadAnimation(context, R.anim.act_close_enter)
            startAnimation?.duration = 800
            startAnimation?.interpolator = AccelerateDecelerateInterpolator()
            startAnimation?.setAnimationListener(
                GiftAnimationHelper.PlayStatusStartListener(
                    SoftReference(this)
                )
            )
        }
        startAnimation(startAnimation)
        visibility = View.VISIBLE
    }
    /**
     * 设置礼物数据并播放入场动画
     */
    fun setDataAndStartAnim(giftMsg: ChatMessage){
        this.currentChatMessage = giftMsg
        val s: String = context.getString(R.string.gift_name_desc, currentChatMessage?.giftName)
        // ChatMessage is used as a UserBase here, so the sender's avatar, nickname and show-head
        // flag come from the same message object.
        val userBase:UserBase? = currentChatMessage

        // The avatar appears only when the message's show-head flag equals 1 and the layout
        // contains disHead; otherwise it is set GONE.
        if (userBase != null && userBase.getIsShowHead() == 1
            && findViewById<ImageView>(R.id.disHead) != null
        ) {
            findViewById<ImageView>(R.id.disHead).visibility =View.VISIBLE

            // A sender with the fixed mystery nickname gets the local icon_mystery_man drawable
            // instead of a download of headimage120.
            if (TextUtils.equals(userBase.nickname, "神秘人")) {
                findViewById<ImageView>(R.id.disHead).setImageResource(R.drawable.icon_mystery_man)
            } else {
                ImageLoader.loadHeadImage(
                    mContext,
                    userBase.headimage120,
                    findViewById<ImageView>(R.id.disHead)
                )
            }
        } else {
            ViewUtils.setGone(findViewById<ImageView>(R.id.disHead))
        }
        // 背景图

        val sendGiftBgUrl: String? = currentChatMessage?.send_gift_background_url
        // A null background URL leaves both background views exactly as the previous message left
        // them.
        if (sendGiftBgUrl != null) {
            // Any exception from parsing or loading the background, such as a malformed URL passed
            // to URL(), falls back to the default background ImageView.
            try {
                setBgImageOrSvga(sendGiftBgUrl)
            } catch (e: Exception) {
                findViewById<ImageView>(R.id.itemBgIv).visibility=View.VISIBLE

                findViewById<SVGAImageView>(R.id.itemBgSvga).visibility=View.GONE
                findViewById<ImageView>(R.id.itemBgIv).setImageResource(R.drawable.gift_distribution_default_bg)
            }
        }

        // 心愿礼物标识
        val wishGiftTag: String? = currentChatMessage?.wish_gift_tag

        // A null or empty tag hides the wish-gift badge.
        if (wishGiftTag != null && wishGiftTag.isNotEmpty()) {
            findViewById<ImageView>(R.id.ivWishGiftTag).setVisibleOrGone(true)
            ImageLoader.loadUrlWithAuthorPlaceholder(
                mContext,
                wishGiftTag,
                findViewById<ImageView>(R.id.ivWishGiftTag)
            )
        } else {
            findViewById<ImageView>(R.id.ivWishGiftTag).setVisibleOrGone(false)
        }
        // The icon starts GONE; the slide-in animator carries
        // GiftAnimationHelper.IconVisibilityListener.
        findViewById<ImageView>(R.id.disGiftIcon).visibility=View.GONE
        findViewById<TextView>(R.id.disGiftInfo).text= s
        findViewById<TextView>(R.id.disSendName).text= userBase?.getNickname()

        val instance = StringHelper.getInstance()
        // The gid string, passed through StringHelper.convertText, becomes the v query value of
        // the icon URL. For example, gid 123 gives ...mgift123.png?v= followed by the converted
        // text.
        val giftUrl =
            instance.convertText(currentChatMessage?.gid.toString() + "")

        ZalvoTiaApplication.loadImage(
            context,
            findViewById<ImageView>(R.id.disGiftIcon),
            DomainConfigManager.getInstance().toResourceUrl("https://img.cdn.example/resource/mobile/image/gift/mgift") + currentChatMessage?.gid + ".png?v=" + giftUrl
        )
        // A gift count of 0 is drawn as if it were count 1 with hit count 1, which shows the _x
        // image followed by the digit 1.
        if (currentChatMessage != null && currentChatMessage?.giftCount==0) {
            setCountImages(1,1)
        } else if (currentChatMessage != null) {
            currentChatMessage?.giftCount?.let {
                setCountImages(
                    it,
                    currentChatMessage?.hit_count?:0
                )
            }
        }
        showWithAnimation()


        // A hit count above 1 bounces the combo digits; otherwise the plain gift-count digits
        // bounce.
        if ((currentChatMessage?.hit_count?:0) > 1) {
            playGiftCountAnimation(findViewById<LinearLayout>(R.id.continuousContainsView))
        } else {
            playGiftCountAnimation(findViewById<LinearLayout>(R.id.giftCountGroup))

        }
        // Message 0 hides the row after 3000 ms unless updateGift removes it and posts it again
        // first.
        viewHandler.sendEmptyMessageDelayed(0, 3000L)
    }

    /**根据 URL 设置背景：svga 格式使用 SVGAImageView，否则使用 ImageView*/
    private fun setBgImageOrSvga(sendGiftBgUrl: String) {
        // The URL must contain both a '.' and a '/'; anything else, including an empty string,
        // gets the default background.
        if (TextUtils.isEmpty(sendGiftBgUrl) || sendGiftBgUrl.indexOf(".") == -1 || sendGiftBgUrl.indexOf("/") == -1) {
            findViewById<ImageView>(R.id.itemBgIv).visibility=View.VISIBLE

            findViewById<SVGAImageView>(R.id.itemBgSvga).visibility=View.GONE
            findViewById<ImageView>(R.id.itemBgIv).setImageResource(R.drawable.gift_distribution_default_bg)
            return
        }
        val indexOf = sendGiftBgUrl.lastIndexOf(".")
        val length = sendGiftBgUrl.length
        // The suffix runs from the last '.' to the end. For example, a/b/bg.svga gives .svga, but
        // cdn.x/path/bg gives .x/path/bg and goes to the image branch.
        val substring = sendGiftBgUrl.substring(indexOf, length)
        if (TextUtils.equals(".svga", substring)) {
            findViewById<ImageView>(R.id.itemBgIv).visibility=View.GONE
            findViewById<SVGAImageView>(R.id.itemBgSvga).visibility=View.VISIBLE

            loadSvgaFromUrl(sendGiftBgUrl)
        } else {
            findViewById<ImageView>(R.id.itemBgIv).visibility=View.VISIBLE

            findViewById<SVGAImageView>(R.id.itemBgSvga).visibility=View.GONE
            ImageLoader.loadUrlFullCache(mContext, sendGiftBgUrl, findViewById<ImageView>(R.id.itemBgIv))
        }
    }
    /**SVGA 解析器*/

    private val parser: SVGAParser by lazy {
        // Created lazily, the first time an SVGA background is decoded.
        SVGAParser(context)
    }

    /** 从本地缓存或 URL 加载 SVGA */
    private fun loadSvgaFromUrl(svgaUrl: String) {
        // Splits at the last '/': h/p/bg.svga gives the name bg.svga and the base h/p/. The name
        // and base are then used for the local cache lookup.
        val name = svgaUrl.substring(svgaUrl.lastIndexOf("/") + 1, svgaUrl.length)
        val url = svgaUrl.substring(0, svgaUrl.lastIndexOf("/") + 1)
        val callback1 = GiftSvgaLoadCallback(this, name)
        val orDownloadFile = SvgaResourceManager.getInstance().getOrDownloadFile(url, name)
        // With no cached file, the full URL is decoded over the network; otherwise the cached
        // stream is decoded.
        if (orDownloadFile == null) {
            parser.decodeFromURL(URL(svgaUrl), callback1)
        } else {
            parser.decodeFromInputStream(
                orDownloadFile,
                name,
                callback1,
                true
            )
        }
    }

    /**
     * Maps one character to a plain-count digit drawable. Any other string, such as "X" or the '-'
     * of a negative number, gets gift_distribution_count_x.
     */
    private fun countDigitRes(c: String): Int {
        return when (c) {
            "0" -> R.drawable.gift_distribution_count_0
            "1" -> R.drawable.gift_distribution_count_1
            "2" -> R.drawable.gift_distribution_count_2
            "3" -> R.drawable.gift_distribution_count_3
            "4" -> R.drawable.gift_distribution_count_4
            "5" -> R.drawable.gift_distribution_count_5
            "6" -> R.drawable.gift_distribution_count_6
            "7" -> R.drawable.gift_distribution_count_7
            "8" -> R.drawable.gift_distribution_count_8
            "9" -> R.drawable.gift_distribution_count_9
            else -> R.drawable.gift_distribution_count_x
        }
    }

    /**
     * Same mapping as countDigitRes, but using the combo-count drawable set; unknown characters
     * get the _x drawable.
     */
    private fun continuousDigitRes(c: String): Int {
        return when (c) {
            "0" -> R.drawable.gift_distribution_continuous_count_0
            "1" -> R.drawable.gift_distribution_continuous_count_1
            "2" -> R.drawable.gift_distribution_continuous_count_2
            "3" -> R.drawable.gift_distribution_continuous_count_3
            "4" -> R.drawable.gift_distribution_continuous_count_4
            "5" -> R.drawable.gift_distribution_continuous_count_5
            "6" -> R.drawable.gift_distribution_continuous_count_6
            "7" -> R.drawable.gift_distribution_continuous_count_7
            "8" -> R.drawable.gift_distribution_continuous_count_8
            "9" -> R.drawable.gift_distribution_continuous_count_9
            else -> R.drawable.gift_distribution_continuous_count_x
        }
    }

    /**根据礼物数与连击数设置数字图片*/
    private fun setCountImages(
        giftCount: Int, hitCount: Int
    ) {
        // Both digit groups are cleared first, so repeated calls from updateGift never stack old
        // digits.
        findViewById<LinearLayout>(R.id.continuousContainsView).removeAllViews()
            findViewById<LinearLayout>(R.id.giftCountGroup).removeAllViews()

        val params =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The plain-count group is filled when the count is above 1, or when it is exactly 1
        // without a combo. For example, (5,1) gives _x then 5, (5,3) gives just 5, and (1,3) and
        // (0,1) leave the group empty.
        if (giftCount > 1 || giftCount == 1 && hitCount <= 1) {
            // The _x prefix goes on the plain count only when there is no combo; with a combo it
            // moves to the combo group.
            if (hitCount <= 1) {
                val xBmp = ImageView(context)
                xBmp.setImageResource(countDigitRes("X"))
                xBmp.layoutParams=params
                findViewById<LinearLayout>(R.id.giftCountGroup).addView(xBmp)
            }
            // Each decimal character becomes one ImageView; 120 becomes the images 1, 2 and 0 in
            // that order.
            for (i in giftCount.toString().toCharArray()){
                val numBmp = ImageView(context)
                numBmp.setImageResource(countDigitRes(i.toString()))
                numBmp.layoutParams=params
                findViewById<LinearLayout>(R.id.giftCountGroup).addView(numBmp)
            }
        }
        // For hit counts above 1, the combo group gets _x followed by each digit, so 12 is drawn
        // as _x, 1, 2.
        if (hitCount > 1) {
            val xDrawable = ImageView(context)
            xDrawable.setImageResource(continuousDigitRes("X"))

            xDrawable.layoutParams=params
            findViewById<LinearLayout>(R.id.continuousContainsView).addView(xDrawable)
            for (i in hitCount.toString().toCharArray()){
                val numDrawable = ImageView(context)
                numDrawable.setImageResource(continuousDigitRes(i.toString()))
                numDrawable.layoutParams=params

                findViewById<LinearLayout>(R.id.continuousContainsView).addView(numDrawable)
            }
        }
    }

    /**
     * 更新礼物动画
     */
    fun updateGift(giftMsg: ChatMessage){
        // Reads counts straight from the new message and redraws the digits before the bounce, so
        // the pulse shows the new numbers.
        setCountImages(giftMsg.giftCount, giftMsg.hit_count)
        if (giftMsg.hit_count > 1) {
            playBounceAnimation(findViewById<LinearLayout>(R.id.continuousContainsView))
        } else {
            playBounceAnimation(findViewById<LinearLayout>(R.id.giftCountGroup))
        }
        // Drops the pending hide and posts it again, so the row disappears 3 seconds after the
        // latest update rather than the first one.
        viewHandler.removeMessages(0)
        viewHandler.sendEmptyMessageDelayed(0, 3000L)
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the view,
     * normally the main thread, so hideWithAnimation runs there.
     */
    class ChildViewHandler(val childView: SoftReference<GiftDistributionChildView>) :
        Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only message 0 triggers the hide; if the view has already been collected, get()
            // returns null and nothing happens.
            if (msg.what == 0) {
                childView.get()?.hideWithAnimation()
            }
        }
    }


}
