/*
 * Shows the first-recharge reward popup for a room. initView picks the card's title, button text,
 * colour and click handler from dataBean's type, can_draw_gift and notice fields, and fills a
 * horizontal gift list from dataBean.gifts through giftDatas. When first_day_gifts has entries,
 * the card starts hidden while an SVGA asset is decoded. SvgaCompleteCallback then fills the
 * animation's text and image layers from those gifts and starts playback. rotationXAnim flips the
 * card in and posts a runnable at the halfway point.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.FirstRechargeNewGetGiftAdapter
import com.ixvavel.sixninexiu.bean.FirstRechangeNewGetBean
import com.ixvavel.sixninexiu.bean.FirstRechangeNewGiftBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import kotlinx.android.synthetic.main.dialog_first_recharge_new_get.*

import java.lang.ref.SoftReference

class FirstRechargeNewGetDialog(val mContext: Context, var dataBean: FirstRechangeNewGetBean, val roomInfo: RoomInfo) : BaseDialog(mContext) {

    /**
     * Assigned once in init and passed to the decoder in parseSVGA, so it receives the decoded
     * asset.
     */
    var peopleCompletion: SVGAParser.ParseCompletion

    /**
     * Backing list shared with the gift adapter; initView clears and refills it, so calling
     * initView again does not duplicate gifts.
     */
    val giftDatas = mutableListOf<FirstRechangeNewGiftBean>()

    /**
     * Builds the paint for dynamic SVGA text: white, bold and centred, with the size taken as
     * pixels, so 14 becomes 14f.
     */
    private fun getTextPaint(textSize: Int): TextPaint {
        val textPaint = TextPaint()
        textPaint.textSize = textSize.toFloat()
        textPaint.isFakeBoldText = true
        textPaint.color = Color.parseColor("#ffffff")
        textPaint.textAlign = Paint.Align.CENTER
        return textPaint
    }

    /**
     * Decoding reports its result through peopleCompletion; an exception thrown directly by this
     * call is printed and swallowed.
     */
    private fun parseSVGA() {
        try {
            SVGAParser.shareParser().decodeFromAssets(
                    "first_recharge_complete.svga",
                    peopleCompletion
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows only when the context is an Activity that isn't finishing; with any other context the
     * dialog never appears.
     */
    override fun show() {
        if (mContext != null && mContext is Activity && !mContext.isFinishing) {
            super.show()
        }
    }

    /**
     * Uses the same guard as show, so dismiss is skipped once the Activity is finishing.
     */
    override fun dismiss() {
        if (mContext != null && mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    init {
        // The callback holds the dialog only through a SoftReference and does nothing if the
        // dialog has been collected.
        peopleCompletion = SvgaCompleteCallback(SoftReference(this))
    }

    override fun getContentView(): Int {
        return R.layout.dialog_first_recharge_new_get
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0.66f
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    public override fun initView() {
        // With no first-day gifts there is nothing to animate, so the card shows at once;
        // otherwise it stays invisible while the SVGA decodes and plays.
        if (dataBean.first_day_gifts.isNullOrEmpty()) {
            dialogView.visibility = View.VISIBLE
        } else {
            dialogView.visibility = View.INVISIBLE
            completeSvga.callback = SvgaFinishListener(this)
            parseSVGA()
        }
        if (dataBean.type == 1) {
            title.text = "奖励已自动放入包裹中"
            desc.text = "明日可领"
        } else {
            title.text = "首充超值礼 连续领3天"
            desc.text = dataBean.desc
        }

        // Pulse for the button: each axis scales from 1 to 0.8 and back over 2000 ms, and
        // repeatCount -1 makes both repeat forever.
        val animatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(getBt, "scaleX", 1f, 0.8f, 1f)
        val scaleY = ObjectAnimator.ofFloat(getBt, "scaleY", 1f, 0.8f, 1f)
        animatorSet.duration = 2000
        animatorSet.interpolator = LinearInterpolator()
        scaleX.repeatCount = -1
        scaleY.repeatCount = -1
        animatorSet.play(scaleX).with(scaleY)
        // A can_draw_gift value of 1 means the reward can be claimed now: show the countdown from
        // last_time, pulse the button and attach the claim click.
        if (dataBean.can_draw_gift == 1) {
            lastTime.visibility = View.VISIBLE
            lastTime.text = DialogUtils.formatDuration3(dataBean.last_time.toLong()) + "后过期"
            getBt.text = "领取"
            getBt.setTextColor(ContextCompat.getColor(mContext, R.color.color_964d06))
            tipTv.text = "奖励领取后请前往包裹中查看"


            animatorSet.start()
            getBt.setOnClickListener(RechargeGetClickListener(this))

        } else {
            lastTime.visibility = View.GONE
            tipTv.text = "奖励需手动领取，过期作废，明天记得来哦~"
            // If the reminder is not on yet, offer it and pulse the button. If it is already on,
            // grey the button, set no click listener here and force the scale back to 1 so the
            // button rests at full size.
            if (!dataBean.notice) {
                getBt.text = "提醒我领奖"
                getBt.setTextColor(ContextCompat.getColor(mContext, R.color.color_964d06))
                getBt.setBackgroundResource(R.drawable.first_recharge_new_notice_get)
                getBt.setOnClickListener(FirstRechargeReminderClickListener(this))
                animatorSet.start()

            } else {
                getBt.text = "已开启领奖提醒"
                getBt.setTextColor(ContextCompat.getColor(mContext, R.color.color_696969))
                getBt.setBackgroundResource(R.drawable.first_recharge_new_notice_noget)
                animatorSet.pause()
                getBt.scaleX = 1f
                getBt.scaleY = 1f


            }
        }
        giftDatas.clear()
        giftDatas.addAll(dataBean.gifts)
        giftRecy.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        giftRecy.adapter = FirstRechargeNewGetGiftAdapter(mContext, giftDatas)
        giftRecy.adapter?.notifyDataSetChanged()
        close.setOnClickListener(FirstRechargeNewGetCloseListener(this))
    }

    fun rotationXAnim() {
        // Camera distance grows with screen density, so a density of 3.0 gives 30000; this keeps
        // the 3D flip from distorting heavily.
        val distance = mContext.resources.displayMetrics.density * 10000
        dialogView.cameraDistance = distance
        val rotationY = ObjectAnimator.ofFloat(dialogView, "rotationY", 180f, 360f)
        rotationY.duration = 800

        rotationY.start()

        // 400 ms is half of the 800 ms flip, when rotationY is near 270 degrees and the card is
        // edge-on.
        dialogView.postDelayed(FirstRechargeTitleRunnable(this), 400)
    }

    /**
     * Fills the decoded animation's dynamic layers from the dialog's first-day gifts and starts
     * playback; onError leaves the animation unset.
     */
    class SvgaCompleteCallback(val dialogRef: SoftReference<FirstRechargeNewGetDialog>) : SVGAParser.ParseCompletion {
        override fun onError() {
        }

        override fun onComplete(videoItem: SVGAVideoEntity) {
            //  获取对话框并检查其有效性
            val dialog = dialogRef?.get() ?: return
            // 创建 SVGADynamicEntity 实例并配置
            val dynamicItem = SVGADynamicEntity()
            // 获取文本画笔
            val textPaint = dialog.getTextPaint(14)
            // Only lists of five or more gifts are mapped, with indices 0 to 4 placed on fixed
            // layer keys; shorter lists play the animation with no dynamic text or images.
            if (dialog.dataBean.first_day_gifts.size > 4) {
                //设置文字名字
                dynamicItem.setDynamicText(dialog.dataBean.first_day_gifts[0].desc, textPaint, "img_275")
                dynamicItem.setDynamicText(dialog.dataBean.first_day_gifts[1].desc, textPaint, "img_276")
                dynamicItem.setDynamicText(dialog.dataBean.first_day_gifts[2].desc, textPaint, "img_277")
                dynamicItem.setDynamicText(dialog.dataBean.first_day_gifts[3].desc, textPaint, "img_274")
                dynamicItem.setDynamicText(dialog.dataBean.first_day_gifts[4].desc, textPaint, "img_278")
                //设置礼物的图片
                val bitmap = ImageLoader.loadBitmapFromUrl(dialog.mContext, dialog.dataBean.first_day_gifts[0].pic)
                dynamicItem.setDynamicImage(bitmap, "img_264")
                val bitmap1 = ImageLoader.loadBitmapFromUrl(dialog.mContext, dialog.dataBean.first_day_gifts[1].pic)
                dynamicItem.setDynamicImage(bitmap1, "img_265")
                val bitmap2 = ImageLoader.loadBitmapFromUrl(dialog.mContext, dialog.dataBean.first_day_gifts[2].pic)
                dynamicItem.setDynamicImage(bitmap2, "img_266")
                val bitmap3 = ImageLoader.loadBitmapFromUrl(dialog.mContext, dialog.dataBean.first_day_gifts[3].pic)
                dynamicItem.setDynamicImage(bitmap3, "img_267")
                val bitmap4 = ImageLoader.loadBitmapFromUrl(dialog.mContext, dialog.dataBean.first_day_gifts[4].pic)
                dynamicItem.setDynamicImage(bitmap4, "img_263")
            }

            dialog.completeSvga.setVideoItem(videoItem, dynamicItem)
            dialog.completeSvga.startAnimation()
        }
    }
}
