/*
 * Builds and manages overlay views stacked over a live video player: an audio-mode panel with an
 * icon and a label, and a placeholder panel with a logo message plus a nested strip that shows a
 * banner of anchor images and a caption. The constructor builds every view, adds both panels to
 * parentLayout, then starts the loading animation on player unless the live type is 18 or 19.
 * Callers then switch the panels through onVideoLoading, onVideoStarted, onVideoEnded,
 * hidePlaceHolders and setAnchorImages, and resize them through applyFullscreen and
 * resizeContainers. The view fields are lateinit and are assigned only in initViews, so every
 * other method relies on construction having run with a non-null context.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.common.net.NetworkManager
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import com.ixvavel.sixninexiu.view.banner.BGABanner

/**
 * 播放器相关UI辅助类
 */
class BannerController(
    var context: Context?,
    var player: LoadingAnimationView?,
    var parentLayout: FrameLayout?,
    var liveType: Int = -1000,
    var aspectRatio:Float = 0.75f //视频比例
) {
    /**
     * Filled with the voice_mode drawable each time onVideoLoading calls showVoiceModeImage.
     */
    private lateinit var audioAnimImage: ImageView  //声音模式动画
    private lateinit var audioAnimContainer: FrameLayout

    private lateinit var placeHolderContainer: FrameLayout
    private lateinit var placeHolderContent: LinearLayout

    private lateinit var placeHolderVideoAnchor: FrameLayout
    /**
     * Starts as screen width times aspectRatio and is replaced by resizeContainers;
     * applyFullscreen uses it as the non-fullscreen height of the placeholder panel.
     */
    private var containerHeight: Int = 0 //占位容器高度
    //主播相关UI
    private lateinit var anchorImgBanner: BGABanner
    private lateinit var anchorText: TextView

    companion object {
        private val TAG = BannerController::class.java.simpleName
    }

    /**
     * initViews runs first; startPlayer only touches player, so it works even if view construction
     * failed.
     */
    init {
        initViews()
        startPlayer()
    }

    private fun initViews() {
        // With a null context nothing is built and every lateinit view stays unassigned.
        val ctx = context ?: return
       try {
           //音频模式图标动画，高度为屏幕宽度乘以比例
           containerHeight = (ScreenUtil2.getScreenWidth(ctx) * aspectRatio).toInt()
           audioAnimContainer = FrameLayout(ctx).apply {
               try {
                   // Full width and containerHeight tall, shifted down by the same top margin
                   // dimension the placeholder panel uses, so the two panels overlap exactly.
                   layoutParams = FrameLayout.LayoutParams(-1, containerHeight)
                   y = resources.getDimension(R.dimen.mb_live_video_margin_top)
               } catch (e: Throwable) {
               }
           }
           audioAnimImage = ImageView(ctx).apply {
               try {
                    layoutParams =
                        FrameLayout.LayoutParams(-2, -2, Gravity.CENTER)
                    // Puts a 24 dp margin on every side of the icon inside the centred panel.
                    val p = DensityUtil2.dip2px(context, 24f)
                    val lp = layoutParams as FrameLayout.LayoutParams
                    lp.setMargins(p, p, p, p)
                } catch (e: Throwable) {
               }
           }
           val audioTips = TextView(ctx).apply {
               try {
                   text = "音频模式"
                   textSize = 15f
                   setTextColor(Color.WHITE)
               } catch (e: Throwable) {
               }
               // Set outside the inner try, so a failure here jumps to the outer catch and skips
               // the rest of the view setup.
               layoutParams = FrameLayout.LayoutParams(-2, -2, Gravity.CENTER)
           }
           audioAnimContainer.addView(audioAnimImage)
           audioAnimContainer.addView(audioTips)
           // Stays hidden until onVideoLoading shows it.
           audioAnimContainer.visibility = View.GONE
          //占位图
           placeHolderContainer = FrameLayout(ctx).apply {
               layoutParams = ViewGroup.LayoutParams(-1, containerHeight)
               setBackgroundResource(R.drawable.shape_live_empty_bg)
               y = resources.getDimension(R.dimen.mb_live_video_margin_top)
           }
           // Centres the logo above its message; the message gets a 15 dp top margin.
           placeHolderContent = LinearLayout(ctx).apply {
               orientation = LinearLayout.VERTICAL
               gravity = Gravity.CENTER
               layoutParams = ViewGroup.LayoutParams(-1, -1)

           }
           val logoImage = ImageView(ctx).apply {
               setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.mblive_play_logo))
           }
           val logoText = TextView(ctx).apply {
               try {
                   text = "暂时没有直播哦"
                   this.textSize = 15f
                   setTextColor(Color.WHITE)
                   layoutParams = LinearLayout.LayoutParams(-2, -2)
                   (layoutParams as LinearLayout.LayoutParams).topMargin =
                       DensityUtil2.dip2px(context, 15f)
               } catch (e: Throwable) {
               }

           }
           placeHolderContent.addView(logoImage)

           placeHolderContent.addView(logoText)
           placeHolderContainer.addView(placeHolderContent)
           // Nested inside the placeholder panel and added after the logo content, so when visible
           // it covers that content; only setAnchorImages with a non-empty list shows it.
           placeHolderVideoAnchor = FrameLayout(ctx).apply {
               layoutParams = ViewGroup.LayoutParams(-1, -1)
           }
           //展示主播图片
           anchorImgBanner = BGABanner(ctx, null).apply {
               try {
                   // Fills the strip but leaves 48 dp free on the left and right.
                   layoutParams = FrameLayout.LayoutParams(-1, -1).apply {
                       leftMargin = CommonUtil.dpToPx(context, 48f)
                       rightMargin = CommonUtil.dpToPx(context, 48f)
                   }
                   setAllowUserScrollable(false) //禁止用户滑动
                   setShowPoint(false) //不显示指示点
                   setAutoPlayAble(true)
                   // The interval is in milliseconds, so the images change every 5 seconds once
                   // auto-play starts.
                   setAutoPlayInterval(5000)
                   // The adapter gets a reference to this controller.
                   setAdapter(PlaceholderBannerAdapter(this@BannerController))
               } catch (e: Throwable) {
               }
           }

           placeHolderVideoAnchor.addView(anchorImgBanner)
           anchorText = TextView(ctx).apply {
               try {
                   textSize = 14f
                   setTextColor(Color.WHITE)
                   setBackgroundColor(Color.parseColor("#33000000"))
                   // A full-width band 36 dp tall pinned to the bottom edge over the banner, with
                   // a translucent dark background behind the caption.
                   layoutParams = FrameLayout.LayoutParams(
                       -1, DensityUtil2.dip2px(context,36f),
                       Gravity.BOTTOM
                   )
                   gravity = Gravity.CENTER
               } catch (e: Throwable) {
               }

           }
           placeHolderVideoAnchor.addView(anchorText)
           placeHolderVideoAnchor.visibility = View.GONE

           placeHolderContainer.addView(placeHolderVideoAnchor)
           placeHolderContainer.visibility = View.GONE
           // The placeholder panel is added after the audio panel, so it draws on top where they
           // overlap.
           parentLayout?.apply {
               try {
                   addView(audioAnimContainer)
                   addView(placeHolderContainer)
               } catch (e: Throwable) {
               }
           }
       }catch (e:Throwable){}
    }

    private fun showVoiceModeImage() {
        val ctx = context ?: return
        try {
            ImageLoader.loadResourceImage(ctx, R.drawable.voice_mode, audioAnimImage)
        } catch (e: Throwable) {
        }
    }


    /**
     * Must be called only after successful construction, since it touches anchorImgBanner
     * directly. removeAllViews clears every child of parentLayout, not just the panels added here.
     * After this, methods that need context return early.
     */
    fun release() {
        anchorImgBanner.stopAutoPlay()
        context = null
        parentLayout?.apply {
            removeAllViews()
        }
        parentLayout = null
    }

    /**
     * Each step has its own try, so one failure does not stop the remaining panels from being
     * hidden.
     */
    fun hidePlaceHolders() {
        audioAnimContainer.apply {
            try {
                visibility = View.GONE
            } catch (e: Throwable) {
            }
        }
        placeHolderContainer.apply {
            try {
                visibility = View.GONE
            } catch (e: Throwable) {
            }
        }
        placeHolderVideoAnchor.apply {
            try {
                visibility = View.GONE
            } catch (e: Throwable) {
            }
        }
        anchorImgBanner.apply {
            try {
                stopAutoPlay()
            } catch (e: Throwable) {
            }
        }
    }

    fun startPlayer() {
        // Live types 18 and 19 never start the loading animation; any other value, including the
        // default -1000, starts it.
        if (liveType != 18 && liveType != 19) {
            player?.apply {
                try {
                    playAnimation()

                } catch (e: Throwable) {
                }
            }
        }

    }

    /**
     * Restores the video's opacity. The placeholder panel is hidden only when liveType is 6; for
     * any other type, such as the default -1000, it is shown over the playing video. Nothing
     * happens when videoView is null.
     */
    fun onVideoStarted(videoView: ZalvoTiaVideoView?) {
        videoView?.apply {
            try {
                alpha = 1f
                audioAnimContainer.visibility = View.GONE
                if(liveType == 6 && liveType != 18 && liveType != 19){
                    placeHolderContainer.visibility = View.GONE
                }else {
                    placeHolderContainer.visibility = View.VISIBLE
                }

            } catch (e: Throwable) {
            }
        }
    }


    /**
     * Makes the video opaque again, hides both panels and stops the banner cycling; a null
     * videoView skips all of it.
     */
    fun onVideoEnded(videoView: ZalvoTiaVideoView?) {
        videoView?.apply {
            try {
                alpha = 1f

                audioAnimContainer.visibility = View.GONE
                placeHolderContainer.visibility = View.GONE
                anchorImgBanner.stopAutoPlay()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Makes the video fully transparent and shows the audio-mode panel with its icon, while hiding
     * the placeholder.
     */
    fun onVideoLoading(videoView: ZalvoTiaVideoView?) {
        videoView?.apply {
            try {
                alpha = 0f
                audioAnimContainer.visibility = View.VISIBLE
                placeHolderContainer.visibility = View.GONE
                showVoiceModeImage()
            } catch (e: Throwable) {
            }
        }
    }

    fun applyFullscreen(
        fullscreen: Boolean,
        videoView: ZalvoTiaVideoView?
    ) {
        placeHolderContainer.apply {
            try {
                // A width of -1 means match parent, so fullscreen makes the placeholder fill the
                // parent's height and moves it to the top edge.
                layoutParams =
                    FrameLayout.LayoutParams(-1, if (fullscreen) -1 else containerHeight)
                y =
                    if (fullscreen) 0f else resources.getDimension(R.dimen.mb_live_video_margin_top)
            } catch (e: Throwable) {
            }
        }

        // Fullscreen stops a running animation.
        player?.apply {
            try {
                if (fullscreen) {
                    if (isAnimating()) {
                        cancelAnimation()
                    }
                } else {
                    // Leaving fullscreen restarts the animation only when the placeholder is
                    // hidden, no animation is running, and a non-null video view is not playing.
                    if ((placeHolderContainer.visibility == View.GONE) && !isAnimating() &&
                     videoView != null && !videoView.isPlaying()
                    ) {
                        playAnimation()
                    }
                }
            } catch (e: Throwable) {
            }
        }


    }

    /**
     * Also writes the detected type into the application-wide currentNetType as a side effect. On
     * a mobile network the toast is skipped only when the user is an anchor and refresh is true.
     */
    fun checkMobileNetwork(refresh:Boolean) {
        val ctx = context ?: return
       try {
           ZalvoTiaApplication.currentNetType = NetworkManager.getCurrentNetType(ctx)
           if (ZalvoTiaApplication.NetType.MOBILE == ZalvoTiaApplication.currentNetType) {
               if(!UserChecks.isAnchor() || !refresh){
                   ToastUtils.showToast("您当前正在使用非Wi-Fi网络")
               }
           }
       }catch (e:Throwable){}
    }

    /**
     * An empty or null list hides the anchor strip and stops the banner. Otherwise the strip is
     * shown, and auto-play runs only with two or more images. A null timeText appears as the text
     * null in the caption.
     */
    fun setAnchorImages(list: ArrayList<String>?, timeText: String?) {
        if (list.isNullOrEmpty()) {
            placeHolderVideoAnchor.visibility = View.GONE
            anchorImgBanner.stopAutoPlay()
            return
        }
        placeHolderVideoAnchor.visibility = View.VISIBLE
        anchorImgBanner.setData(list, null)
        if (list.size > 1) {
            anchorImgBanner.startAutoPlay()
        } else {
            anchorImgBanner.stopAutoPlay()
        }
        anchorText.text = "$timeText 期待再次与您相遇"
    }

    /**
     * For liveType 6 this only hides the placeholder and leaves containerHeight as it was. For
     * other types the new height is stored for later applyFullscreen calls and applied to both
     * panels, while the audio panel keeps its original y offset.
     */
    fun resizeContainers(fullscreen: Boolean,height:Int) {
        LogUtil2.debug(TAG, "realHeight=$height")
        if (liveType == 6 && liveType != 18 && liveType != 19) {
            placeHolderContainer.visibility = View.GONE
        }else{
            containerHeight = height
            placeHolderContainer.apply {
                try {
                    layoutParams = FrameLayout.LayoutParams(-1, height)
                    y =
                        if (fullscreen) 0f else resources.getDimension(R.dimen.mb_live_video_margin_top)
                } catch (e: Throwable) {
                }
            }
            audioAnimContainer.apply {
                try {
                    layoutParams = FrameLayout.LayoutParams(-1, height)
                } catch (e: Throwable) {
                }
            }
        }




    }
}
