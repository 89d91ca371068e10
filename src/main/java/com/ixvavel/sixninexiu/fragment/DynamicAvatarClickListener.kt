package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.audio.DynamicViewTracker
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.common.util.AppUtils

/**
 * Click listener in DynamicDetailFragment.
 * If the user is not logged in, prompt a login dialog.
 * If isplay == 1, open the anchor detail page;
 * otherwise pass the dynamic id to DynamicViewTracker and open the personal info page.
 */
internal class DynamicAvatarClickListener(private val fragment: DynamicDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Logged-out users only get the login prompt, and nothing is tracked or opened. With no
        // activity attached, the click does nothing at all.
        if (AppGlobals.currentUser == null) {
            // Show the generic login prompt
            fragment.activity?.let { a->
                AppUtils.initLoginHelper(a, a.resources.getString(R.string.live_login_audience))
            }
            return
        }
        val isPlay = fragment.dynamic?.isplay == 1
        if (isPlay) {
            // Pass the room id along with the anchor info
            fragment.dynamic?.info?.let {
                // The room id is written onto the info object, so openAnchorDetail receives it. A
                // null rid stores null and clears any earlier value.
                it.rid = fragment.dynamic?.rid?.toString()
            }

            AppUtils.openAnchorDetail(
                fragment.context,
                fragment.dynamic?.info
            )
        } else {
            fragment.dynamic?.dynamicid?.let {
                DynamicViewTracker.setDynamicId(it.toString())
            }
            PersonalInforActivity.start(
                fragment.context,
                true,
                fragment.dynamic?.info?.uid
            )
        }
    }
}
