/*
 * Shows a preview of one dress-up category, chosen by the tab id, inside a rounded frame. Each
 * bindDressUp call cancels any running enter-room animation, removes all children, then adds one
 * of seven layouts that are inflated once and reused. The layout is filled from the current user
 * and the first item of the goods list. Tab 7 runs an AnimatorSet kept in animSet; its end
 * listeners hold soft references and call back into playSlideAnim or playEnterAnim, which clone
 * the set so it replays until the next bind or detach. Tab 3 builds a spanned nickname with a
 * level icon and badge bitmaps, and missing badge files are first downloaded on background
 * threads.
 */
package com.ixvavel.sixninexiu.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.bean.UserCustomLevel
import com.ixvavel.sixninexiu.common.download.DownloadManager
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.SvgGiftDownloadHelper
import com.ixvavel.sixninexiu.common.util.SvgaAnimationManager
import com.ixvavel.sixninexiu.common.util.SvgaImageCallback
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import java.io.File
import java.lang.ref.SoftReference
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

class MyDressUpFrameView : RoundFrameLayout {

    /**
     * Number of badges in the current list that are ready to draw; loadBadgeImages resets it to 0
     * at the start of every pass.
     */
    var loadedCount: Int = 0

    /**
     * The running enter-room animation for tab 7, or null when nothing plays; the end listeners
     * replace it with a clone on every loop.
     */
    var animSet: AnimatorSet? = null
    /**
     * Shared SVGA parser that decodes the mic-circle animation from its URL for tab 6.
     */
    val mSVGAParser: SVGAParser = SVGAParser.shareParser()

