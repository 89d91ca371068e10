/*
 * Builds a horizontal, vertically centred row of badge images for one user in a room. addBadges
 * appends, in a fixed order, anchor tag, manager, guard, VIP, user level, rank and true-love
 * badges, each only when the user's fields call for it, except the user-level slot, which is
 * always added. Every child receives the same contentLayoutParams object, and firstAdd switches
 * its start margin on after the first badge. addBadges never removes earlier children, so each
 * call appends another set.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.LogUtil2

/**
 * 控制 ImageView 的展示 使得样式统一
 */

@SuppressLint("RestrictedApi")
class BadgeContainerLayout @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {

    /**
     * This is one shared instance, so changing marginStart on it changes the margin for every
     * child already holding it, not only the next one. LayoutParams margins are in pixels, so 6
     * means 6 px.
     */
    val contentLayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    /**
     * Starts true, is cleared after the first badge and stays false across later addBadges calls
     * on this view.
     */
    var firstAdd: Boolean = true

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun addBadges(myData: UserBase ,info : RoomInfo?){
        // 添加主播标识
        info?.let { roomInfo ->
            if (roomInfo.artistuid == myData.uid) {
                // The anchor tag appears only when a room is given and the user is that room's
                // artist.
                val typeFaceLayout = ImageView(mContext)
                typeFaceLayout.layoutParams = contentLayoutParams
                typeFaceLayout.setImageResource(R.drawable.ns_live_chat_anchor_tag)
                addView(typeFaceLayout)
                if (firstAdd) {
                    contentLayoutParams.marginStart = 6
                    firstAdd = false
                }
            }
        }
        // 添加管理员标识
        if (myData.managerLevel > 0) {
            val typeFaceLayout = ImageView(mContext)
            typeFaceLayout.layoutParams = contentLayoutParams
            typeFaceLayout.setImageResource(R.drawable.ns_live_audience_user_manager)
            addView(typeFaceLayout)
            if (firstAdd) {
                contentLayoutParams.marginStart = 6
                firstAdd = false
            }
        }
        // 添加守护标识
        info?.let { roomInfo ->
            if (myData.guardLevel > 0) {
                // The guard badge needs a non-null room as well as guardLevel above 0, although
                // none of the room's fields are read.
                val typeFaceLayout = ImageView(mContext)
                typeFaceLayout.layoutParams = contentLayoutParams
                typeFaceLayout.setImageResource(
                    DialogUtils.getGuardLevelIcon(
                        myData.guardId.toLong(),
                        myData.guardLevel
                    )
                )
                addView(typeFaceLayout)
                if (firstAdd) {
                    contentLayoutParams.marginStart = 6
                    firstAdd = false
                }
            }
        }

        // 添加VIP标识
        if (myData.viplevel in 1..4) {
            // Levels 1 to 3 get their own drawable and level 4 falls to else. Level 0 or levels
            // above 4 add no VIP badge.
            val typeFaceLayout = ImageView(mContext)
            typeFaceLayout.layoutParams = contentLayoutParams
            when (myData.viplevel) {
                1 -> typeFaceLayout.setImageResource(R.drawable.ns_live_audience_vip_one)
                2 -> typeFaceLayout.setImageResource(R.drawable.ns_live_audience_vip_two)
                3 -> typeFaceLayout.setImageResource(R.drawable.ns_live_audience_vip_three)
                else -> typeFaceLayout.setImageResource(R.drawable.ns_live_audience_vip_four)
            }
            addView(typeFaceLayout)
            if (firstAdd) {
                contentLayoutParams.marginStart = 6
                firstAdd = false
            }
        }
        // 添加用户等级
        val typeFaceLayout = ImageView(mContext)
        // Added for every user, but only when is_anchor is 1 does it get an icon, taken from
        // creditlevel.
        typeFaceLayout.layoutParams = contentLayoutParams
        if (myData.is_anchor == 1) {
            typeFaceLayout.setImageResource(DialogUtils.getHostLevelIcon(myData.creditlevel))
            LogUtil2.log("用户等级徽章================================   loading")
        } else {
            LogUtil2.log("用户等级徽章================================   request")
        }
        addView(typeFaceLayout)
        if (firstAdd) {
            contentLayoutParams.marginStart = 6
            firstAdd = false
        }
        // 添加段位标识
        if (myData.dan != 0 && myData.grade != 0) {
            // Reached only when dan and grade are both non-zero; a -1 from getSuperRankIcon means
            // no rank badge is added.
            val levelIcon = DialogUtils.getSuperRankIcon(myData.dan,myData.grade,myData.gradeStar)
            if (levelIcon != -1) {
                val rankView = ImageView(mContext)
                rankView.layoutParams = contentLayoutParams
                rankView.setImageResource(levelIcon)
                addView(rankView)
                if (firstAdd) {
                    contentLayoutParams.marginStart = 6
                    firstAdd = false
                }
            }
        }
        // 添加真爱团标识
        if (myData.loveLevel > 0) {
            // Uses TrueLoveFansBadgeLayout rather than a plain ImageView, and passes the level,
            // title and looked-up icon into setBadge.
            val loveLayout = TrueLoveFansBadgeLayout(mContext)
            loveLayout.layoutParams = contentLayoutParams
            val loveLevelIcon = DialogUtils.getTrueLoveLevelIcon(
                myData.loveLevel,
                1,
                false,
                myData.loveTagStyle
            )
            loveLayout.setBadge(myData.loveLevel, myData.loveTitle, loveLevelIcon)
            addView(loveLayout)
            if (firstAdd) {
                contentLayoutParams.marginStart = 6
                firstAdd = false
            }
        }
    }
}
