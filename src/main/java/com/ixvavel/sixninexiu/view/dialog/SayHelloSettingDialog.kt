/*
 * Bottom dialog that plays an SVGA animation above a text, with a button that goes to settings.
 * The flag passed to show() picks one of two animation assets and one of two container heights:
 * 401 or any other value. show() displays the dialog and decodes the chosen asset on a background
 * thread through a lazily fetched shared parser. It then sets the text and scales the child
 * margins and sizes from the container height. Dismissing the dialog stops and clears the
 * animation and drops the parser reference, so the next show() fetches the parser again.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.view.runOnBackground
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser

class SayHelloSettingDialog(val mContext: Context, val listener: SayHelloListener? = null) : BaseDialog(mContext) {

    override fun getContentView(): Int = R.layout.dialog_say_hello_settings

    override fun isBottom(): Boolean = true

    override fun getWindows(window: Window?) {
        window?.setWindowAnimations(R.style.NullAnimationDialog)
    }

    override fun initEvents() {
        super.initEvents()
        // The click listener receives this dialog, so it can act on it.
        findViewById<RoundTextView>(R.id.say_hello_setting_to_settings_tv).setOnClickListener(SayHelloSettingClickListener(this))
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Stopping and clearing on dismiss ends the animation so it does not keep running on a
        // hidden view.
        findViewById<SVGAImageView>(R.id.say_hello_setting_iv).stopAnimation()
        findViewById<SVGAImageView>(R.id.say_hello_setting_iv).clear()
        svgParser = null
    }

    fun setMarginTop(sayHelloFlag: Int) {
        val containerConstraint = findViewById<RoundConstraintLayout>(R.id.layout)
        val containerLayoutParams = containerConstraint.layoutParams as FrameLayout.LayoutParams
        // Flag 401 gives a 311dp container, and every other flag gives 331dp. All the sizes below
        // are fractions of this pixel value.
        val containerLayoutParamsHeight = if (sayHelloFlag == 401) CommonUtil.dpToPx(mContext, 311f) else CommonUtil.dpToPx(mContext, 331f)
        containerLayoutParams.height = containerLayoutParamsHeight
        findViewById<RoundConstraintLayout>(R.id.layout).layoutParams = containerLayoutParams

        val topView = findViewById<TextView>(R.id.say_hello_setting_title_tv)
        val topViewLayoutParams = topView.layoutParams as ConstraintLayout.LayoutParams
        // The title top margin is 6% of the container height, truncated by toInt(). For example,
        // 933px * 0.06 = 55.98 becomes 55.
        val topViewLayoutParamsMarginTop = (containerLayoutParamsHeight * 0.06f).toInt()
        topViewLayoutParams.topMargin = topViewLayoutParamsMarginTop
        findViewById<TextView>(R.id.say_hello_setting_title_tv).layoutParams = topViewLayoutParams

        val sayHelloSettingBgView = findViewById<View>(R.id.say_hello_setting_bg)
        val sayHelloSettingBgViewLayoutParams = sayHelloSettingBgView.layoutParams as ConstraintLayout.LayoutParams
        // The background view gets different proportions per flag. For 401 at 933px, the height is
        // 0.38 * 933 = 354 and the top margin is 0.18 * 933 = 167. Otherwise, at 993px, they are
        // 347 and 168.
        if (sayHelloFlag == 401) {
            sayHelloSettingBgViewLayoutParams.height = (containerLayoutParamsHeight * 0.38f).toInt()
            sayHelloSettingBgViewLayoutParams.topMargin = (containerLayoutParamsHeight * 0.18f).toInt()
        } else {
            sayHelloSettingBgViewLayoutParams.height = (containerLayoutParamsHeight * 0.35f).toInt()
            sayHelloSettingBgViewLayoutParams.topMargin = (containerLayoutParamsHeight * 0.17f).toInt()
        }

        findViewById<View>(R.id.say_hello_setting_bg).layoutParams = sayHelloSettingBgViewLayoutParams

        val sayHelloSettingContentTV = findViewById<TextView>(R.id.say_hello_setting_content_tv)
        val sayHelloSettingContentTVLayoutParams = sayHelloSettingContentTV.layoutParams as ConstraintLayout.LayoutParams
        sayHelloSettingContentTVLayoutParams.topMargin = (containerLayoutParamsHeight * 0.03f).toInt()
        findViewById<TextView>(R.id.say_hello_setting_content_tv).layoutParams = sayHelloSettingContentTVLayoutParams


        val sayHelloSettingToSettingsTV = findViewById<RoundTextView>(R.id.say_hello_setting_to_settings_tv)
        val sayHelloSettingToSettingsTVLayoutParams = sayHelloSettingToSettingsTV.layoutParams as ConstraintLayout.LayoutParams
        containerLayoutParams.height = containerLayoutParamsHeight
        // The settings button reuses the title's top margin, so the two gaps stay equal.
        sayHelloSettingToSettingsTVLayoutParams.topMargin = topViewLayoutParamsMarginTop
        findViewById<RoundTextView>(R.id.say_hello_setting_to_settings_tv).layoutParams = sayHelloSettingToSettingsTVLayoutParams
    }

    /**
     * The flag selects the asset and the layout proportions, and contentString becomes the body
     * text.
     */
    fun show(sayHelloFlag: Int, contentString: String?) {

        super.show()
        val svgInfo = if (sayHelloFlag == 401) "say_hello_setting_1.svga" else "say_hello_setting_2.svga"
        // Decoding runs off the main thread. The result is delivered to SvgaCompleteListener,
        // which holds this dialog.
        runOnBackground {
            initSvgParser()
            svgParser?.decodeFromAssets(svgInfo, SvgaCompleteListener(this))
        }
        findViewById<TextView>(R.id.say_hello_setting_content_tv).text = contentString
        setMarginTop(sayHelloFlag)

    }

    /**
     * Starts null, is filled by initSvgParser() and is set back to null in onDismiss().
     */
    private var svgParser: SVGAParser? = null

    /**
     * Fetches the shared parser only when none is held, so repeated show() calls reuse it.
     */
    private fun initSvgParser() {
        if (svgParser == null) {
            svgParser = SVGAParser.shareParser()
        }
    }
}
