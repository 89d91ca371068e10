/*
 * Sets the week-rank check box text when an animation ends. With showAccompanyDays it shows the
 * accompanied-day count; otherwise it shows the weekly contribution rank, capped at the 99+ text
 * for ranks of 99 or more.
 */
package com.ixvavel.sixninexiu.fragment

import android.animation.Animator
import android.widget.CheckBox
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RealLoveInfo

class RealLoveWeekRankListener(
    private val fragment: RealLoveFragment,
    private val showAccompanyDays: Boolean
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        if (showAccompanyDays) {
            val mTvWeekRank =
                fragment.view?.findViewById<CheckBox>(R.id.tv_reallove_weekrank)
                    ?: return
            // realLoveInfo is force-unwrapped, so it must be set before the animation ends or a
            // NullPointerException is thrown.
            val userData: RealLoveInfo.DataBean.UserDataBean = fragment.realLoveInfo!!.getUserData()
            mTvWeekRank.text = "已陪伴" + userData.getAccompanydays() + "天"
        } else {
            // For example, weekrank 12 shows rank 12, while 99 and 150 both show the fixed 99+
            // text.
            if (fragment.realLoveInfo!!.getUserData().getWeekrank() < 99) {
                val mTvWeekRank =
                    fragment.view?.findViewById<CheckBox>(R.id.tv_reallove_weekrank) ?: return
                val userData1 = fragment.realLoveInfo!!.getUserData()
                mTvWeekRank.text = "周贡献" + userData1.getWeekrank() + "名"
            } else {
                val mTvWeekRank =
                    fragment.view?.findViewById<CheckBox>(R.id.tv_reallove_weekrank) ?: return
                mTvWeekRank.text = "周贡献99+名"
            }
        }
    }

    override fun onAnimationStart(animation: Animator?) {}

    override fun onAnimationRepeat(animation: Animator?) {}
}
