/*
 * A button built on ConstraintDragLayout for the zodiac activity, inflated hidden.
 * showIfZodiacActivity shows it and sets its click listener only when the activity list contains
 * that activity and the current user is not an anchor; otherwise it hides the button.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ActivityInformation
import com.ixvavel.sixninexiu.bean.UserBase

/**
 * 十二星座活动的按钮
 */
class AstrologyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintDragLayout(context, attrs) {

    companion object{
        const val TAG = "AstrologyView"
        // 活动名称
        const val ZODIAC_NAME = "十二星座"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_astrology, this)
        this.setVisibleOrGoneSafe(false)
    }

    /**
     * 活动列表里有十二星座活动，并且当前用户不是主播时才显示
     */
    fun showIfZodiacActivity(activity: Activity, activities: List<ActivityInformation>?) {
        var isZodiacActivity = false
        val user = AppGlobals.currentUser
        // The loop does not stop at a match. A null list, a null current user or is_anchor equal
        // to 1 leaves the flag false, and any is_anchor other than 1 counts as a viewer.
        activities?.forEach {
            if (TextUtils.equals(it.activity_name, ZODIAC_NAME)
                && user != null && user.is_anchor != 1
            ) {
                isZodiacActivity = true
            }
        }
        // The view is hidden again when nothing matches. Each match sets a new click
        // listener in place of the previous one.
        if (isZodiacActivity) {
            this.setVisibleOrGoneSafe(true)
            setOnClickListener(AstrologyClickListener(this, user, activity))
        } else {
            this.setVisibleOrGoneSafe(false)
        }
    }
}
