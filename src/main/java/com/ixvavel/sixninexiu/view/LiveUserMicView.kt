/*
 * Shows one mic user as a round head icon over a background image, with an SVGA voice animation.
 * initView inflates the layout and caches the child views. bindData loads both images with
 * drawable placeholders and then starts the animation, and detaching from the window stops it.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.MicInfoMsgData
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * 麦上用户view
 *
 */
class LiveUserMicView:FrameLayout {

    private lateinit var mContext: Context

    lateinit var mUserMicRl : RelativeLayout
    lateinit var mUserLiveIv : ImageView
    lateinit var mUserSoucesSvg: VoiceSouceSVGView
    lateinit var mUserIconIv: CircleImageFrameView

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    ) {
        initView(context)
    }

    private val logTag = "LiveUserMicView"

    private fun initView(context: Context) {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.layout_user_mic_view, this)
        mUserMicRl = findViewById(R.id.rl_user_mic)
        mUserLiveIv = findViewById(R.id.iv_user_live_bg)
        mUserSoucesSvg = findViewById(R.id.svg_user_souces)
        mUserIconIv = findViewById(R.id.iv_user_icon)

        mUserSoucesSvg.setLoop(0)

    }

    fun startSvga(){
        // The resource address is passed through DomainConfigManager.toResourceUrl before the
        // animation view loads it.
        mUserSoucesSvg.loadSvga(DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/resource/mobile/activity/agora/user_mic_souce.svga"))
    }

    fun stopSvga(){
        mUserSoucesSvg.stopAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping is wrapped so that an exception from the animation view cannot break detaching.
        try {
            mUserSoucesSvg.stopAnimation()
        }catch (e: Exception){
        }
    }


    fun setMarginTop(y: Float) {
        // Uses the same 26% factor as LiveUserMicPkView.setViewY: y = 100 moves the container down
        // 26 px by translation, not by changing a margin.
        val marginY = y * 0.26F
        mUserMicRl.translationY = marginY
    }


    fun bindData(data : MicInfoMsgData?) {
        // Null data leaves the view as it was and starts no animation.
        if(data == null) return
        // Image load failures are swallowed so that startSvga below still runs; the placeholders
        // show until the URLs load.
        try {
            ImageLoader.loadUrlWithResPlaceholder(mContext, data.headimage, mUserIconIv, R.drawable.icon_head_default)
            ImageLoader.loadUrlWithResPlaceholder(mContext, data.backImg, mUserLiveIv, R.drawable.iv_user_mic_bg)
        }catch (e: Exception){}

        startSvga()
    }

}