    /**
     * Each layout is inflated with attachToRoot false so it can be added by hand; the lazy value
     * is kept and reused on later binds, which is why each branch resets the images it does not
     * load.
     */
    private val frameView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_frame, this, false)
    }

    private val carView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_car, this, false)
    }

    private val badgeView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_badge_2, this, false)
    }

    private val bubbleView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_bubble, this, false)
    }

    private val infoCardView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_infocard, this, false)
    }

    private val micCircleView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_mic_circle, this, false)
    }

    private val enterRoomView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_enterroom, this, false)
    }

    /**
     * JvmOverloads emits both the (Context) and (Context, AttributeSet) constructors, so the view
     * can be built in code or inflated from XML.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The enter-room loop restarts itself from its end listeners, so they are removed before
        // cancel, as in bindDressUp.
        animSet?.removeAllListeners()
        animSet?.cancel()
        animSet = null
    }

    fun bindDressUp(dressUpTab: DressUpTab, dressUps: MutableList<DressUpGoods>?, video_dress_up_anim: LiveRoomGiftView, isShow: Boolean) {

        // AnimatorSet.cancel also reports onAnimationEnd, so an end listener left attached would
        // start a new loop on views about to be removed.
        if (animSet != null) {
            animSet!!.removeAllListeners()
            animSet!!.cancel()
            animSet = null
        }

        // The reused child views must lose their parent before addView, or adding them again would
        // throw; this also ensures that only the chosen tab's layout shows.
        removeAllViews()

        when (dressUpTab.id) {
            1 -> {
                addView(getFrameDressupView())

                AppGlobals.currentUser?.run {
                    // The avatar goes inside the frame preview; the frame itself is an SVGA
                    // animation drawn over it.
                    ImageLoader.loadHeadImage(context, avatarUrl120, getFrameDressupView().findViewById<RoundedImageView>(R.id.iv_dressup_avatar))
                    // Sets headframe on the current user to the first item's frame id, or to an
                    // empty string when the list is empty.
                    headframe = if (!dressUps.isNullOrEmpty()) dressUps[0].frame_id else ""
                }

                if (!dressUps.isNullOrEmpty()) {
                    // Only the first goods item is previewed; the SVGA manager is given its frame
                    // id to play.
                    SvgaAnimationManager.getInstance()
                        .startAnimation(getFrameDressupView().findViewById<SVGAImageView>(R.id.svga_dressup_frame), dressUps[0].frame_id)
                } else {
                    // With no frame chosen, the reused SVGA view is stopped and cleared so the
                    // last frame does not linger.
                    getFrameDressupView().findViewById<SVGAImageView>(R.id.svga_dressup_frame)?.stopAnimation(true)
                }
            }

            2 -> {
                addView(getCarDressupView())
                if (!dressUps.isNullOrEmpty()) {
                    ImageLoader.loadUrlWithResPlaceholder(
                        context, dressUps[0].imgurl,
                        getCarDressupView().findViewById<ImageView>(R.id.iv_my_dressup_car),
                        R.drawable.icon_my_dressup_car_default
                    )

                    // The play button is wired only when the item has a gid; it shows when
                    // is_resources is 1 or a local MP4 car resource path exists for that gid.
                    val gid = dressUps[0].gid

                    gid?.let { g ->
                        getCarDressupView().findViewById<ImageView>(R.id.iv_my_dressup_car_play)
                            ?.setVisibleOrGoneSafe(
                                dressUps[0].is_resources == 1 || !TextUtils.isEmpty(SvgGiftDownloadHelper.ResourcePathUtils.getResourcePath(g, SvgGiftDownloadHelper.TYPE_MP4_CAR))
                            )
                        // The click listener gets the gid, this view, the list and the gift view
                        // that plays the car video.
                        getCarDressupView().findViewById<ImageView>(R.id.iv_my_dressup_car_play)?.setOnClickListener(
                            CarPlayClickListener(g, this@MyDressUpFrameView, dressUps, video_dress_up_anim)
                        )
                    }
                } else {
                    // An empty list falls back to the default car image and hides the play button.
                    getCarDressupView().findViewById<ImageView>(R.id.iv_my_dressup_car)?.setImageResource(R.drawable.icon_my_dressup_car_default)
                    getCarDressupView().findViewById<ImageView>(R.id.iv_my_dressup_car_play)?.visibility = View.GONE
                }
            }

            3 -> {
                addView(getBadgeDressupView())

                // An empty list shows only the nickname and level icon; otherwise setBadgeData
                // loads and appends every badge in the list.
                getBadgeDressupView().findViewById<RoundTextView>(R.id.tv_my_dressup_badge)?.let { adapter ->
                    if (dressUps.isNullOrEmpty()) {
                        setBadgeData(adapter, null, false)
                    } else {
                        setBadgeData(adapter, dressUps, isShow)
                    }
                }
            }

            4 -> {
                addView(getBubbleDressupView())

                AppGlobals.currentUser?.run {
                    getBubbleDressupView().findViewById<TextView>(R.id.tv_nickname).text = nickname
                    // The bubble preview reuses setBadgeData with no badges, so the nickname text
                    // is replaced by the nickname plus the level icon.
                    setBadgeData(getBubbleDressupView().findViewById<TextView>(R.id.tv_nickname), null, false)
                }

                if (!dressUps.isNullOrEmpty()) {
                    val initScale = Ref.FloatRef()
                    // Scale is the rounded screen density halved, then clamped to 1..1.5: density
                    // 3.0 gives 1.5, 2.0 gives 1.0, 4.0 gives 2.0 then 1.5, and 0.75 gives 0.5
                    // then 1.0.
                    initScale.element = Math.round(ScreenUtils.getScreenDensity()) / 2F
                    initScale.element = min(initScale.element, 1.5F)
                    initScale.element = max(initScale.element, 1F)

                    // The margin grows with the scale. At scale 1.5 on a density-3 screen, 3 dp is
                    // 9 px, and 9 * 0.5 gives 4 px; at scale 1 it is 0.
                    val bgMargin = (dpToPx(context, 3) * (initScale.element - 1)).toInt()

                    dressUps[0].chat_path?.run {
                        // Fewer than five paths leaves the bubble untouched. Each path index
                        // matches the child index of cl_bubble_container, and only children that
                        // are ImageViews get an image.
                        if (size >= 5) {
                            forEachIndexed { index, url ->
                                if (!TextUtils.isEmpty(url)) {
                                    if (findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index) is ImageView) {
                                        val imageView =
                                            getBubbleDressupView().findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index) as ImageView

                                        // Index 0 is the stretchable bubble body and is loaded as
                                        // a file into NinePatchTarget. The other entries are
                                        // loaded as bitmaps into ScaledBitmapTarget with the same
                                        // scale and margin.
                                        if (index != 0) {
                                            Glide.with(context)
                                                .asBitmap()
                                                .load(url)
                                                .into(ScaledBitmapTarget(imageView, this@MyDressUpFrameView, initScale, bgMargin))
                                        } else {
                                            // 聊天气泡位移
                                            val params = imageView.layoutParams as MarginLayoutParams
                                            // The margins are set before the load starts, so the
                                            // bubble body is inset by bgMargin on every side.
                                            params.setMargins(bgMargin, bgMargin, bgMargin, bgMargin)
                                            Glide.with(context)
                                                .asFile()
                                                .load(url)
                                                .into(NinePatchTarget(imageView, this@MyDressUpFrameView, initScale, bgMargin))

                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // No bubble chosen: the default chat shape comes back, and the background and
                    // the four corner images left from an earlier bind are cleared.
                    getBubbleDressupView().findViewById<ConstraintLayout>(R.id.cl_chat_container).setBackgroundResource(R.drawable.shape_chat_bg)
                    getBubbleDressupView().findViewById<ImageView>(R.id.iv_bubble_bg).background = null
                    getBubbleDressupView().findViewById<ImageView>(R.id.iv_bubble_bl).setImageDrawable(null)
                    getBubbleDressupView().findViewById<ImageView>(R.id.iv_bubble_br).setImageDrawable(null)
                    getBubbleDressupView().findViewById<ImageView>(R.id.iv_bubble_tl).setImageDrawable(null)
                    getBubbleDressupView().findViewById<ImageView>(R.id.iv_bubble_tr).setImageDrawable(null)
                }
            }

            5 -> {
                // Margins are set after addView, because addView gives the view FrameLayout
                // params, which are margin params; they make a 10 dp inset on each side.
                addView(getInfoCardDressupView())
                (getInfoCardDressupView().layoutParams as MarginLayoutParams).leftMargin = dpToPx(context, 10)
                (getInfoCardDressupView().layoutParams as MarginLayoutParams).rightMargin = dpToPx(context, 10)

                AppGlobals.currentUser?.run {
                    getInfoCardDressupView().findViewById<TextView>(R.id.tv_infocard_nickname).text = nickname
                    ImageLoader.loadHeadImage(context, avatarUrl120, getInfoCardDressupView().findViewById<RoundedImageView>(R.id.iv_infocard_avatar))
                }

                if (!dressUps.isNullOrEmpty()) {
                    // The nameplate image fills the card background and the nameplate frame sits
                    // over the avatar.
                    ImageLoader.loadUrlFullCache(context, dressUps[0].nameplate_img, getInfoCardDressupView().findViewById<ImageView>(R.id.iv_infocard_bg))
                    ImageLoader.loadHeadImage(context, dressUps[0].nameplate_frame, getInfoCardDressupView().findViewById<ImageView>(R.id.iv_infocard_frame))
                } else {
                    // Both images are cleared, because the reused card may still hold a previous
                    // nameplate.
                    getInfoCardDressupView().findViewById<ImageView>(R.id.iv_infocard_frame).setImageDrawable(null)
                    getInfoCardDressupView().findViewById<ImageView>(R.id.iv_infocard_bg).setImageDrawable(null)
                }
            }

            6 -> {
                addView(getMicCircleDressupView())
                AppGlobals.currentUser?.run {
                    ImageLoader.loadHeadImage(context, avatarUrl120, getMicCircleDressupView().findViewById<RoundedImageView>(R.id.iv_miccircle_avatar))
                }

                if (!dressUps.isNullOrEmpty()) {
                    // The SVGA view is made visible and set to clear itself after it is detached.
                    if (getMicCircleDressupView().findViewById<SVGAImageView>(R.id.svga_miccircle) != null) {
                        getMicCircleDressupView().findViewById<SVGAImageView>(R.id.svga_miccircle).visibility = View.VISIBLE
                        getMicCircleDressupView().findViewById<SVGAImageView>(R.id.svga_miccircle).setClearsAfterDetached(true)
                    }
                    dressUps[0].imgurl?.let { it ->
                        if (it.isNotEmpty())
                            // The parser decodes asynchronously; the callback holds only a soft
                            // reference to the view. A null or empty imgurl skips decoding.
                            mSVGAParser.decodeFromURL(
                                URL(dressUps[0].imgurl),
                                SvgaImageCallback(SoftReference(getMicCircleDressupView().findViewById<SVGAImageView>(R.id.svga_miccircle))),
                                null
                            )
                    }
                } else {
                    getMicCircleDressupView().findViewById<SVGAImageView>(R.id.svga_miccircle).clearAnimation()
                }
            }

            7 -> {
                addView(getEnterRoomDressupView())

                AppGlobals.currentUser?.run {
                    // The content line is the nickname followed by the fixed "enters the live
                    // room" text.
                    getEnterRoomDressupView().findViewById<TextView>(R.id.tv_enter_content).text = "${nickname} 进入直播间"
                }

                getEnterRoomDressupView().findViewById<TextView>(R.id.tv_enter_content)
                    .let {
                        (it.layoutParams as MarginLayoutParams).marginStart = dpToPx(context, 20)
                    }

                if (!dressUps.isNullOrEmpty()) {
                    // Custom enter-room goods hide the level label and draw their own background
                    // image.
                    getEnterRoomDressupView().findViewById<TextView>(R.id.tv_enter_level).text = ""
                    Glide.with(context)
                        .load(dressUps[0].imgurl)
                        .into(getEnterRoomDressupView().findViewById<ImageView>(R.id.iv_enterroom_bg))

                    // If either special asset is missing, only the plain slide plays; otherwise
                    // the star and light images are loaded and the full enter animation runs.
                    if (TextUtils.isEmpty(dressUps[0].special_sao) || TextUtils.isEmpty(dressUps[0].special_icon)) {
                        playSlideAnim(getEnterRoomDressupView().findViewById<ConstraintLayout>(R.id.cl_enterroom_container), true)
                    } else {
                        Glide.with(context)
                            .load(dressUps[0].special_icon)
                            .into(getEnterRoomDressupView().findViewById<ImageView>(R.id.iv_star))
                        Glide.with(context)
                            .load(dressUps[0].special_sao)
                            .into(getEnterRoomDressupView().findViewById<ImageView>(R.id.iv_light))
                        // The star and light are found through this view, which works because the
                        // enter-room layout is now its child.
                        playEnterAnim(
                            getEnterRoomDressupView().findViewById<ConstraintLayout>(R.id.cl_enterroom_container),
                            findViewById(R.id.iv_star),
                            findViewById(R.id.iv_light),
                            true
                        )
                    }
                } else {
                    AppGlobals.currentUser?.run {
                        // 贵宾
                        if (this.isVipSeat == 1) {
                            getEnterRoomDressupView().findViewById<ImageView>(R.id.iv_light).setImageResource(R.drawable.ic_enter_room_light03)
                            getEnterRoomDressupView().findViewById<ImageView>(R.id.iv_enterroom_bg)
                                .setImageResource(R.drawable.bg_rich_man_come_guest)
                            getEnterRoomDressupView().findViewById<TextView>(R.id.tv_enter_level).run {
                                text = "贵宾"
                            }
                            playEnterAnim(
                                getEnterRoomDressupView().findViewById<ConstraintLayout>(R.id.cl_enterroom_container),
                                findViewById(R.id.iv_star),
                                findViewById(R.id.iv_light),
                                true
                            )
                        } else {
                            getEnterRoomDressupView().findViewById<TextView>(R.id.tv_enter_level).run {
                                // The label is the level name for the user's wealth level, or a
                                // per-uid custom name above the named range.
                                text = getLevelName(uid, wealthlevel)
                            }

                            // Levels 11 to 22 slide in, levels 23 and up get the full animation,
                            // and lower levels get no animation.
                            if (this.wealthlevel in 11..22) {
                                getEnterRoomDressupView().findViewById<ImageView>(R.id.iv_light).setImageResource(R.drawable.ic_enter_room_light)
                                getEnterRoomDressupView().findViewById<ImageView>(R.id.iv_enterroom_bg)
                                    .setImageResource(R.drawable.bg_rich_man_come_momal)
                                playSlideAnim(getEnterRoomDressupView().findViewById<ConstraintLayout>(R.id.cl_enterroom_container), true)
                            } else if (this.wealthlevel >= 23) {
                                getEnterRoomDressupView().findViewById<ImageView>(R.id.iv_light).setImageResource(R.drawable.ic_enter_room_light02)
                                getEnterRoomDressupView().findViewById<ImageView>(R.id.iv_enterroom_bg)
                                    .setImageResource(R.drawable.bg_rich_man_come_higher)
                                playEnterAnim(
                                    getEnterRoomDressupView().findViewById<ConstraintLayout>(R.id.cl_enterroom_container),
                                    findViewById(R.id.iv_star),
                                    findViewById(R.id.iv_light),
                                    true
                                )
                            } else {
                                // Lower levels drop the margin, put a dark rounded background
                                // behind the text and clear the label.
                                getEnterRoomDressupView().findViewById<TextView>(R.id.tv_enter_content)
                                    .let { it ->
                                        (it.layoutParams as MarginLayoutParams).marginStart = dpToPx(context, 0)
                                    }

                                getEnterRoomDressupView().findViewById<TextView>(R.id.tv_enter_content)
                                    .background = ContextCompat.getDrawable(context, R.drawable.shape_5c000000_corner8)

                                getEnterRoomDressupView().findViewById<TextView>(R.id.tv_enter_level).run {
                                    text = ""
                                }
                            }

                        }
                    }
                }
            }

            else -> {
                // An unknown tab id shows a centered white 14 sp prompt asking the user to upgrade
                // the app.
                context?.let {
                    val tv = TextView(it)
                    tv.setTextColor(ContextCompat.getColor(it, R.color.white))
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    tv.text = "应用版本过低，请升级版本后查看！"
                    addView(tv)
                    // addView gave the TextView default FrameLayout params, so the cast holds;
                    // they are widened to match the parent so the gravity centers the text in the
                    // whole frame.
                    val params: FrameLayout.LayoutParams = tv.layoutParams as FrameLayout.LayoutParams
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    tv.layoutParams = params
                    tv.gravity = Gravity.CENTER
                }
            }
        }

    }

    /**
     * 播放进场动画(常规座驾)
     * @param isCleanup 是否需要重置动画
     */
    private fun playSlideAnim(viewRoot: View, isCleanup: Boolean) {
        // Every call from bindDressUp passes true, so a new set is built; SlideEndListener passes
        // false to replay.
        if (animSet != null && !isCleanup) {
            // The clone keeps the listeners of the finished set, including SlideEndListener, so
            // each end replays the slide. The loop stops only when bindDressUp or
            // onDetachedFromWindow clears and cancels animSet.
            animSet = animSet!!.clone()
        } else {

            animSet = AnimatorSet()
            // The slide covers the screen's short side. One cycle is 500 ms in, 1500 ms still,
            // then 500 ms out: 2500 ms in all.
            val shortSide = AppGlobals.getShortSide(context)

            // 座驾坐标 x:shortSide -> 0
            val comeTabAnim = ObjectAnimator.ofFloat(viewRoot, "translationX", shortSide.toFloat(), 0f)
            comeTabAnim.duration = 500

            // 座驾坐标 x:0 -> -shortSide
            val comeFullAnim = ObjectAnimator.ofFloat(viewRoot, "translationX", 0f, -shortSide.toFloat())
            comeFullAnim.duration = 500
            comeFullAnim.startDelay = 1500

            // The listener is attached to the new set before playSequentially; order does not
            // matter, since both act on the same set before start.
            addResetListener(viewRoot)

            animSet?.playSequentially(comeTabAnim, comeFullAnim)
        }
        animSet?.start()
    }

    /**
     * 进场动画结束的监听器 (常规座驾)
     * @param viewRoot 播放进场动画元素rootView
     */
    private fun addResetListener(viewRoot: View) {
        // Soft references let the running animation reach the view and the layout root without
        // keeping them strongly held.
        if (animSet == null) return
        animSet?.addListener(SlideEndListener(SoftReference(this), SoftReference(viewRoot)))
    }

    /**
     * @param viewRoot 播放进场动画元素rootView
     * @param star 播放进场动画元素 星星
     * @param flash 播放进场动画元素 闪光
     * @param isCleanup 是否需要重置动画
     */
    private fun playEnterAnim(viewRoot: View, star: View, flash: View, isCleanup: Boolean) {

        // 清除已绑定的动画
        viewRoot.clearAnimation()
        // The star stays hidden until the slide-in ends, when ShowAfterAnimListener shows it
        // together with the light.
        star.clearAnimation()
        flash.clearAnimation()

        star.visibility = View.INVISIBLE

        val shortSide = AppGlobals.getShortSide(context)

        // A clone is played when the end listener passes false; cloning copies the child animators
        // and their listeners, so the star and light handling repeats.
        if (animSet != null && !isCleanup) {
            animSet = animSet!!.clone()
        } else {
            animSet = AnimatorSet()

            // 座驾坐标 x:shortSide -> 0
            val comeTabAnim = ObjectAnimator.ofFloat(viewRoot, "translationX", shortSide.toFloat(), 0f)
            // Timeline: the slide-in runs 0–600 ms, the star set and light start with it but wait
            // 600 ms, and the slide-out follows the slide-in after a 3000 ms delay, so it runs
            // 3600–4200 ms.
            comeTabAnim.duration = 600
            comeTabAnim.addListener(ShowAfterAnimListener(SoftReference(flash), SoftReference(star)))

            // 座驾坐标 x:0 -> -shortSide
            val comeFullAnim = ObjectAnimator.ofFloat(viewRoot, "translationX", 0f, -shortSide.toFloat())
            comeFullAnim.duration = 600
            comeFullAnim.startDelay = 3000

            // 星星缩放 0.2 -> 1 -> 0.2 -> 1.1
            val starAlpha = ObjectAnimator.ofFloat(star, "scaleX", 0.2f, 1f)
            // The star scales through three phases: 0.2 to 1 over 800 ms, back to 0.2 over 800 ms,
            // then to 1.1 over 1400 ms. With its 600 ms delay, the set spans 600–3600 ms.
            starAlpha.duration = 800
            val starAlphaY = ObjectAnimator.ofFloat(star, "scaleY", 0.2f, 1f)
            starAlphaY.duration = 800

            val starAlpha1 = ObjectAnimator.ofFloat(star, "scaleX", 1f, 0.2f)
            starAlpha1.duration = 800
            val starAlphaY1 = ObjectAnimator.ofFloat(star, "scaleY", 1f, 0.2f)
            starAlphaY1.duration = 800

            val starAlpha2 = ObjectAnimator.ofFloat(star, "scaleX", 0.2f, 1.1f)
            starAlpha2.duration = 1400
            val starAlphaY2 = ObjectAnimator.ofFloat(star, "scaleY", 0.2f, 1.1f)
            starAlphaY2.duration = 1400

            val set = AnimatorSet()
            set.interpolator = LinearInterpolator()
            set.play(starAlpha).with(starAlphaY).before(starAlpha1)
            set.play(starAlpha1).with(starAlphaY1).before(starAlpha2)
            set.play(starAlpha2).with(starAlphaY2)
            set.startDelay = 600

            // 闪光 Startslide
            val lightAnim = ObjectAnimator.ofFloat(flash, "translationX", 0f, CommonUtil.dip2px(context, 145f).toFloat())
            lightAnim.duration = 1500
            lightAnim.startDelay = 600
            lightAnim.addListener(
                LightOutEndListener(
                    SoftReference(context),
                    SoftReference(flash),
                    SoftReference(star)
                )
            )
            animSet?.run {
                // before(comeFullAnim) ties only to comeTabAnim, so the slide-out timing counts
                // from the end of the slide-in, not from the end of the star or light.
                play(comeTabAnim).with(set).with(lightAnim).before(comeFullAnim)
            }

            addEnterEndListener(viewRoot, star, flash)
        }

        animSet?.start()
    }

    private fun addEnterEndListener(viewRoot: View, star: View, flash: View) {

        // The end listener replays the whole set only while the root, star and light are all still
        // reachable.
        if (animSet == null) return

        animSet?.addListener(
            EnterAnimEndListener(
                SoftReference(this),
                SoftReference(viewRoot),
                SoftReference(star),
                SoftReference(flash)
            )
        )
    }

    class SlideEndListener(
        val dressUpFrameView: SoftReference<MyDressUpFrameView>,
        val view: SoftReference<View?>
    ) : Animator.AnimatorListener {
        /**
         * Replays the slide with isCleanup false, so playSlideAnim clones the finished set;
         * nothing happens once either reference is cleared.
         */
        override fun onAnimationEnd(animation: Animator?) {
            view.get()?.let {
                dressUpFrameView.get()?.playSlideAnim(it, false)
            }
        }

        override fun onAnimationStart(animation: Animator?) = Unit

        override fun onAnimationCancel(animation: Animator?) = Unit

        override fun onAnimationRepeat(animation: Animator?) = Unit

    }

    class ShowAfterAnimListener(
        val lightView: SoftReference<View?>,
        val starView: SoftReference<View?>
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) = Unit
        /**
         * Runs when the slide-in ends and reveals the star and light that playEnterAnim hid at the
         * start.
         */
        override fun onAnimationEnd(animation: Animator?) {
            starView.get()?.visibility = View.VISIBLE
            lightView.get()?.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animation: Animator?) = Unit
        override fun onAnimationRepeat(animation: Animator?) = Unit
    }

    class LightOutEndListener(
        val context: SoftReference<Context?>,
        val lightView: SoftReference<View?>,
        val starView: SoftReference<View?>
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) = Unit
        /**
         * Moves the light to x = 50 dp, hides the light with GONE and the star with INVISIBLE, so
         * both stay out of sight while the car slides out.
         */
        override fun onAnimationEnd(animation: Animator?) {
            context.get()?.let { ctx ->
                lightView.get()?.x = CommonUtil.dip2px(ctx, 50f).toFloat()
            }

            lightView.get()?.visibility = View.GONE
            starView.get()?.visibility = View.INVISIBLE
        }

        override fun onAnimationCancel(animation: Animator?) = Unit
        override fun onAnimationRepeat(animation: Animator?) = Unit
    }

    class EnterAnimEndListener(
        val dressUpFrameView: SoftReference<MyDressUpFrameView>,
        val animRoot: SoftReference<View?>,
        val starView: SoftReference<View?>,
        val lightView: SoftReference<View?>
    ) : Animator.AnimatorListener {

        /**
         * All three views must still be reachable; then the full enter animation restarts as a
         * clone, with isCleanup false.
         */
        override fun onAnimationEnd(animation: Animator?) {
            if (animRoot.get() != null && starView.get() != null && lightView.get() != null) {
                dressUpFrameView.get()?.apply {
                    playEnterAnim(
                        animRoot.get()!!,
                        starView.get()!!,
                        lightView.get()!!,
                        false
                    )
                }
            }
        }

        override fun onAnimationStart(animation: Animator?) = Unit
        override fun onAnimationCancel(animation: Animator?) = Unit
        override fun onAnimationRepeat(animation: Animator?) = Unit
    }

    /**
     * 设置徽章
     * @param rtvDressUp 徽章View
     * @param dressUp 徽章Data
     */
    private fun setBadgeData(rtvDressUp: TextView, dressUp: MutableList<DressUpGoods>?, isShowHostBadge: Boolean) {
        // With no current user, the view keeps whatever text it had.
        AppGlobals.currentUser?.let {
            val nickNameStr = it.nickname
            val badge = SpannableStringBuilder(nickNameStr)

            // 等级图标
            var drawable: Bitmap? = null
            if (it.is_anchor == 1) {
                // Anchors get the host level icon for their credit level; other users get a
                // wealth-level bitmap built for their uid.
                drawable = BitmapFactory.decodeResource(resources, AppUtils.getHostLevelIcon(it.getCreditlevel()))
            } else {
                drawable = AppUtils.getUserLevelBitmap(context, it.getWealthlevel(), it.getUid().toString())
            }
            if (drawable != null) {
                // The placeholder holds the level image span. "[levelbadge]" is 12 characters, so
                // the span covers idx to idx + 12.
                badge.append(" [levelbadge]")
                val levelBitmapSpan = ResizableImageSpan(context, drawable)
                val idx = badge.indexOf("[levelbadge]")
                badge.setSpan(levelBitmapSpan, idx, idx + 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            if (dressUp.isNullOrEmpty()) {
                // With no badges, the text is only the nickname and level icon, set right away.
                rtvDressUp.text = badge
            } else {
                // Badge spans are added only after loadBadgeImages calls back, so the text is set
                // once, with every badge in place.
                loadBadgeImages(dressUp) {
                    for (item in dressUp) {

                        var currDrawable: Bitmap? = null
                        val dan = item.dan
                        // The badge with the literal id 20200720003 is not read from the badge
                        // folder. With no url and a dan present, its icon comes from the dan and
                        // grade; otherwise it is loaded from its url.
                        if (TextUtils.equals(item.badge_id, "20200720003")) {
                            currDrawable = if (TextUtils.isEmpty(item.url) && dan != null) {
                                val resId = AppUtils.getSuperRankIcon(dan.dan, dan.getGrade(), 0)
                                BitmapFactory.decodeResource(resources, resId)
                            } else {
                                ImageLoader.loadBitmapFromUrl(context, item.url)
                            }
                        } else {
                            // Every other badge is decoded from the downloaded file named by its
                            // badge id; if the file is missing, the badge is skipped.
                            currDrawable = loadBadgeBitmap(item.badge_id)
                        }
                        currDrawable?.let { bit ->
                            item.badge_id?.let { bId ->
                                badge.append(" $bId")
                                // Each badge id is appended after a space, and an image span is
                                // placed over the first place that id occurs in the text.
                                val spanDrawable = ResizableImageSpan(context, bit, 1, true)
                                val cIdx = badge.indexOf(bId)
                                badge.setSpan(spanDrawable, cIdx, cIdx + bId.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                        }

                    }

                    rtvDressUp.text = badge
                }
            }
        }
    }

    private fun loadBadgeImages(data: List<DressUpGoods>, callback: () -> Unit) {
        // The count restarts at 0 for each list, since the same view serves every bind.
        loadedCount = 0
        for (item in data) {
            val badgeId = item.badge_id
            // Empty ids and the special id count as ready at once, as do badges whose file already
            // exists; all others start a download.
            if (badgeId != null && !TextUtils.isEmpty(badgeId) && !TextUtils.equals(badgeId, "20200720003")) {
                val badgeDir = AppUtils.getZipDir(context)
                val file = File(badgeDir, badgeId)
                if (file.exists()) {
                    loadedCount++
                } else {
                    val url = DomainConfigManager.getInstance().toResourceUrl("https://img.cdn.example/public/img/badge/") + badgeId + ".png"
                    // The download listener receives this view, the list and the callback, which
                    // leaves the count for downloaded badges to it.
                    downloadBadge(url, badgeId, DressUpDownloadListener(this, data, callback))
                }
            } else {
                loadedCount++
            }
            // The count can reach the list size only on the last item, so the callback runs from
            // here at most once, and only when no download was started.
            if (loadedCount == data.size) {
                callback()
            }
        }
    }

    /**
     * Returns null for a null id or a missing file; an IndexOutOfBounds or NullPointer exception
     * during decoding is printed and also gives null.
     */
    fun loadBadgeBitmap(badgeId: String?): Bitmap? {
        if (badgeId == null) {
            return null
        }

        try {
            val dir: File = AppUtils.getZipDir(context)
            val f = File(dir, badgeId)
            if (f.exists()) {
                return ImageLoader.decodeFileBitmap(f)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return null
    }

    private fun downloadBadge(url: String?, badgeId: String?, listener: DownloadManager.GiftDownRecordListener?) {
        if (context == null) {
            return
        }
        // Each missing badge gets its own thread running BadgeDownloadTask, with the URL, id and
        // listener.
        Thread(BadgeDownloadTask(this, url, badgeId, listener)).start()
    }

    /**
     * A level below the size of the user_level_name array picks its name by index. Higher levels
     * look for a custom level whose uid matches; entries that are null or have uid 0 are skipped.
     * Otherwise the default name is returned.
     */
    fun getLevelName(uid: Long, wlevel: Int): String? {
        var levelName = "自封神"
        val levelNames = context.resources
            .getStringArray(R.array.user_level_name)
        if (wlevel < levelNames.size) {
            levelName = levelNames[wlevel]
        } else {
            val levelList: List<UserCustomLevel?>? = ZalvoTiaApplication.getUserCustomLevels()
            if (levelList == null || levelList.size <= 0) {
                return levelName
            }
            // The uid is compared as text: uid 1001 matches a custom entry whose uid is 1001, and
            // that entry's levelName is returned.
            for (i in levelList.indices) {
                if (levelList[i] != null && levelList[i]!!.uid != 0) {
                    if (TextUtils.equals("" + uid, "" + levelList[i]!!.uid)) {
                        return levelList[i]!!.levelName
                    }
                }
            }
        }
        return levelName
    }

    /**
     * Each getter returns the lazy layout; the first call inflates it, and later calls return the
     * same view.
     */
    private fun getFrameDressupView() = frameView

    private fun getCarDressupView() = carView

    private fun getBadgeDressupView() = badgeView

    private fun getBubbleDressupView() = bubbleView

    private fun getInfoCardDressupView() = infoCardView

    private fun getMicCircleDressupView() = micCircleView

    private fun getEnterRoomDressupView() = enterRoomView

}
