/*
 * A full-screen, centered dialog that plays an SVGA animation decoded from assets and passes taps
 * on two named image areas to NewUser100YiClickHandler. initView creates the parser and initEvents
 * attaches the click handler, so startAnimaton does nothing until initView has run. show proceeds
 * only for a live Activity and records a statistics event first. onDismiss runs the dismiss
 * callback, then stops and clears the animation view.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class NewUser100YiMainDialog(val mContext: Context) : BaseDialog(mContext) {

    private var mSVGAParser: SVGAParser? = null
    /**
     * Invoked at the start of onDismiss, before the animation view is cleaned up.
     */
    var user100yiDialogDismiss: (() -> Unit)? = null
    var  isToLogin = false

    /**
     * Calling dismiss on a dialog that is not showing is a no-op.
     */
    override fun dismiss() {
        if (isShowing()) {
            super.dismiss()
        }
    }

    override fun getWindows(mWindow: Window?) {
        super.getWindows(mWindow)
        // Throws if BaseDialog passes a null window.
        val attributes = mWindow!!.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.attributes = attributes
    }

    fun initAnimator() {
        mSVGAParser = SVGAParser.shareParser()
    }

    override fun initEvents() {
        super.initEvents()
        // The click areas that can trigger this handler are the ones registered in
        // SvgaCallback.onComplete.
        findViewById<SVGAImageView>(R.id.SvgNewUser100yi).setOnAnimKeyClickListener(NewUser100YiClickHandler(this))
    }

    override fun initView() {
        super.initView()
        initAnimator()
    }

    override fun isCenter() = true
    override fun getContentView(): Int {
        return R.layout.dialog_new_user_100yi_main
    }

    override fun onDismiss(dialog: DialogInterface?) {
        user100yiDialogDismiss?.invoke()
        // The same view is looked up as ImageView and SVGAImageView: the first call clears any
        // view animation, the next two stop SVGA playback and clear it.
        findViewById<ImageView>(R.id.SvgNewUser100yi)?.clearAnimation()
        findViewById<SVGAImageView>(R.id.SvgNewUser100yi)?.stopAnimation()
        findViewById<SVGAImageView>(R.id.SvgNewUser100yi)?.clear()
        super.onDismiss(dialog)
    }
    override fun show() {
        // A non-Activity context, or an Activity that is finishing, skips both the event and the
        // show, since a dialog on a finishing Activity can fail with a window token error.
        if (mContext is Activity && !mContext.isFinishing) {
            StatisticsUtil.onEvent( "999194")
            super.show()
        }
    }

    /**
     * On a successful decode, registers "img_3" and "img_41" as clickable keys, binds the video
     * and starts playback; on error it stops and clears the view only if it is already animating.
     */
    class SvgaCallback(var svgaView: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val dynamicEntity = SVGADynamicEntity()
            dynamicEntity.setClickArea("img_3")
            dynamicEntity.setClickArea("img_41")
            svgaView.setVideoItem(videoItem, dynamicEntity)
            svgaView.startAnimation()
        }

        override fun onError() {
            if (svgaView.isAnimating()) {
                svgaView.stopAnimation()
                svgaView.clear()
            }
        }
    }

    fun startAnimaton() {
        try {
            if ( mSVGAParser != null
                && findViewById<SVGAImageView>(R.id.SvgNewUser100yi) != null
                && findViewById<SVGAImageView>(R.id.SvgNewUser100yi) != null
            ) {
                // Decodes "ten_million.svga" from assets and hands the result to SvgaCallback; any
                // exception thrown here is swallowed, so a failure just leaves no animation.
                mSVGAParser?.decodeFromAssets("ten_million.svga", SvgaCallback(findViewById<SVGAImageView>(R.id.SvgNewUser100yi)), null)
            }
        } catch (e: Exception) {
        }
    }

    fun stopSvg(){
        // Assumes the view exists; calling this before the content view is set would throw.
        if (findViewById<SVGAImageView>(R.id.SvgNewUser100yi).isAnimating()){
            findViewById<SVGAImageView>(R.id.SvgNewUser100yi).stopAnimation()
        }
    }


}
