/*
 * Fills the gift wall header of a GiftWallHomeFragment from the card info reply: a background
 * picked by anchor rank, the avatar, nickname, a capped total, a rank label and three user rank
 * slots. It reaches the views through giftWallFragment.view, so the fragment's views and
 * userRankAdapter must already be set up. Both callbacks do nothing once the activity is gone or
 * finishing.
 */
package com.ixvavel.sixninexiu.fragment

import android.text.TextUtils
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.CardInfoIndexBaseBean
import com.ixvavel.sixninexiu.bean.CardInfoUserRankBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.view.CircleImageFrameView

class CardInfoCallback(private val giftWallFragment: GiftWallHomeFragment) : OkHttpJsonResponseHandler<CardInfoIndexBaseBean>() {
    override fun onSuccess(i: Int, s: String?, s1: String?, responseBean: CardInfoIndexBaseBean?) {
        try {
            val activity = giftWallFragment.getActivity()
            if (activity != null && !activity.isFinishing) {
                // Only code 200 with a data object updates the views; any other reply shows the
                // message passed as s1.
                if (responseBean != null && responseBean.getCode() != null && responseBean.getCode() == 200 && responseBean.getData() != null) {
                    val anchorrank = responseBean.getData()?.anchorrank
                    // Ranks 1 to 10 get the top 10 background and 11 to 30 the top 30 one; a null
                    // rank, zero, a negative value or anything above 30 falls to the top 50
                    // background.
                    if (anchorrank != null && anchorrank in 1..10) {
                        giftWallFragment.view?.findViewById<AppCompatImageView?>(R.id.gift_wall_home_bg_iv)?.setImageResource(R.drawable.bg_gift_wall_top_10)
                    } else if (anchorrank != null && anchorrank in 11..30) {
                        giftWallFragment.view?.findViewById<AppCompatImageView?>(R.id.gift_wall_home_bg_iv)?.setImageResource(R.drawable.bg_gift_wall_top_30)
                    } else {
                        giftWallFragment.view?.findViewById<AppCompatImageView?>(R.id.gift_wall_home_bg_iv)?.setImageResource(R.drawable.bg_gift_wall_top_50)
                    }
                    ImageLoader.loadUrlWithResPlaceholder(activity, responseBean.getData()?.headimage, giftWallFragment.view?.findViewById<CircleImageFrameView?>(R.id.gift_wall_home_user_head_iv),
                            R.drawable.icon_head_default)
                    giftWallFragment.view?.findViewById<TextView?>(R.id.gift_wall_home_user_name_tv)?.text = responseBean.getData()?.nickname

                    val total = responseBean.getData()?.total
                    // A total that is not a number, or is too large for Int, makes toInt throw;
                    // the catch below logs it, and every view set after this point keeps its old
                    // content.
                    if (!TextUtils.isEmpty(total)) {
                        // Above 99999999 the text is capped, so 123456789 shows as 99999999+,
                        // while 4200 shows unchanged.
                        if (total?.toInt() ?: 0 > 99999999) {
                            giftWallFragment.view?.findViewById<TextView?>(R.id.gift_wall_home_count_tv)?.text = "99999999+"
                        } else {
                            giftWallFragment.view?.findViewById<TextView?>(R.id.gift_wall_home_count_tv)?.text = responseBean.getData()?.total
                        }
                    } else {
                        giftWallFragment.view?.findViewById<TextView?>(R.id.gift_wall_home_count_tv)?.text = "0"
                    }

                    // The rank label shows 1 to 50 as is, for example 37 as 37; 51 or more, zero,
                    // negatives and a missing rank all show 50+.
                    if (responseBean.getData()?.anchorrank ?: 0 > 0) {
                        if (responseBean.getData()?.anchorrank ?: 0 > 50) {
                            giftWallFragment.view?.findViewById<TextView?>(R.id.gift_wall_home_pack_count)?.text = "50+"
                        } else {
                            giftWallFragment.view?.findViewById<TextView?>(R.id.gift_wall_home_pack_count)?.text = responseBean.getData()?.anchorrank.toString()
                        }
                    } else {
                        giftWallFragment.view?.findViewById<TextView?>(R.id.gift_wall_home_pack_count)?.text = "50+"
                    }

                    val userrank = responseBean.getData()?.userrank
                    if (userrank != null && userrank.isNotEmpty()) {
                        // One or two real entries get three blank entries appended, so two entries
                        // become five; the response's own list is changed in place.
                        if (userrank.size < 3) {
                            userrank.add(CardInfoUserRankBean(""))
                            userrank.add(CardInfoUserRankBean(""))
                            userrank.add(CardInfoUserRankBean(""))
                        }
                    } else {
                        // A missing or empty rank list is replaced by three blank entries, so the
                        // row still shows three slots.
                        responseBean.getData()?.userrank = arrayListOf(CardInfoUserRankBean(""), CardInfoUserRankBean(""), CardInfoUserRankBean(""))
                    }
                    // take(3) keeps the first three, so two real users are followed by one blank
                    // slot.
                    giftWallFragment.userRankAdapter?.setNewData(responseBean.getData()?.userrank?.take(3))
                } else {
                    ToastUtils2.showToast(s1)
                }
            }
        } catch (e: Exception) {
            LogUtil2.error("GiftWallHomeFragment   getGiftWallData  error  " + e.message)
        }
    }

    override fun onFailure(i: Int, s: String?) {
        val activity = giftWallFragment.getActivity()
        if (activity != null && !activity.isFinishing) {
            ToastUtils2.showToast(s)
        }
    }
}
