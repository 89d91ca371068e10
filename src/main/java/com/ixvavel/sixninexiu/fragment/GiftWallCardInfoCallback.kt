/*
 * Handles the response to the anchor card request made by GiftWallFloatFragment. A reply with code
 * 200 and a non-null payload drives a chain of view updates: anchorrank picks the card background,
 * rank badge and avatar border; then the avatar, nickname and rank text are filled in; then the
 * user ranking list is padded and handed to the fragment's userRankAdapter. Any other reply shows
 * its message as a toast. Both callbacks do nothing once the fragment has no activity or it is
 * finishing, and errors thrown during the success path are logged, not rethrown.
 */
package com.ixvavel.sixninexiu.fragment

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.CardInfoIndexBaseBean
import com.ixvavel.sixninexiu.bean.CardInfoUserRankBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.view.CircleImageFrameView

/**
 * 卡片数据 请求回调
 *
 */
class GiftWallCardInfoCallback(private val fragment: GiftWallFloatFragment) : OkHttpJsonResponseHandler<CardInfoIndexBaseBean>() {
    @SuppressLint("SetTextI18n")
    override fun onSuccess(statusCode: Int, status: String?, message: String?, data: CardInfoIndexBaseBean?) {
        try {
            val activity = fragment.activity ?: return
            if (activity.isFinishing) return
            if (data?.code == 200 && data.data != null) {
                // A null rank becomes 100 and so lands in the blue branch. For example, rank 7
                // gives the gold card, rank 25 gives purple, and null, 0 or 60 give blue.
                when ((data.data.anchorrank ?: 100)) {
                    in 1..10 -> {//前10名 金卡
                        fragment.requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_bg_iv)?.setImageResource(R.drawable.bg_gift_wall_room_top_10)

                        fragment.requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_ban_top_iv).setImageResource(R.drawable.icon_gift_wall_rank_top10)
                        fragment.requireView().findViewById<CircleImageFrameView>(R.id.gift_wall_float_user_head_iv).borderColor = ContextCompat.getColor(activity, R.color.color_f5cf91)
                    }
                    in 11..30 -> {//11-30名 紫卡
                        fragment.requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_bg_iv)?.setImageResource(R.drawable.bg_gift_wall_room_top_30)

                        fragment.requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_ban_top_iv).setImageResource(R.drawable.icon_gift_wall_rank_top30)
                        fragment.requireView().findViewById<CircleImageFrameView>(R.id.gift_wall_float_user_head_iv).borderColor = ContextCompat.getColor(activity, R.color.color_ecd6ff)
                    }
                    else -> {//其他名次 蓝卡
                        fragment.requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_bg_iv)?.setImageResource(R.drawable.bg_gift_wall_room_top_50)

                        fragment.requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_ban_top_iv).setImageResource(R.drawable.icon_gift_wall_rank_top50)
                        fragment.requireView().findViewById<CircleImageFrameView>(R.id.gift_wall_float_user_head_iv).borderColor = ContextCompat.getColor(activity, R.color.color_cddbfe)
                    }
                }

                // The avatar goes into the same CircleImageFrameView whose border colour was just
                // set, with icon_head_default shown until the image loads.
                ImageLoader.loadUrlWithResPlaceholder(activity, data.data.headimage, fragment.requireView().findViewById(R.id.gift_wall_float_user_head_iv), R.drawable.icon_head_default)

                fragment.requireView().findViewById<TextView>(R.id.gift_wall_float_user_name_tv)?.text = data.data.nickname
                // Null, zero or negative ranks show "50+", as do ranks above 50; only 1..50 show
                // the number. For example, 42 gives "42" and 51 gives "50+".
                if ((data.data.anchorrank ?: 0) > 0) {
                    if ((data.data.anchorrank ?: 0) > 50) {
                        fragment.requireView().findViewById<TextView>(R.id.gift_wall_float_pack_count)?.text = "50+"
                    } else {
                        fragment.requireView().findViewById<TextView>(R.id.gift_wall_float_pack_count)?.text = data.data.anchorrank.toString()
                    }
                } else {
                    fragment.requireView().findViewById<TextView>(R.id.gift_wall_float_pack_count)?.text = "50+"

                }

                // The list on the response bean is changed in place. Null or empty becomes three
                // placeholder beans with empty strings. A list of one or two gets three more
                // appended (for example 2 becomes 5), and take(3) below trims it, so the adapter
                // gets exactly three entries in every case.
                if (data.data.userrank == null || data.data.userrank?.size == 0) {
                    data.data.userrank = arrayListOf(CardInfoUserRankBean(""), CardInfoUserRankBean(""), CardInfoUserRankBean(""))
                } else {
                    if ((data.data.userrank?.size ?: 0) < 3) {
                        data.data.userrank?.addAll(listOf(CardInfoUserRankBean(""), CardInfoUserRankBean(""), CardInfoUserRankBean("")))
                    }
                }
                // userRankAdapter stays null if the fragment skipped its setup, and the ?. then
                // drops the list without error.
                fragment.userRankAdapter?.setNewData(data.data.userrank?.take(3))
            } else {
                ToastUtils2.showToast(message)
            }

        } catch (e: Exception) {
            // requireView throws IllegalStateException when the fragment's view is gone; that ends
            // up here and is only logged, so the card can be left partly updated.
            LogUtil2.logError("GiftWallFloatFragment   getGiftWallData  error  ${e.message}")
        }
    }

    /**
     * A failed request only shows a toast while the activity is alive; no views are touched.
     */
    override fun onFailure(statusCode: Int, message: String?) {
        val activity = fragment.activity ?: return
        if (activity.isFinishing) return
        ToastUtils2.showToast(message)
    }

}
