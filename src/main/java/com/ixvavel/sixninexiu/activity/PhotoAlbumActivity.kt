/*
 * Displays a horizontally paged album of `LiaoLiaoDynamic` items passed in the intent. It opens at
 * the "position" extra and shows an "n/total" counter. A static image view holds the starting item
 * so the shared-element transition has a target. That view is hidden when the enter transition
 * ends, or at once when no transition is used, and shown again on back. Player callbacks received
 * here are forwarded to an `AutoPlayPageChangeListener`, which also tracks page changes and
 * follows the activity lifecycle.
 */
package com.ixvavel.sixninexiu.activity

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.transition.Transition
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.ViewPagerPhotoAdapter
import com.ixvavel.sixninexiu.bean.LiaoLiaoDynamic
import com.ixvavel.sixninexiu.common.AutoPlayPageChangeListener
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ThreadUtil
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import kotlinx.android.synthetic.main.activity_photo_album.*

class PhotoAlbumActivity : BaseActivity(), IPlayer.OnCompletionListener,
    IPlayer.OnPreparedListener, IPlayer.OnRenderingStartListener, IPlayer.OnLoadingStatusListener,
    IPlayer.OnErrorListener {

    var liaoLiaoDynamic: ArrayList<LiaoLiaoDynamic>? = null

    val currentPosition by lazy {
        intent?.extras?.getInt("position") ?: 0
    }

    // True when the "isTransition" extra is 0 or absent, since `getInt` returns 0 for a missing
    // key. Any other value skips the shared-element transition.
    val isTransition by lazy {
        val i = intent?.extras?.getInt("isTransition") ?: 0
        i == 0
    }

    var onPageChangeCallback:AutoPlayPageChangeListener? = null

    var viewPager2Adapter: ViewPagerPhotoAdapter? = null

    var isBack:Boolean = false

    override fun setContentView() {
        setContentView(R.layout.activity_photo_album)
    }

    override fun initEvents() {
        super.initEvents()
        photo_album_close_iv.setOnClickListener { onBackPressed() }
    }

    override fun initViews() {
        super.initViews()
        liaoLiaoDynamic = intent?.extras?.getParcelableArrayList("photoInfos")
        if (liaoLiaoDynamic != null && !liaoLiaoDynamic!!.isEmpty()) {
            // The overlay shows the item at `currentPosition`, so it matches the page the pager
            // opens on. Both listener methods return false, which leaves Glide to apply the result
            // to the view as usual.
            ImageLoader.loadUrlWithListener(this@PhotoAlbumActivity, liaoLiaoDynamic!![currentPosition].imageurl,
                photo_album_iv, R.drawable.dynamic_square, object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
        }

        initViewData()


        if (isTransition) {
            initTransition()
        }else{
            // With no transition, nothing will hide the overlay later, so it is hidden
            // immediately.
            photo_album_iv.setVisibleOrGone(false)
        }
    }

    /**
     * 初始化过渡相关动画
     */
    private fun initTransition() {
        /*共享动画播放结束后移除共享view*/
        postponeEnterTransition()

        // This name must match the one the launching screen gave its shared view, or no
        // shared-element animation runs.
        ViewCompat.setTransitionName(photo_album_iv, "to_photo")
        addTransitionListener()
        startPostponedEnterTransition()

    }

    private var transition:Transition? = null
    // Returns whether the window had a shared-element enter transition. When it has none, no
    // listener is attached and the overlay stays visible.
    private fun addTransitionListener():Boolean {
        transition = window.sharedElementEnterTransition
        val enterTransition = transition
        if (enterTransition != null){
            enterTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition?) {
                }

                override fun onTransitionEnd(transition: Transition?) {
                    // Detaching here means a later run of the same transition object cannot hide
                    // the overlay that `onBackPressed` has just made visible again.
                    transition?.removeListener(this)
                    ThreadUtil.post(Runnable {
                        photo_album_iv?.setVisibleOrGone(false)
                    })
                }

                override fun onTransitionCancel(transition: Transition?) {
                }

                override fun onTransitionPause(transition: Transition?) {
                }

                override fun onTransitionResume(transition: Transition?) {
                }

            })

            return true
        }
        return false
    }


    /**
     * 初始化viewpager2 数据
     */
    private fun initViewData() {
        // With missing or empty data, the pager gets no adapter and the counter is never set.
        if (isFinishing || liaoLiaoDynamic == null || liaoLiaoDynamic!!.isEmpty()) {
            return
        }

        resetTittle(currentPosition)

        // The start index goes to both the adapter and the page listener. `setCurrentItem` below
        // then jumps to it without smooth scrolling.
        viewPager2Adapter = ViewPagerPhotoAdapter(this, liaoLiaoDynamic!!, currentPosition)
        photo_album_viewpager.adapter = viewPager2Adapter
        photo_album_viewpager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        onPageChangeCallback = AutoPlayPageChangeListener(this,photo_album_viewpager,currentPosition,R.id.item_video_layout)
        photo_album_viewpager.registerOnPageChangeCallback(onPageChangeCallback!!)

        photo_album_viewpager.offscreenPageLimit = 1
        photo_album_viewpager.setCurrentItem(currentPosition, false)
    }

    override fun onPause() {
        onPageChangeCallback?.pauseIfPlaying()
        super.onPause()
    }

    override fun onResume() {
        onPageChangeCallback?.resumeIfPaused()
        super.onResume()
    }

    override fun onCompletion() {
        // Each player callback returns early while finishing, so no page views are touched during
        // teardown. Otherwise they map events onto the listener: completion shows the play icon,
        // prepared resets playback, and the first rendered frame hides the icon. Loading begin and
        // end toggle the progress indicator, while `onError` only logs.
        if (isFinishing) return
        LogUtil2.log("PhotoAlbumActivity onCompletion  视频播放完成")
        onPageChangeCallback?.showPlayIcon()
    }
    override fun onPrepared() {
        if (isFinishing) return
        LogUtil2.log("PhotoAlbumActivity onPrepared  视频就绪")
        onPageChangeCallback?.resetPlayback()
    }
    override fun onError(error: ErrorInfo?) {
        LogUtil2.log("photo album play error " + error?.code)
    }

    override fun onRenderingStart() {
        if (isFinishing) return
        onPageChangeCallback?.hidePlayIcon()
    }

    override fun onLoadingBegin() {
        if (isFinishing) return
        onPageChangeCallback?.showProgress()
    }
    override fun onLoadingProgress(percent: Int, netSpeed: Float) {
    }
    override fun onLoadingEnd() {
        if (isFinishing) return
        onPageChangeCallback?.hideProgress()
    }


    fun startVideo() {
        onPageChangeCallback?.startVideo()
    }

    override fun onDestroy() {
        // The null checks cover the case where `initViewData` returned early and no listener was
        // created or registered.
        onPageChangeCallback?.release()
        if (photo_album_viewpager!=null && onPageChangeCallback!=null){
            photo_album_viewpager.unregisterOnPageChangeCallback(onPageChangeCallback!!)
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Video is paused and hidden and the still overlay is shown before `super` starts the
        // return transition. This way the shared element animates the image rather than the
        // player.
        isBack = true
        onPageChangeCallback?.pauseIfPlaying()
        onPageChangeCallback?.hideVideo()
        photo_album_iv?.setVisibleOrGone(true)
        super.onBackPressed()
    }

    fun resetTittle(position: Int) {
        // For position 2 of 10 items the text is "3/10" and the coloured span covers one
        // character. For position 9 it is "10/10" and the span covers two, so only the current
        // page number is highlighted.
        val stringBuilder = SpannableStringBuilder("${(position+1).toString()}/${liaoLiaoDynamic?.size}")
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                this,
                R.color.public_selece_textcolor
            )
        )
        stringBuilder.setSpan(colorSpan, 0, ("" + (position+1).toString()).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        photo_select_tag.text = stringBuilder
    }
}
