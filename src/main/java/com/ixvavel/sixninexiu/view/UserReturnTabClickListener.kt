/*
 * Click listener that selects tab 1 of a UserReturnTabLayout. When the tab is not already
 * selected, it stores the selection, passes it to the optional onUserSelected callback and
 * restyles the live and welfare labels; clicking the selected tab does nothing.
 */
package com.ixvavel.sixninexiu.view

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class UserReturnTabClickListener(private val layout: UserReturnTabLayout) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (layout.selectedTab != 1) {
            layout.selectedTab = 1
            layout.onUserSelected?.invoke(layout.selectedTab)

            val tvLive = layout.findViewById<TextView>(R.id.tvUserReturnLive)
            val tvWelfare = layout.findViewById<TextView>(R.id.tvUserReturnWelfare)
            layout.styleTabs(tvLive, tvWelfare)
        }
    }
}
