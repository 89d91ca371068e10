/*
 * Shows a fly-screen message for a Valentine's socket event. showValentinesDay builds a fresh
 * AnimatorSet for flyTextView, fills the view with colored text that carries a gift-image span,
 * and starts the set. ViewVisibilityListener shows the view when the set starts and hides it when
 * the set ends.
 */
package com.ixvavel.sixninexiu.common.util.manager

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.SocketValentinesDay
import com.ixvavel.sixninexiu.common.util.gift.GiftBitmapCache
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

class ValentineFlyTextAnimator(val context: Context, val flyTextView: TextView) {
    /**
     * Replaced by setupAnimation on every showValentinesDay call; startAnimation only runs
     * whatever set is stored here.
     */
    var animatorSet: AnimatorSet? = null

    fun startAnimation() {
        animatorSet?.start()
        flyTextView.setVisibleOrGoneSafe(true)
    }

    fun showValentinesDay(valentinesDay: SocketValentinesDay) {
        setupAnimation(flyTextView)
        // 构建飞屏内容
        val spannable = buildMessage(
            valentinesDay.getName() ?: "",
            valentinesDay.getNickname() ?: "",
            "玫瑰花车",
            "000000",
            "99"
        )
        flyTextView.text = spannable
        startAnimation()
    }
    @SuppressLint("UseCompatLoadingForDrawables", "Recycle")
    private fun setupAnimation(liveTopTip: View) {
        animatorSet = AnimatorSet()
        // The short screen side is the travel distance. The view enters from one width to the
        // right and holds at 0 for 6000 ms. It then leaves one width to the left, taking 8400 ms
        // in total.
        val width = AppGlobals.getShortSide(context).toFloat()

        // 进入动画
        val translationIn = ObjectAnimator.ofFloat(liveTopTip, "translationX", width, 0f).apply {
            duration = 1200L
        }

        // 驻停动画
        val translationStay = ObjectAnimator.ofFloat(liveTopTip, "translationX", 0f, 0f).apply {
            duration = 6000L
        }

        // 退出动画，向左滑出屏幕
        val translationOut = ObjectAnimator.ofFloat(liveTopTip, "translationX", 0f, -width).apply {
            duration = 1200L
        }
        animatorSet?.playSequentially(translationIn, translationStay, translationOut)

        // 动画隐藏监听
        animatorSet?.addListener(ViewVisibilityListener(liveTopTip))
    }

    /**
     * The offsets assume the runway_sendgift text starts with name, has exactly four characters
     * before nickname and one before the gift part. The gift part must span giftName + 1 + num
     * characters, followed by two characters for the image. Example: name "Ann" and nickname "Bo"
     * give name 0–3, nickname 7–9, gift 10–17 (4 + 1 + 2) and image 17–19.
     */
    private fun buildMessage(name: String, nickname: String, giftName: String, color: String, num: String): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        // 初始化SpannableStringBuilder
        var text = context.getString(R.string.runway_sendgift, name, nickname, num, giftName)
        stringBuilder.append(text)
        // White covers the whole text first; the narrower spans below override it on their own
        // ranges.
        val spanWhite = ForegroundColorSpan(context.resources.getColor(R.color.white))
        stringBuilder.setSpan(spanWhite, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 设置名字颜色
        var start = 0
        var end = name.length
        val spanUserName = ForegroundColorSpan(context.resources.getColor(R.color.mb_live_chat_user_name_2))
        stringBuilder.setSpan(spanUserName, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 设置昵称颜色
        start = end + 4
        end = start + nickname.length
        val spanNickName = ForegroundColorSpan(context.resources.getColor(R.color.mb_live_chat_user_name_2))
        stringBuilder.setSpan(spanNickName, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 设置礼物颜色
        start = end + 1
        end = start + giftName.length + 1 + num.length
        val spanGift = ForegroundColorSpan(context.resources.getColor(R.color.mb_live_chat_gift))
        stringBuilder.setSpan(spanGift, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 设置礼物图片
        start = end
        end = start + 2
        val span = GiftBitmapCache.instance.getGiftBitmap(context, color)
        stringBuilder.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return stringBuilder
    }




}
