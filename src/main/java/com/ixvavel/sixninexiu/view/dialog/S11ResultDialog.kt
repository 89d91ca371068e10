/*
 * Shows an outcome chosen by code. Code 222 (ice card) shows the ice panel with a rotating light
 * and a confirm button. Code 401 swaps in a bind button with the plain info text, and any other
 * code shows the info text with confirm. initView picks the variant and posts a layout task to the
 * container, initEvents attaches the bind and close listeners, and onDismiss stops the light
 * animation that doLightAnimation started.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

class S11ResultDialog constructor(context: Context, val code: Int, val message: String?) : BaseDialog(context) {

    /**
     * The display width is read once, the first time it is used.
     */
    val screenWidth: Int by lazy {
        context.resources.displayMetrics.widthPixels
    }

    override fun getContentView(): Int {
        return R.layout.dialog_s11_result
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.ivSuperBind).setOnClickListener(BindPhoneClickListener(this))
        findViewById<ImageView>(R.id.ivSuperConfirm).setOnClickListener(S11ResultCloseListener(this))
    }

    override fun initView() {
        super.initView()
        // Posting defers the layout task until after this initialization has returned to the UI
        // thread's queue.
        findViewById<ConstraintLayout>(R.id.container).post(ResultDialogLayoutTask(this))

        // Each branch sets the visibility of all four views itself, so the result does not depend
        // on layout defaults. For example, code 222 hides the bind button and info text and shows
        // confirm and the ice panel.
        when (code) {
            CODE_ICE_CARD -> {
                findViewById<ImageView>(R.id.ivSuperBind).setVisibleOrGoneSafe(false)
                findViewById<ImageView>(R.id.ivSuperConfirm).setVisibleOrGoneSafe(true)
                findViewById<TextView>(R.id.tvSuperInfo).setVisibleOrGoneSafe(false)
                findViewById<ConstraintLayout>(R.id.constraintIce).setVisibleOrGoneSafe(true)
                // A null message shows as empty text.
                findViewById<TextView>(R.id.tvSuperInfoIce).text = message ?: ""
                doLightAnimation()
            }
            // 401: show the bind button instead of the confirm button
            401 -> {
                findViewById<ImageView>(R.id.ivSuperBind).setVisibleOrGoneSafe(true)
                findViewById<ImageView>(R.id.ivSuperConfirm).setVisibleOrGoneSafe(false)
                findViewById<TextView>(R.id.tvSuperInfo).setVisibleOrGoneSafe(true)
                findViewById<ConstraintLayout>(R.id.constraintIce).setVisibleOrGoneSafe(false)
                findViewById<TextView>(R.id.tvSuperInfo).text = message ?: ""
            }
            else -> {
                findViewById<ImageView>(R.id.ivSuperBind).setVisibleOrGoneSafe(false)
                findViewById<ImageView>(R.id.ivSuperConfirm).setVisibleOrGoneSafe(true)
                findViewById<TextView>(R.id.tvSuperInfo).setVisibleOrGoneSafe(true)
                findViewById<ConstraintLayout>(R.id.constraintIce).setVisibleOrGoneSafe(false)
                findViewById<TextView>(R.id.tvSuperInfo).text = message ?: ""
            }
        }
    }


    companion object {
        const val CODE_ICE_CARD = 222
        /**
         * Code 221 takes the else branch below, like any code other than 222 and 401.
         */
        const val CODE_NORMAL = 221
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Clears any animation on the light view so the rotation stops when the dialog closes.
        findViewById<ImageView>(R.id.ivLight)?.clearAnimation()
    }


    private fun doLightAnimation() {
        findViewById<ImageView>(R.id.ivLight)?.let {
            // The rotation runnable is posted, so it runs after the view has been through the
            // current UI pass.
            it.post(S11LightRotateRunnable(this))
        }
    }

}
