/*
 * Shows guide images over a live room, placing each one next to an on-screen control whose pixel
 * position arrives as an int array extra. Index 0 is read as x and index 1 as y. A missing extra
 * leaves that image where the layout put it. Tapping steps from the first guide page to the
 * second, and the next tap returns a result code and closes with no animation.
 */
package com.ixvavel.sixninexiu.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ScreenUtil2
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

import com.ixvavel.sixninexiu.common.util.StatusBarHelper

class MBLiveRoomGuideActivity : BaseActivity() {
    override fun initViews() {
        super.initViews()
        StatusBarHelper.setTranslucentForView(this, null)
        StatusBarHelper.applyDefaultStyle(this)
        val attentionLocation = intent.getIntArrayExtra("attention_location")
        val onlineuserLocation = intent.getIntArrayExtra("onlineuser_location")
        val moreLocation = intent.getIntArrayExtra("more_location")
        if (attentionLocation != null) {
            //关注
            val attentionLp = findViewById<ImageView>(R.id.iv_attention)
                .layoutParams as ConstraintLayout.LayoutParams
            // Each margin is the reported point nudged by a few dp. For example, x=300 with
            // dpToPx(2)=6 gives a left margin of 294.
            attentionLp.leftMargin = attentionLocation[0] - dpToPx(2)
            attentionLp.topMargin = attentionLocation[1] + dpToPx(2)
        }

        if (moreLocation != null) {
            //更多
            val moreLp = findViewById<ImageView>(R.id.guide_more)
                .layoutParams as ConstraintLayout.LayoutParams
            // This image is anchored from the right edge and uses only x. On a 1080 px wide screen
            // with x=900 and dpToPx(53)=159, the right margin is 1080-900-159=21.
            moreLp.rightMargin =
                ScreenUtil2.getScreenWidth(this) - moreLocation[0] - dpToPx(53)
        }

        if (onlineuserLocation != null) {
            //在线用户
            val userLp = findViewById<ImageView>(R.id.iv_guide_onlineuser)
                .layoutParams as ConstraintLayout.LayoutParams
            userLp.leftMargin = onlineuserLocation[0] - dpToPx(4)
            userLp.topMargin = onlineuserLocation[1] - dpToPx(4)
        }



        // The tap layer works as two steps keyed on whether page1 is visible. The first tap swaps
        // page1 for page2, and any later tap finishes.
        findViewById<RelativeLayout>(R.id.rl_guide_touch).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (findViewById<ConstraintLayout>(R.id.guide_page1).visibility == View.VISIBLE) {
                    findViewById<ConstraintLayout>(R.id.guide_page1).setVisibleOrGoneSafe(false)
                    findViewById<ConstraintLayout>(R.id.guide_page2).setVisibleOrGoneSafe(true)
                } else {
                    // A caller can check for RESULT_CODE_GUIDE to learn that the guide was tapped
                    // through. Calling overridePendingTransition(0,0) after finish suppresses the
                    // exit animation.
                    setResult(RESULT_CODE_GUIDE)
                    finish()
                    overridePendingTransition(0,0)
                }
            }
        })
    }

    override fun setContentView() {
        setContentView(R.layout.mblive_room_guide_pic)
    }

    companion object {
        const val RESULT_CODE_GUIDE = 1112

    }
}
