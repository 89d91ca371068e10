/*
 * A ConstraintLayout that shows the current user's wealth-level progress: left and right level
 * labels, a text with the wealth still needed or about to be added, and a progress bar. The bar's
 * primary progress is the user's wealth now, and its secondary progress previews the wealth after
 * the selected gift is sent. refreshExperience redraws from AppGlobals.currentUser and clears the
 * preview. updateGiftExperience adds a gift preview from that same user. updateExperienceLevel
 * takes its level and wealth from the caller. Every threshold, progress value and level name comes
 * from WealthLevelHelper.INSTANCE.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.util.RoomUtils
import com.ixvavel.sixninexiu.common.util.WealthLevelHelper
import kotlinx.android.synthetic.main.layout_gift_experience.view.*
import java.lang.ref.SoftReference

class GiftExperienceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // The layout is inflated with this view as its parent, so the synthetic experience_*
        // references resolve against the children it attaches.
        LayoutInflater.from(context).inflate(R.layout.layout_gift_experience, this)
    }

    /**
     * The level labels and the primary progress are left as they are; only the right label, the
     * number text and the preview change. The gift cost is price times click, and in voice rooms
     * it is also multiplied by giftnum.
     */
    fun updateGiftExperience(
        mGiftInfo: GiftInfo?,
        roomInfo: RoomInfo?,
        click: Int,
        giftnum: Int
    ) {
        val mCurrentUser: UserBase? = AppGlobals.currentUser
        // Without a user or gift, or at level 98 or above, nothing is redrawn and the previous
        // display stays.
        if (mCurrentUser == null || mGiftInfo == null || mCurrentUser.wealthlevel >= 98) {
            return
        }
        // A gift with a zero or negative price adds nothing, so the remaining wealth is shown
        // instead and the preview is cleared. For example, with a next threshold of 1000 and
        // wealth 700, the text shows 300.
        if (mGiftInfo.price <= 0) {
            experience_right_tv.text = "LV." + (mCurrentUser.wealthlevel + 1)
            experience_num_tv.text = "还需" +
                    (WealthLevelHelper.INSTANCE.getLevelThreshold(mCurrentUser.wealthlevel + 1) - mCurrentUser.wealth) +
                    "升级"
            experience_progress_bar.progress = WealthLevelHelper.INSTANCE.getWealthProgress(1, mCurrentUser.wealthlevel, mCurrentUser.wealth.toString())
            experience_progress_bar.secondaryProgress = 0
            return
        }
        val addGold: Long
        // A null room gives roomType 0. For example, price 10, click 3 and giftnum 2 give 60 in a
        // voice room and 30 elsewhere.
        addGold = if (RoomUtils.isVoiceRoom(roomInfo?.roomType ?: 0)) {
            mGiftInfo.price.toLong() * click * giftnum
        } else {
            mGiftInfo.price.toLong() * click
        }
        val curr_wealth = addGold + mCurrentUser.wealth
        experience_progress_bar?.secondaryProgress = WealthLevelHelper.INSTANCE.getWealthProgress(2, mCurrentUser.wealthlevel, curr_wealth.toString())
        if (addGold > 0) {
            var add2Wealth = addGold
            // Only the displayed number is divided, by integer division, so 25 shows as +2.
            // curr_wealth and the preview keep the full addGold.
            if (mGiftInfo.is_diamond == 1) {
                add2Wealth /= 10
            }
            experience_num_tv.text = "+$add2Wealth"
        }
        // Only wealth strictly above the next threshold switches the label to the level name for
        // the projected wealth, which can be beyond the next level. Wealth equal to the threshold
        // still shows the next level.
        if (WealthLevelHelper.INSTANCE.getLevelThreshold(mCurrentUser.wealthlevel + 1) < curr_wealth) {
            experience_right_tv.text = WealthLevelHelper.INSTANCE.getLevelName(curr_wealth)
        } else {
            experience_right_tv.text = "LV." + (mCurrentUser.wealthlevel + 1)
        }
    }

    /**
     * With no current user this does nothing.
     */
    fun refreshExperience() {
        val mCurrentUser: UserBase? = AppGlobals.currentUser
        if (mCurrentUser != null) {
            // At level 98 the left label shows 97, the right shows 98 and the bar is filled.
            if (mCurrentUser.wealthlevel == 98) { //最高等级不显示升级
                experience_left_tv?.run {
                    text = "LV." + (mCurrentUser.wealthlevel - 1)
                }
                experience_right_tv?.run {
                    text = "LV." + mCurrentUser.wealthlevel
                }
                experience_num_tv?.run {
                    text = "已达到最高等级"
                }
                experience_progress_bar?.run {
                    progress = 100
                }
            } else {
                experience_left_tv?.run {
                    text = "LV." + mCurrentUser.wealthlevel
                }
                experience_right_tv?.run {
                    text = "LV." + (mCurrentUser.wealthlevel + 1)
                }
                experience_num_tv?.run {
                    text = "还需" +
                            (WealthLevelHelper.INSTANCE.getLevelThreshold(mCurrentUser.wealthlevel + 1) - mCurrentUser.wealth) +
                            "升级"
                }
                experience_progress_bar?.run {
                    progress = WealthLevelHelper.INSTANCE.getWealthProgress(1, mCurrentUser.wealthlevel, mCurrentUser.wealth.toString())
                }
            }
            // The preview is cleared in both branches, so no earlier gift preview stays on the
            // bar.
            experience_progress_bar?.run {
                secondaryProgress = 0
            }
        }

    }

    /**
     * srcwealth must be a decimal string, because it is parsed with toLong. The current user only
     * gates the update and supplies the level used for the preview.
     */
    fun updateExperienceLevel(
        level: Int,
        srcwealth: String,
        isLastMonth: Boolean,
        giftInfo: GiftInfo?,
        roomInfo: RoomInfo?,
        gitNum: Int,
        selFreeNum: Int,
        mTextViewProgress: SoftReference<TextView?>?
    ) {
        // This branch runs before the user check, so it renders even when no user is set, and it
        // leaves secondaryProgress untouched.
        if (level == 98) { //最高等级不显示升级
            experience_left_tv?.run {
                text = "LV." + (level - 1)
            }
            experience_right_tv?.run {
                text = "LV." + level
            }
            experience_num_tv?.run {
                text = "已达到最高等级"
            }
            experience_progress_bar?.run {
                progress = 100
            }
            return
        }
        val mCurrentUser: UserBase? = AppGlobals.currentUser
        mCurrentUser?.let {
            experience_left_tv?.run {
                text = "LV.$level"
            }
            experience_right_tv?.run {
                text = "LV." + (level + 1)
            }
            // The remaining-wealth text is rewritten only for the last month, and only while the
            // referenced TextView still exists and its text parses to zero or less. Otherwise the
            // number text keeps its old value.
            if (isLastMonth) {
                mTextViewProgress?.get()?.let {
                    val addGold: Long = it.text.toString().toLong()
                    if (addGold <= 0) {
                        experience_num_tv?.run {
                            text = "还需" +
                                    (WealthLevelHelper.INSTANCE.getLevelThreshold(level + 1) - srcwealth.toLong()) +
                                    "升级"
                        }
                    }
                }
            }

            experience_progress_bar?.run {
                progress = WealthLevelHelper.INSTANCE.getWealthProgress(3, level, srcwealth)
            }
            // In a voice room the preview adds price × gitNum × selFreeNum, and elsewhere price ×
            // gitNum. Without a gift the preview keeps its old value.
            giftInfo?.let { mGift ->
                if(RoomUtils.isVoiceRoom(roomInfo?.roomType ?: 0)) { // 单开之后由一个连击*赠送个数*选中的麦位
                    experience_progress_bar?.run {
                        val curr_wealth = mGift.price.toLong() * gitNum * selFreeNum
                        secondaryProgress = WealthLevelHelper.INSTANCE.getWealthProgress(4, mCurrentUser.wealthlevel, (srcwealth.toLong() + curr_wealth).toString())
                    }
                } else {
                    experience_progress_bar?.run {
                        val curr_wealth = mGift.price * gitNum.toLong()
                        secondaryProgress = WealthLevelHelper.INSTANCE.getWealthProgress(4, mCurrentUser.wealthlevel, (srcwealth.toLong() + curr_wealth).toString())
                    }
                }
            }
        }
    }
}
