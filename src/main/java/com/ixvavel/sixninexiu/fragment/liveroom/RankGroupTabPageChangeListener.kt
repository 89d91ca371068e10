/*
 * Keeps the user pager's tab strip and ranking group in step with the page the ViewPager selects,
 * using the title array that LiveRoomUserPagerFragment built.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import android.text.TextUtils
import androidx.constraintlayout.widget.Group
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import kotlin.jvm.internal.Ref

/**
 * title holds the same array that labels the pages, so a position indexes straight into its title.
 */
class RankGroupTabPageChangeListener(private val fragment: LiveRoomUserPagerFragment, private val title:Ref.ObjectRef<Array<String>?>): ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Moves the strip's highlight to the page reached by a swipe.
        fragment.requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user).selectTab(position)
        // A position past the end of the titles leaves the ranking group as it was.
        if(position < title.element!!.size ) {
            // Matched by title text, so these strings must stay identical to the titles set in
            // LiveRoomUserPagerFragment. Those pages hide the ranking group, and all others show it.
            if (TextUtils.equals(title.element!![position], "心动嘉宾")
                || TextUtils.equals(title.element!![position], "在线用户")
            ) {
                (fragment.requireView().findViewById<Group>(R.id.rank_group)).setVisibleOrGoneSafe(false)
            } else {
                (fragment.requireView().findViewById<Group>(R.id.rank_group)).setVisibleOrGoneSafe(true)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
