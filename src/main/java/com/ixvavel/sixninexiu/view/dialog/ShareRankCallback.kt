/*
 * Fills the share dialog's rank card from an S13RankInfo response: avatar, nickname, rank number,
 * points, tier name, star count and tier badge. Only a 200 status with non-null body and data
 * updates anything; the star widgets are shown or hidden by the star count and the badge drawable
 * is picked by tier name. Failures leave the card as it was.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.S13RankInfo
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import com.ixvavel.sixninexiu.view.setVisibleOrInvisible

class ShareRankCallback(private val dialog: ShareViewDialog) : OkHttpJsonResponseHandler<S13RankInfo>() {
    override fun onSuccess(statusCode: Int, response: String?, message: String?, gson: S13RankInfo?) {
        // Any exception while filling views is caught and dropped, so views set before it keep
        // their new values and the rest keep their old ones.
        try {
            if (statusCode == 200) {
                if (gson != null) {
                    val data = gson.data
                    if (data != null) {
                        LogUtil2.debug("ShareViewDialog", gson.data.nickname)
                        // Loads headimage into the round avatar view through ImageLoader's
                        // author-placeholder loader.
                        ImageLoader.loadUrlWithAuthorPlaceholder(
                            dialog.context, data.headimage,
                            dialog.findViewById<CircleImageFrameView>(R.id.share_user_iv)
                        )
                        dialog.findViewById<TextView>(R.id.share_user_name).text = data.nickname
                        // String concatenation turns the numeric rank and points into text for
                        // setText.
                        dialog.findViewById<TextView>(R.id.share_user_rank_tv).setText("" + data.rank)
                        val userdan = data.userdan
                        dialog.findViewById<TextView>(R.id.share_user_score_tv)
                            .setText("" + userdan?.points)
                        dialog.findViewById<TextView>(R.id.share_user_rank_name_tv)
                            .setText(data.userdan?.name)
                        // A null userdan counts as 0 stars; only a positive star count makes the
                        // star number and star icon visible, so a user with 2 stars shows 2 beside
                        // the icon.
                        if ((if (data.userdan != null) data.userdan!!.star else 0) > 0) {
                            dialog.findViewById<TextView>(R.id.share_user_rank_start_num_tv)
                                .setText("" + data.userdan?.star)
                            dialog.findViewById<TextView>(
                                    R.id.share_user_rank_start_num_tv
                                ).setVisibleOrInvisible(true)
                            dialog.findViewById<ImageView>(R.id.share_user_rank_start_iv).setVisibleOrInvisible(true)
                        } else {
                            dialog.findViewById<TextView>(
                                    R.id.share_user_rank_start_num_tv
                                ).setVisibleOrInvisible(false)
                            dialog.findViewById<ImageView>(R.id.share_user_rank_start_iv).setVisibleOrInvisible(false)
                        }
                        // Maps the tier name to its badge, for example 黄金 to s13_rank_gold and 白银
                        // to s13_rank_silver; a null or unlisted name leaves the badge image
                        // unchanged.
                        when (data.userdan?.name) {
                            "战神" -> dialog.findViewById<ImageView>(
                                R.id.share_user_rank_iv
                            ).setImageResource(R.drawable.s13_rank_warlord)
                            "星耀" -> dialog.findViewById<ImageView>(
                                R.id.share_user_rank_iv
                            ).setImageResource(R.drawable.s13_rank_start)
                            "王者" -> dialog.findViewById<ImageView>(
                                R.id.share_user_rank_iv
                            ).setImageResource(R.drawable.s13_rank_king)
                            "白银" -> dialog.findViewById<ImageView>(
                                R.id.share_user_rank_iv
                            ).setImageResource(R.drawable.s13_rank_silver)
                            "钻石" -> dialog.findViewById<ImageView>(
                                R.id.share_user_rank_iv
                            ).setImageResource(R.drawable.s13_rank_diamond)
                            "铂金" -> dialog.findViewById<ImageView>(
                                R.id.share_user_rank_iv
                            ).setImageResource(R.drawable.s13_rank_paintnum)
                            "青铜" -> dialog.findViewById<ImageView>(
                                R.id.share_user_rank_iv
                            ).setImageResource(R.drawable.s13_rank_bronze)
                            "黄金" -> dialog.findViewById<ImageView>(
                                R.id.share_user_rank_iv
                            ).setImageResource(R.drawable.s13_rank_gold)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Failures are ignored, so the card keeps whatever it showed before.
     */
    override fun onFailure(statusCode: Int, errorMsg: String?) {

    }
}
