/*
 * Dialog for a PK "black house" punishment. It shows a countdown to blackHouse.endtime, a progress
 * bar of paycoin out of 20000, and close and gift buttons that go to listener classes. initDatas
 * starts the timer and onDismiss cancels it; when the timer finishes, it dismisses the dialog
 * itself. show and dismiss do nothing unless the context is an Activity that is not finishing. The
 * timer reaches the dialog through a SoftReference, so once the dialog has been reclaimed, ticks
 * and finish do nothing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PKBlackHouse
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.view.dpToPx
import java.lang.ref.SoftReference
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class BlackHousePunishmentDialog(val mContext: Context, val blackHouse: PKBlackHouse?): BaseDialog(mContext) {

    var countDownTimer: PunishmentCountDownTimer? = null

    override fun dismiss() {
        // A non-Activity context or a finishing Activity skips the window operation.
        if (mContext !is Activity || mContext.isFinishing) return
        super.dismiss()
    }

    override fun show() {
        if (mContext !is Activity || mContext.isFinishing) return
        super.show()
    }

    override fun getContentView(): Int {
        return R.layout.dialog_black_house_punishment
    }

    override fun setDialogWith(): Float {
        return 0.7f
    }

    override fun initView() {
        super.initView()
        // The process image is center-cropped with 10dp rounded corners, and every variant is
        // cached on disk.
        val options = RequestOptions().transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(dpToPx(mContext, 10), 0)
            )
        ).diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(mContext).load(R.drawable.black_house_process)
            .apply(options)
            .into(findViewById(R.id.process))
    }

    override fun initDatas() {
        super.initDatas()
        // endtime is in seconds and is scaled to milliseconds before "now" is subtracted: an end
        // 90 s away gives 90000 ms. A missing or unparsable endtime counts as 0, which gives a
        // negative duration.
        countDownTimer = PunishmentCountDownTimer((blackHouse?.endtime?.toLongOrNull() ?: 0L) * 1000 - System.currentTimeMillis(), this)
        countDownTimer?.start()
        // If blackHouse is null, the label starts with "null".
        findViewById<TextView>(R.id.processTv).text = blackHouse?.paycoin.toString() + "/20000拯救值"
        blackHouse?.apply {
            try {
                // Ratios strictly between 0 and 0.1 are raised to 0.1 so any payment shows visible
                // progress: paycoin 1000 gives 0.05 and is shown as 0.1, while 0 stays 0. Any
                // exception from the conversion is ignored and the bar stays where the layout put
                // it.
                val num = (paycoin.toFloat() / 20000)
                if (num < 0.1f && num > 0.0f) {
                    setProcess(0.1f)
                } else {
                    setProcess(num)
                }
            } catch (e: Throwable) {

            }
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.close).setOnClickListener(BlackHousePunishmentCloseListener(this))
        findViewById<ImageView>(R.id.salvationBt).setOnClickListener(BlackHousePunishmentGiftListener(this))
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        countDownTimer?.cancel()
    }

    /**
     * Copies processLayout's current constraints, sets the process view's horizontal bias (0 is
     * the start, 1 is the end) and applies the result back.
     */
    fun setProcess(progress: Float) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.processLayout))
        constraintSet.setHorizontalBias(com.ixvavel.xjj.R.id.process, progress)
        constraintSet.applyTo(findViewById(R.id.processLayout))
    }

    fun setSalvationView(visibility: Int) {
        findViewById<ImageView>(R.id.salvationBt)?.visibility = visibility
    }

    /**
     * Ticks once every 1000 ms.
     */
    class PunishmentCountDownTimer(timeMillis: Long, dialog: BlackHousePunishmentDialog) : CountDownTimer(timeMillis, 1000) {

        var dialogRef: SoftReference<BlackHousePunishmentDialog>? = null

        init {
            dialogRef = SoftReference(dialog)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds are passed on, so 65500 ms is formatted as 65 seconds.
            dialogRef?.get()?.findViewById<TextView>(R.id.remainingTime)?.text =
                "剩余时间：" + AppUtils.formatDuration2(millisUntilFinished / 1000)
        }

        override fun onFinish() {
            cancel()
            dialogRef?.get()?.dismiss()
        }

    }
}
