/*
 * Plays one-off SVGA animations for voice-room game events in a single overlay view holding
 * voiceGameSvg inside voiceGameLayout. Each show or disappear method takes a parsed movie cached
 * on VoiceGameSvgaHelper; when it is still null, the method calls the helper's matching load or
 * play method, reports false through callBack and returns without touching the view. Otherwise it
 * sizes voiceGameSvg from the screen width, sets this view's top margin, installs a finish
 * callback, makes both views visible and starts playback. reset puts the size, scale type,
 * visibility and margin back between plays, and detaching from the window stops and clears
 * playback.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.VoiceGameSvgaHelper
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import kotlinx.android.synthetic.main.view_voice_game_svg.view.*

class VoiceGameSvgManagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Prefix passed to LogUtil2.log so the margin traces from this view can be filtered.
         */
        const val TAG = "VoiceGameSvgManagerView : "
    }

    // Lazy, so it is read once on first use and every later layout in this view reuses the same
    // width.
    private val screenWidth by lazy { getScreenWidth(context) }
    private var svgVisible = false
    private var svgAttached = false

    init {
        // Inflating with this as root attaches the layout's children to this ConstraintLayout,
        // which is what makes voiceGameSvg and voiceGameLayout reachable through the synthetic
        // accessors.
        LayoutInflater.from(context).inflate(R.layout.view_voice_game_svg, this)
        svgVisible = true
        svgAttached = true
    }

    // Stops and clears the SVGA player when the view leaves the window, so a running animation is
    // not left playing on a detached view.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            if (voiceGameSvg != null) {
                voiceGameSvg.stopAnimation()
                voiceGameSvg.clear()
            }
        } catch (e: Exception) {
        }
    }
    fun showVideoPkStartSvga(
        context: Context,
        leftImage: String,
        rightImage: String,
        callBack: ((Boolean) -> Unit)? = null
    ) {
        // The 1v1 movie must already be cached; on a miss the helper is asked to prepare it and
        // the caller gets false, so callers should expect to retry later.
        val videoItem =
            VoiceGameSvgaHelper.oneVsOneExtra ?: let {
                VoiceGameSvgaHelper.play1v1StartAnim()
                callBack?.invoke(false)
                return
            }
        voiceGameSvg.setCallback(ShowVideoPkStartSvgaCallback(this, callBack))
        // Both the container and the player are stretched to the screen width and full parent
        // height so the 1v1 intro covers the screen over a dimmed background.
        voiceGameLayout.layoutParams = voiceGameLayout.layoutParams.apply {
            width = screenWidth
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        voiceGameSvg.layoutParams = voiceGameSvg.layoutParams.apply {
            width = screenWidth
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Color.parseColor reads #AARRGGBB, so 7f gives the black background about half opacity.
        voiceGameLayout.setBackgroundColor(Color.parseColor("#7f000000"))
        voiceGameSvg.scaleType = ImageView.ScaleType.CENTER_CROP
        this@VoiceGameSvgManagerView.setVisibleOrGoneSafe(true)
        voiceGameSvg.setVisibleOrGoneSafe(true)
        val dynamicItem = SVGADynamicEntity()
        // Avatars are loaded off the main thread, playback starts back on it
        runOnBackground {
            LogUtil2.logMessage(" isPlay runOnBackground")
            // Blocking decode, done here only because this block runs on the background thread;
            // the arguments 3, white and the default head drawable are passed unchanged to
            // ImageLoader.decodeRoundedBitmap.
            val left = ImageLoader.decodeRoundedBitmap(context, leftImage,3,R.color.white,R.drawable.icon_head_default)
            // The second argument is the layer key inside the SVGA movie; the bitmap replaces that
            // layer only if the movie contains the key.
            dynamicItem.setDynamicImage(left, "img_298")
            val right = ImageLoader.decodeRoundedBitmap(context, rightImage,3,R.color.white,R.drawable.icon_head_default)
            dynamicItem.setDynamicImage(right, "img_338")
            runOnMainThread({
                LogUtil2.logMessage(" isPlay onMainThread")
                // The movie is attached only after both avatars are set on dynamicItem, so
                // playback never starts with the layers still unset.
                voiceGameSvg.setVideoItem(videoItem, dynamicItem)
                voiceGameSvg.startAnimation()
            })
        }
    }
    // end is handed only to the finish callback object; callBack gets false immediately when the
    // start movie is not cached yet.
    fun showTeamPkSvg(context: Context,callBack: ((Boolean) -> Unit)? = null,end:(()->Unit)? = null) {
        val videoItem =  VoiceGameSvgaHelper.pkBgStart ?: let {
            VoiceGameSvgaHelper.loadTeamPkSvgs()
            callBack?.invoke(false)
            return
        }
        // Height is 1.333 times the width; with a 1080 px screen that is 1439.64, truncated to
        // 1439.
        voiceGameSvg.layoutParams = voiceGameSvg.layoutParams.apply {
            width = screenWidth
            height = (screenWidth*1.333).toInt()
        }
        // Top margin is the designed position minus the offset scaled from a 750-wide layout
        val realMarginTop = context.dpToPx(164)
        // Scales the movie's 328-unit offset on a 750-wide design to real pixels; with screenWidth
        // 1080 that is 1080*328/750 = 472.32, truncated to 472, so a realMarginTop of 492 gives a
        // top margin of 20.
        val nowMarginTop = (screenWidth * 328 * 1f / 750).toInt()
        LogUtil2.log(TAG,"real : $realMarginTop , now : $nowMarginTop")
        // Writing layoutParams back, not only mutating it, makes the view request a new layout
        // with the changed margin.
        this.layoutParams = (this.layoutParams as? MarginLayoutParams)?.apply {
            this.topMargin = realMarginTop - nowMarginTop
        }
        voiceGameSvg.setCallback(ShowTeamPkSvgCallback(this, end, callBack))
        this.setVisibleOrGoneSafe(true)
        voiceGameSvg.setVisibleOrGoneSafe(true)
        // No scaleType is set here, so the player keeps whatever the previous call or reset left
        // (FIT_XY after reset, CENTER_CROP after the box or chaos animations).
        voiceGameSvg.setVideoItem(videoItem)
        voiceGameSvg.startAnimation()
    }

    // Nicknames are optional; when both are null or empty, the movie plays without text layers.
    fun showChaosPkCutDown(context: Context, nickNameLeft: String?, nickNameRight: String?, callBack: ((Boolean) -> Unit)? = null) {
        val videoItem = VoiceGameSvgaHelper.chaosStart ?: let {
            VoiceGameSvgaHelper.playChaosStartAnim()
            callBack?.invoke(false)
            return
        }
        // Square player, one screen width on each side; the margin below uses the same 750-wide
        // scaling as the team PK methods with a 245-unit offset.
        voiceGameSvg.layoutParams = voiceGameSvg.layoutParams.apply {
            width = screenWidth
            height = screenWidth
        }
        val realMarginTop = context.dpToPx(274)
        val nowMarginTop = (screenWidth * 245 * 1f / 750).toInt()
        LogUtil2.log(TAG,"real : $realMarginTop , now : $nowMarginTop")
        this.layoutParams = (this.layoutParams as? MarginLayoutParams)?.apply {
            this.topMargin = realMarginTop - nowMarginTop
        }
        voiceGameSvg.scaleType = ImageView.ScaleType.CENTER_CROP
        voiceGameSvg.setCallback(ShowChaosPkSvgCallback(callBack))
        this.setVisibleOrGoneSafe(true)
        voiceGameSvg.setVisibleOrGoneSafe(true)
        if (nickNameLeft.isNullOrEmpty() && nickNameRight.isNullOrEmpty()) {
            voiceGameSvg.setVideoItem(videoItem)
        } else {
            val dynamicItem = SVGADynamicEntity()
            // One shared paint for both names; textSize 28 is in pixels, so it does not scale with
            // screen density.
            val textPaint = TextPaint().apply {
                color = Color.WHITE
                textSize = 28.0f
                alpha = 255
            }
            var leftResText = nickNameLeft ?: ""
            var rightResText = nickNameRight ?: ""
            // Names longer than 6 characters are cut to their first 5 plus "...", so "abcdefg"
            // becomes "abcde..." while a 6-character name is kept whole; lengths count UTF-16
            // units.
            if (leftResText.length > 6) {
                leftResText = leftResText.substring(0, 5) + "..."
            }
            if (rightResText.length > 6) {
                rightResText = rightResText.substring(0, 5) + "..."
            }
            // "index" and "index1" are the movie's text layer keys for the left and right names;
            // setHidden(false) makes sure both layers are drawn.
            dynamicItem.setDynamicText(leftResText, textPaint, "index")
            dynamicItem.setDynamicText(rightResText, textPaint, "index1")
            dynamicItem.setHidden(false, "index")
            dynamicItem.setHidden(false, "index1")
            // Here the drawable is built and set directly rather than through setVideoItem, but
            // startAnimation below still plays it.
            val drawable = SVGADrawable(videoItem, dynamicItem)
            voiceGameSvg.setImageDrawable(drawable)
        }
        voiceGameSvg.startAnimation()
    }
    // resID must name a decodable drawable resource; its bitmap replaces the img_16 layer of the
    // box movie.
    fun showBoxSvga(context: Context,callBack: ((Boolean) -> Unit)? = null, resID: Int) {
        val videoItem = VoiceGameSvgaHelper.openBox ?: let {
            VoiceGameSvgaHelper.playOpenBoxAnim()
            callBack?.invoke(false)
            return
        }
        // Fixed 700 x 700 px and a fixed 360 px offset, unlike the other methods, so this layout
        // does not scale with screen width.
        voiceGameSvg.layoutParams = voiceGameSvg.layoutParams.apply {
            width = 700
            height = 700
        }
        val realMarginTop = context.dpToPx(344)
        val nowMarginTop = (360)
        LogUtil2.log(TAG ,"real : $realMarginTop , now : $nowMarginTop")
        this.layoutParams = (this.layoutParams as? MarginLayoutParams)?.apply {
            this.topMargin = realMarginTop - nowMarginTop
        }
        voiceGameSvg.scaleType = ImageView.ScaleType.CENTER_CROP
        voiceGameSvg.setCallback(VoiceGameSvgCallback(this, callBack))
        this.setVisibleOrGoneSafe(true)
        voiceGameSvg.setVisibleOrGoneSafe(true)
        val dynamicItem = SVGADynamicEntity()
        // Decoded on the calling thread, so the whole method runs synchronously on whichever
        // thread calls it.
        val bitmap = BitmapFactory.decodeResource(resources, resID)
        dynamicItem.setDynamicImage(bitmap, "img_16")
        val drawable = SVGADrawable(videoItem, dynamicItem)
        voiceGameSvg.setImageDrawable(drawable)
        voiceGameSvg.startAnimation()
    }

    // Same layout scheme as showTeamPkSvg, with a 162 dp target and a 332-unit offset, so the
    // closing movie lines up with the opening one.
    fun disappearTeamPkSvg(context: Context,callBack: ((Boolean) -> Unit)? = null,) {
        val videoItem =  VoiceGameSvgaHelper.pkDisappear ?: let {
            VoiceGameSvgaHelper.loadTeamPkSvgs()
            callBack?.invoke(false)
            return
        }
        voiceGameSvg.layoutParams = voiceGameSvg.layoutParams.apply {
            width = screenWidth
            height = (screenWidth*1.333).toInt()
        }
        val realMarginTop = context.dpToPx(162)
        val nowMarginTop = (screenWidth * 332 * 1f / 750).toInt()
        LogUtil2.log(TAG,"real : $realMarginTop , now : $nowMarginTop")
        this.layoutParams = (this.layoutParams as? MarginLayoutParams)?.apply {
            this.topMargin = realMarginTop - nowMarginTop
        }
        voiceGameSvg.setCallback(DisappearTeamPkSvgCallback(callBack))
        this.setVisibleOrGoneSafe(true)
        voiceGameSvg.setVisibleOrGoneSafe(true)
        voiceGameSvg.setVideoItem(videoItem)
        voiceGameSvg.startAnimation()
    }

    // Player is 0.52 times the screen width tall (561 px on a 1080 px screen) and sits 118 dp from
    // the top; the margin is not offset-corrected.
    fun showLoveBg(context: Context,callBack: ((Boolean) -> Unit)? = null, ) {
        val videoItem =  VoiceGameSvgaHelper.loveBg ?: let {
            VoiceGameSvgaHelper.loadLoveSvgs()
            callBack?.invoke(false)
            return
        }
        voiceGameSvg.layoutParams = voiceGameSvg.layoutParams.apply {
            width = screenWidth
            height = (screenWidth*0.52).toInt()
        }
        this.layoutParams = (this.layoutParams as? MarginLayoutParams)?.apply {
            this.topMargin = context.dpToPx(118)
        }
        voiceGameSvg.setCallback(VoiceGameFinishCallbackAdapter(callBack))
        this.setVisibleOrGoneSafe(true)
        voiceGameSvg.setVisibleOrGoneSafe(true)
        voiceGameSvg.setVideoItem(videoItem)
        voiceGameSvg.startAnimation()
    }

    // Mirrors showLoveBg's size and margin so the closing love movie replaces the opening one in
    // the same place.
    fun disappearLoveBg(context: Context,callBack: ((Boolean) -> Unit)? = null,) {
        val videoItem =  VoiceGameSvgaHelper.loveDisappear ?: let {
            VoiceGameSvgaHelper.loadLoveSvgs()
            callBack?.invoke(false)
            return
        }
        voiceGameSvg.layoutParams = voiceGameSvg.layoutParams.apply {
            width = screenWidth
            height = (screenWidth*0.52).toInt()
        }
        this.layoutParams = (this.layoutParams as? MarginLayoutParams)?.apply {
            this.topMargin = context.dpToPx(118)
        }
        voiceGameSvg.setCallback(DisappearLoveBgCallback(callBack))
        this.setVisibleOrGoneSafe(true)
        voiceGameSvg.setVisibleOrGoneSafe(true)
        voiceGameSvg.setVideoItem(videoItem)
        voiceGameSvg.startAnimation()
    }

    // headUrl must hold at least six URLs; indexes 0 to 5 are read on the background thread, so a
    // shorter list throws there rather than in the caller.
    fun showVideo3v3PkStartSvga(context: Context,headUrl :List<String> ,callBack: ((Boolean) -> Unit)? = null) {
        val videoItem =
            VoiceGameSvgaHelper.threeVsThreeStart ?: let {
                VoiceGameSvgaHelper.play3v3StartAnim()
                callBack?.invoke(false)
                return
            }
        // Unlike the 1v1 method, which passes callBack to ShowVideoPkStartSvgaCallback, this one
        // gives it to SvgFinishedHandler, together with this view.
        voiceGameSvg.setCallback(SvgFinishedHandler(this, callBack))
        voiceGameLayout.layoutParams = voiceGameLayout.layoutParams.apply {
            width = screenWidth
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        voiceGameSvg.layoutParams = voiceGameSvg.layoutParams.apply {
            width = screenWidth
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        voiceGameLayout.setBackgroundColor(Color.parseColor("#7f000000"))
        voiceGameSvg.scaleType = ImageView.ScaleType.CENTER_CROP
        this@VoiceGameSvgManagerView.setVisibleOrGoneSafe(true)
        voiceGameSvg.setVisibleOrGoneSafe(true)
        val dynamicItem = SVGADynamicEntity()
        runOnBackground {
            LogUtil2.logMessage(" isPlay runOnBackground")
            if (context != null) {
                // Six avatars go to six layer keys in list order; reordering the list swaps which
                // avatar fills which slot.
                val salversHead21 = ImageLoader.decodeRoundedBitmap(context, headUrl[0],3,R.color.white,R.drawable.icon_head_default)
                dynamicItem.setDynamicImage(salversHead21,"img_298")
                val salversHead22 = ImageLoader.decodeRoundedBitmap(context, headUrl[1],3,R.color.white,R.drawable.icon_head_default)
                dynamicItem.setDynamicImage(salversHead22,"img_299")
                val salversHead23 = ImageLoader.decodeRoundedBitmap(context, headUrl[2],3,R.color.white,R.drawable.icon_head_default)
                dynamicItem.setDynamicImage(salversHead23,"img_334")
                val salversHead24 =ImageLoader.decodeRoundedBitmap(context, headUrl[3],3,R.color.white,R.drawable.icon_head_default)
                dynamicItem.setDynamicImage(salversHead24,"img_335")
                val salversHead25 = ImageLoader.decodeRoundedBitmap(context, headUrl[4],3,R.color.white,R.drawable.icon_head_default)
                dynamicItem.setDynamicImage(salversHead25,"img_336")
                val salversHead26 = ImageLoader.decodeRoundedBitmap(context, headUrl[5],3,R.color.white,R.drawable.icon_head_default)
                dynamicItem.setDynamicImage(salversHead26,"img_337")
            }
            runOnMainThread({
                LogUtil2.logMessage(" isPlay onMainThread")
                voiceGameSvg.setVideoItem(videoItem, dynamicItem)
                voiceGameSvg.startAnimation()
            })
        }
    }

    // Returns the view to its neutral state for the next play: FIT_XY, hidden, full screen width
    // with wrap-content height and no top margin; voiceGameLayout's size and background are left
    // as they are.
    fun reset() {
        voiceGameSvg.scaleType = ImageView.ScaleType.FIT_XY
        this.setVisibleOrGoneSafe(false)
        voiceGameSvg.layoutParams = voiceGameSvg.layoutParams.apply {
            width = screenWidth
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        this.layoutParams = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = 0
        }
    }

    // Player is a third of the screen width on each side (360 px on a 1080 px screen), placed 132
    // dp from the top.
    fun showLoveCutDown(context: Context,callBack: ((Boolean) -> Unit)? = null) {
        val videoItem = VoiceGameSvgaHelper.loveCutDown ?: let {
            VoiceGameSvgaHelper.loadLoveSvgs()
            callBack?.invoke(false)
            return
        }
        voiceGameSvg.layoutParams = voiceGameSvg.layoutParams.apply {
            width = screenWidth/3
            height = screenWidth/3
        }
        this.layoutParams = (this.layoutParams as? MarginLayoutParams)?.apply {
            this.topMargin = context.dpToPx(132)
        }
        voiceGameSvg.setCallback(ShowLoveCutDownCallback(callBack))
        this.setVisibleOrGoneSafe(true)
        voiceGameSvg.setVisibleOrGoneSafe(true)
        voiceGameSvg.setVideoItem(videoItem)
        voiceGameSvg.startAnimation()
    }

    fun showTeamPkCutDown(context: Context, callBack: ((Boolean) -> Unit)? = null) {
        // A missing countdown movie triggers loadTeamPkSvgs, the same loader used by the team PK
        // start and disappear methods.
        val videoItem = VoiceGameSvgaHelper.pkCutStart ?: let {
            VoiceGameSvgaHelper.loadTeamPkSvgs()
            callBack?.invoke(false)
            return
        }
        voiceGameSvg.layoutParams = voiceGameSvg.layoutParams.apply {
            width = screenWidth
            // Height is 0.827 times the width, 893 px for a 1080 px screen; the margin below
            // reuses the 245-unit offset with a 284 dp target.
            height = (screenWidth*0.827).toInt()
        }
        val realMarginTop = context.dpToPx(284)
        val nowMarginTop = (screenWidth * 245 * 1f / 750).toInt()
        LogUtil2.log(TAG,"real : $realMarginTop , now : $nowMarginTop")
        this.layoutParams = (this.layoutParams as? MarginLayoutParams)?.apply {
            this.topMargin = realMarginTop - nowMarginTop
        }
        voiceGameSvg.setCallback(ShowTeamPkCutDownCallback(callBack))
        this.setVisibleOrGoneSafe(true)
        voiceGameSvg.setVisibleOrGoneSafe(true)
        voiceGameSvg.setVideoItem(videoItem)
        voiceGameSvg.startAnimation()
    }
}
