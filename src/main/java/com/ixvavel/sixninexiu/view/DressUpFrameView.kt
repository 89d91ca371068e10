/*
 * Previews one dress-up item inside a FrameLayout, picking a lazily inflated layout by the tab id
 * and filling it with the current user's avatar or nickname and the goods' images or SVGA.
 * showDressUp clears the frame, adds one layout and hands image loading to Glide, ImageLoader or
 * the shared SVGA parser. The enter-room preview runs one of two AnimatorSet timelines,
 * playSlideAnim or playLevelAnim, which share the animSet field and can be replayed from a copy.
 * Nickname previews go through bindNicknameBadge, which appends level and badge images as spans.
 * Badge images come from a cached file or from a download started on a background thread.
 */
package com.ixvavel.sixninexiu.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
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
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ScreenUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.SvgGiftDownloadHelper
import com.ixvavel.sixninexiu.common.util.SvgaAnimationManager
import com.ixvavel.sixninexiu.common.util.SvgaImageCallback
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import java.io.File
import java.lang.ref.SoftReference
import java.net.URL

class DressUpFrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Each preview layout is inflated at most once, with attachToRoot false, and the same instance
     * is reused on every showDressUp call, so state set on its children (listeners, visibility)
     * carries over between items.
     */
    private val frameDressupView by lazy { LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_frame, this, false) }
    private val carDressupView by lazy { LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_car, this, false) }
    private val badgeDressupView by lazy { LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_badge_2, this, false) }
    private val anchorBadgeDressupView by lazy { LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_badge_anchor, this, false) }
    private val bubbleDressupView by lazy { LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_bubble, this, false) }
    private val infoCardDressupView by lazy { LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_infocard, this, false) }
    private val micCircleDressupView by lazy { LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_mic_circle, this, false) }
    private val enterRoomDressupView by lazy { LayoutInflater.from(context).inflate(R.layout.layout_my_dressup_enterroom, this, false) }

    /**
     * One parser instance, from shareParser(), decodes every mic-circle SVGA this view shows.
     */
    val mSVGAParser: SVGAParser = SVGAParser.shareParser()
    /**
     * Timeline of the last enter-room animation built; non-first replays copy whichever set is
     * stored here.
     */
    var animSet : AnimatorSet? = null

    /**
     * Replaces the preview on every call. Tab 1 frame, 2 car, 3 badge, 4 chat bubble, 5 info card,
     * 6 mic circle, 7 enter-room, anything else a fixed notice. useGid only matters for the car
     * tab.
     */
    fun showDressUp(dressUpTab: DressUpTab, dressUpGoods: DressUpGoods, video_dress_up_anim: LiveRoomGiftView, useGid: Boolean = false) {
        // Clears the previous preview so that only one layout is ever attached, and so that
        // re-adding a reused lazy view does not fail because it already has this parent.
        this.removeAllViews()
        when(dressUpTab.id) {
            1 -> {
                this.addView(frameDressupView)
                // With no logged-in user the avatar is left as it is and only the frame animation
                // loads.
                AppGlobals.currentUser?.let {
                    ImageLoader.loadHeadImage(context, it.avatarUrl120, frameDressupView.findViewById(R.id.iv_dressup_avatar))
                }
                // The frame animation is looked up by dressUpGoods.frame_id rather than by an
                // image url.
                SvgaAnimationManager.getInstance().startAnimation(frameDressupView.findViewById(R.id.svga_dressup_frame), dressUpGoods.frame_id)
            }
            2 -> {
                this.addView(carDressupView)
                ImageLoader.loadUrlWithResPlaceholder(context, dressUpGoods.imgurl, carDressupView.findViewById(R.id.iv_my_dressup_car), R.drawable.icon_my_dressup_car_default)
                // If the chosen id is null, the play button is hidden and has no click handler.
                val gid = if (useGid) dressUpGoods.gid else dressUpGoods.id
                // The same id keys both the lookup of the local car resource path and the click
                // handler.
                if (gid != null) {
                    // The play button is only shown when the car animation is available
                    carDressupView.findViewById<ImageView>(R.id.iv_my_dressup_car_play)?.setVisibleOrGoneSafe(
                            dressUpGoods.is_resources == 1 || !TextUtils.isEmpty(SvgGiftDownloadHelper.ResourcePathUtils.getResourcePath(gid, SvgGiftDownloadHelper.TYPE_MP4_CAR)))
                    LogUtil2.debug("dressUpGoods[0] " + dressUpGoods.toString())
                    // The handler gets this view, the goods, the chosen id and the shared
                    // LiveRoomGiftView that the car animation is played in.
                    carDressupView.findViewById<ImageView>(R.id.iv_my_dressup_car_play)?.setOnClickListener(SelectableAdapter(this, dressUpGoods, gid, video_dress_up_anim))
                } else {
                    carDressupView.findViewById<ImageView>(R.id.iv_my_dressup_car_play)?.setVisibleOrGoneSafe(false)
                    // Because the car layout is reused, the listener left by an earlier item must
                    // be removed here, or the hidden button would still carry it.
                    carDressupView.findViewById<ImageView>(R.id.iv_my_dressup_car_play)?.setOnClickListener(null)
                }
            }
            3 -> {
                // Nothing is added for this tab when there is no current user. Anchors get the
                // anchor layout unless badge_id contains "20200720003"; everyone else gets the
                // nickname-plus-badge text.
                AppGlobals.currentUser?.let { user ->
                    if (user.is_anchor == 1 && !dressUpGoods.badge_id.contains("20200720003")) {
                        this.addView(anchorBadgeDressupView)
                        // imgurl is preferred, and url is used only when imgurl is null or empty.
                        Glide.with(context).load(if(TextUtils.isEmpty(dressUpGoods.imgurl)) dressUpGoods.url else dressUpGoods.imgurl).into(anchorBadgeDressupView.findViewById(R.id.iv_badge_anchor))
                    } else {
                        this.addView(badgeDressupView)
                        badgeDressupView.findViewById<RoundTextView>(R.id.tv_my_dressup_badge)?.let {
                            // Fills the rounded text view with the nickname, the level image and
                            // the badge image.
                            bindNicknameBadge(it, dressUpGoods)
                        }
                    }
                }
            }
            4 -> {
                this.addView(bubbleDressupView)
                // The nickname text, with its level image but no badge because null is passed, is
                // set only when a user is logged in.
                AppGlobals.currentUser?.let { user ->
                    bubbleDressupView.findViewById<TextView>(R.id.tv_nickname).text = user.nickname
                    bubbleDressupView.findViewById<TextView>(R.id.tv_nickname).let {
                        bindNicknameBadge(it, null)
                    }
                }
                // Density is rounded, halved and clamped to 1.0..1.5: density 2.0 gives 1.0,
                // density 3.0 gives 1.5, and density 4.0 gives 2.0, which is capped at 1.5.
                val scale = Math.max(Math.min(Math.round(ScreenUtils.getScreenDensity()) / 2.0f, 1.5f), 1.0f)
                // Padding is zero at scale 1.0; at scale 1.5 it is half of dpToPx(context, 3).
                val padding = dpToPx(context, 3) * (scale - 1)
                // The bubble needs all of its image parts before it is drawn
                dressUpGoods.chat_path?.takeIf { it.size >= 5 }?.let {
                    // Lists with fewer than five entries are skipped whole. An entry is also
                    // skipped when it is empty or when the container child at its index is missing
                    // (getChildAt returns null) or is not an ImageView.
                    it.forEachIndexed { index, s ->
                        if(!TextUtils.isEmpty(s) && findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index) is ImageView) {
                            val view = bubbleDressupView.findViewById<ConstraintLayout>(R.id.cl_bubble_container).getChildAt(index) as ImageView
                            // Only the first part gets the padding as margins and is loaded as a
                            // File into DressUpFrameTarget. The other parts are loaded as Bitmaps
                            // into BitmapScaleTarget, and both targets receive the same padding.
                            if(index == 0) {
                                (view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(padding.toInt(), padding.toInt(), padding.toInt(), padding.toInt())
                                Glide.with(context).asFile().load(s).into(DressUpFrameTarget(view, this, padding.toInt()))
                            } else {
                                Glide.with(context).asBitmap().load(s).into(BitmapScaleTarget(view, this, padding.toInt()))
                            }
                        }
                    }
                }
            }
            5 -> {
                this.addView(infoCardDressupView)
                AppGlobals.currentUser?.let {
                    infoCardDressupView.findViewById<TextView>(R.id.tv_infocard_nickname).text = it.nickname
                    ImageLoader.loadHeadImage(context, it.avatarUrl120, infoCardDressupView.findViewById(R.id.iv_infocard_avatar))
                }
                // The text label over the card background is always hidden in this preview.
                infoCardDressupView.findViewById<TextView>(R.id.tv_infocard_bg).setVisibleOrGoneSafe(false)
                // The nameplate background and its frame are loaded from two separate goods
                // fields.
                ImageLoader.loadUrlFullCache(context, dressUpGoods.nameplate_img, infoCardDressupView.findViewById(R.id.iv_infocard_bg))
                ImageLoader.loadHeadImage(context, dressUpGoods.nameplate_frame, infoCardDressupView.findViewById(R.id.iv_infocard_frame))
            }
            6 -> {
                this.addView(micCircleDressupView)
                AppGlobals.currentUser?.let {
                    ImageLoader.loadHeadImage(context, it.avatarUrl120, micCircleDressupView.findViewById(R.id.iv_miccircle_avatar))
                }
                // Runs only if the layout has the SVGA view: it is made visible, and
                // clearsAfterDetached is set so it clears when detached.
                micCircleDressupView.findViewById<SVGAImageView>(R.id.svga_miccircle)?.let {
                    micCircleDressupView.findViewById<SVGAImageView>(R.id.svga_miccircle).visibility = VISIBLE
                    micCircleDressupView.findViewById<SVGAImageView>(R.id.svga_miccircle).clearsAfterDetached = true
                }
                // With an empty imgurl no decode starts. A malformed string makes the URL
                // constructor throw MalformedURLException.
                if (!TextUtils.isEmpty(dressUpGoods.imgurl)){
                    // The callback receives the target view only through a SoftReference.
                    mSVGAParser.decodeFromURL(URL(dressUpGoods.imgurl), SvgaImageCallback(SoftReference(micCircleDressupView.findViewById<SVGAImageView>(R.id.svga_miccircle))), null)
                }
            }
            7 -> {
                this.addView(enterRoomDressupView)
                AppGlobals.currentUser?.let {
                    // The preview line is the current user's nickname followed by a fixed suffix.
                    enterRoomDressupView.findViewById<TextView>(R.id.tv_enter_content).text = "${it.nickname} 进入直播间"
                }
                Glide.with(context).load(dressUpGoods.imgurl).into(enterRoomDressupView.findViewById(R.id.iv_enterroom_bg))
                // The plain slide is used when either special image is missing; the level
                // animation needs both the icon and the light.
                if(TextUtils.isEmpty(dressUpGoods.special_sao) || TextUtils.isEmpty(dressUpGoods.special_icon)) {
                    playSlideAnim(enterRoomDressupView.findViewById(R.id.cl_enterroom_container), true)
                } else {
                    Glide.with(context).load(dressUpGoods.special_icon).into(enterRoomDressupView.findViewById(R.id.iv_star))
                    Glide.with(context).load(dressUpGoods.special_sao).into(enterRoomDressupView.findViewById(R.id.iv_light))
                    // isFirst true makes the level timeline be rebuilt for these views instead of
                    // copied.
                    playLevelAnim(enterRoomDressupView.findViewById(R.id.cl_enterroom_container), findViewById(R.id.iv_star), findViewById(R.id.iv_light), true)
                }
            }
            else -> {
                // Builds a white 14sp notice for tab ids this view has no layout for.
                context?.let {
                    val contentTv = TextView(it).apply {
                        setTextColor(ContextCompat.getColor(it, R.color.white))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        text = "应用版本过低，请升级版本后查看！"
                    }
                    this.addView(contentTv)
                    // The cast works only after addView, which gives the TextView default
                    // FrameLayout.LayoutParams; before that its layoutParams are null.
                    contentTv.layoutParams = (contentTv.layoutParams as FrameLayout.LayoutParams).apply {
                        height = FrameLayout.LayoutParams.MATCH_PARENT
                        width = FrameLayout.LayoutParams.MATCH_PARENT
                    }
                    contentTv.gravity = Gravity.CENTER
                }
            }
        }
    }

    /**
     * Builds a fresh two-step timeline when isFirst is true or nothing is stored yet. Otherwise it
     * replays a copy of the stored set, which may be the level timeline if that was built last.
     */
    internal fun playSlideAnim(slideView: View, isFirst: Boolean) {
        if(animSet == null || isFirst) {
            animSet = AnimatorSet()
            val screenWidth = AppGlobals.getShortSide(context)
            // Both steps move by the screen's short side. The view slides in over 500 ms, waits
            // 1500 ms after the first step ends, then slides out over 500 ms, about 2.5 s in
            // total.
            val scaleSet = ObjectAnimator.ofFloat(slideView, "translationX", screenWidth.toFloat(), 0f).setDuration(500)
            val scaleSet2 = ObjectAnimator.ofFloat(slideView, "translationX", 0f, -screenWidth.toFloat()).setDuration(500)
            scaleSet2.startDelay = 1500
            // The listener is added to the set, so it fires when the whole sequence ends, not
            // after each step.
            addSlideEndListener(slideView)
            animSet?.playSequentially(scaleSet, scaleSet2)
        } else {
            // The copy replays the stored timeline without building new animators.
            animSet = animSet?.clone()
        }
        animSet?.start()
    }

    private fun addSlideEndListener(slideView: View) {
        animSet?.addListener(SlideEndListener(this, slideView))
    }

    /**
     * Resets all three views and hides the star icon before any timeline starts. The light and
     * star only appear once the slide-in has ended.
     */
    internal fun playLevelAnim(slideView: View, scaleView: View, lightView: View, isFirst: Boolean) {
        slideView.clearAnimation()
        scaleView.clearAnimation()
        lightView.clearAnimation()
        scaleView.visibility = INVISIBLE
        val screenWidth = AppGlobals.getShortSide(context)
        if(animSet == null || isFirst) {
            animSet = AnimatorSet()
            // Slide-in lasts 600 ms; its end listener receives the star and light views.
            val scaleSet = ObjectAnimator.ofFloat(slideView, "translationX", screenWidth.toFloat(), 0f).setDuration(600)
            scaleSet.addListener(ShowViewsOnAnimationEnd(scaleView, lightView))
            // Slide-out starts 3000 ms after the slide-in ends and lasts 1200 ms, so it runs from
            // 3.6 s to 4.8 s.
            val scaleSet2 = ObjectAnimator.ofFloat(slideView, "translationX", 0f, -screenWidth.toFloat())
            scaleSet2.startDelay = 3000
            scaleSet2.duration = 1200

            // Star zoom steps: 0.2 to 1 over 800 ms, back to 0.2 over 800 ms, then to 1.1 over
            // 1400 ms, with both axes scaled together.
            val scaleSet3 = ObjectAnimator.ofFloat(scaleView, "scaleX", 0.2f, 1f).setDuration(800)
            val scaleSet3_ = ObjectAnimator.ofFloat(scaleView, "scaleY", 0.2f, 1f).setDuration(800)
            val scaleSet4 = ObjectAnimator.ofFloat(scaleView, "scaleX", 1f, 0.2f).setDuration(800)
            val scaleSet4_ = ObjectAnimator.ofFloat(scaleView, "scaleY", 1f, 0.2f).setDuration(800)
            val scaleSet5 = ObjectAnimator.ofFloat(scaleView, "scaleX", 0.2f, 1.1f).setDuration(1400)
            val scaleSet5_ = ObjectAnimator.ofFloat(scaleView, "scaleY", 0.2f, 1.1f).setDuration(1400)
            // Grow, shrink, then grow again past full size
            val zoomAnim = AnimatorSet().apply {
                interpolator = LinearInterpolator()
                play(scaleSet3).with(scaleSet3_).before(scaleSet4)
                play(scaleSet4).with(scaleSet4_).before(scaleSet5)
                play(scaleSet5).with(scaleSet5_)
            }
            // With this delay the 3000 ms zoom runs from 0.6 s to 3.6 s, ending just as the
            // slide-out begins.
            zoomAnim.startDelay = 600
            // The light sweeps 145dp to the right between 0.6 s and 2.1 s; its end listener
            // receives both the light and star views.
            val scaleSet7 = ObjectAnimator.ofFloat(lightView, "translationX", 0f, CommonUtil.dpToPx(context, 145f).toFloat())
                    .also {
                        it.duration = 1500
                        it.startDelay = 600
                        it.addListener(HideViewsAnimationListener(this, lightView, scaleView))
                    }
            // The zoom and light sweep start together with the slide-in, and the slide-out is
            // chained after the slide-in rather than after the zoom.
            animSet?.play(scaleSet)?.with(zoomAnim)?.with(scaleSet7)?.before(scaleSet2)
            addLevelEndListener(slideView, scaleView, lightView)
        } else {
            // Replays a copy of the stored set; the views passed to this call are only reset
            // above, not re-bound.
            animSet = animSet?.clone()
        }
        animSet?.start()
    }

    private fun addLevelEndListener(slideView: View, scaleView: View, lightView: View) {
        animSet?.addListener(DressUpAnimationListener(this, slideView, scaleView, lightView))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }


    /**
     * Does nothing without a current user. Otherwise it builds "nickname [levelbadge] badgeId" and
     * lays image spans over the placeholder and the id, so each of those words is drawn as a
     * picture.
     */
    internal fun bindNicknameBadge(textView: TextView, dressUpGoods: DressUpGoods?) {
        AppGlobals.currentUser?.let { user ->
            val name = user.nickname
            val ssb = SpannableStringBuilder(name)
            // Anchors show a host level icon from creditlevel as a drawable resource; others show
            // a user level bitmap built from wealthlevel and uid.
            val wealthBitmap = if (user.is_anchor == 1) {
                val resId = AppUtils.getHostLevelIcon(user.creditlevel)
                BitmapFactory.decodeResource(resources, resId)
            } else {
                AppUtils.getUserLevelBitmap(context, user.wealthlevel, user.uid.toString())
            }
            if (wealthBitmap != null) {
                val levelStr = " [levelbadge]"
                ssb.append(levelStr)
                val imageSpan = ResizableImageSpan(context, wealthBitmap)
                // For nickname "Ann" the text is "Ann [levelbadge]". The search finds
                // "[levelbadge]" at 4, and the span covers 4 to 16, leaving the space unspanned.
                val imgStartSignIndex = ssb.indexOf(levelStr.substring(1), 0, false)
                ssb.setSpan(imageSpan, imgStartSignIndex, imgStartSignIndex + levelStr.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            dressUpGoods?.let { goods ->
                val bitmap = if (TextUtils.equals(goods.badge_id, "20200720003")) {
                    // Rank badge: use the local dan/grade icon when no image url is given
                    if (TextUtils.isEmpty(goods.url) && goods.dan != null) {
                        val imgId = AppUtils.getSuperRankIcon(goods.dan.dan, goods.dan.grade, 0)
                        BitmapFactory.decodeResource(resources, imgId)
                    } else {
                        ImageLoader.loadBitmapFromUrl(context, goods.url)
                    }
                } else {
                    // Returns null when the badge file is not cached yet; a download is started,
                    // and the badge is left out of this text.
                    loadBadgeBitmap(goods.badge_id, textView, goods)
                } ?: return@let
                // A null bitmap or a null badge_id leaves only the badge out; the nickname and
                // level are still set below.
                if (goods.badge_id == null) {
                    return@let
                }
                val badgeStr = " " + goods.badge_id
                ssb.append(badgeStr)
                val imageSpan = ResizableImageSpan(context, bitmap, DynamicDrawableSpan.ALIGN_BASELINE, true)
                // For badge_id "abc" after "Ann [levelbadge]" the text is 20 characters long. The
                // start is 20 - 4 + 1 = 17, just after the space, and the span runs to 20.
                val imgStartSignIndex = ssb.length - badgeStr.length + 1
                ssb.setSpan(imageSpan, imgStartSignIndex, imgStartSignIndex + badgeStr.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            textView.text = ssb
        }
    }

    /**
     * Returns a bitmap only when a file named after badge_id already exists in the zip directory.
     * It returns null when the id is null, when a download is started, or when an index or
     * null-pointer exception is caught.
     */
    fun loadBadgeBitmap(badge_id: String?, textView: TextView, dressUpGoods: DressUpGoods): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            if (badge_id == null) {
                return null
            }
            // Use the cached badge file if present, otherwise download it in the background
            val zipDir = AppUtils.getZipDir(context)
            val decodeFile = File(zipDir, badge_id)
            if (!decodeFile.exists()) {
                // The download url is the configured resource base plus the badge id and ".png".
                val url = DomainConfigManager.getInstance().toResourceUrl("https://assets.example/public/img/badge/") + badge_id + ".png"
                downloadBadge(url, badge_id, textView, dressUpGoods)
            } else {
                bitmap = ImageLoader.decodeFileBitmap(decodeFile)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Runs DressUpLoadTask on a new plain thread, giving it this view, the url, the badge id as
     * the title, the text view and the goods.
     */
    private fun downloadBadge(url: String, title: String?, view: TextView, goods: DressUpGoods) {
        if (context == null) {
            return
        }
        Thread(DressUpLoadTask(this, url, title, view, goods)).start()
    }
}
