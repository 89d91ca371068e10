/*
 * Selects tab 0 of a UserReturnTabLayout on click, reports it through onUserSelected, then
 * restyles the welfare and live tab labels.
 */
package com.ixvavel.sixninexiu.view

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R

internal class UserReturnWelfareTabClickListener(private val tabLayout: UserReturnTabLayout) : View.OnClickListener {
    override fun onClick(v: View) {
        // 更新选中状态
        if (tabLayout.selectedTab == 0){
            // Tab 0 is already selected, so the callback is not fired a second time.
            return
        }
        tabLayout.selectedTab = 0

        // 触发回调
        tabLayout.onUserSelected?.invoke( tabLayout.selectedTab)

        // 更新样式
        tabLayout.styleTabs(tabLayout.findViewById<TextView>(R.id.tvUserReturnWelfare),tabLayout.findViewById<TextView>(R.id.tvUserReturnLive))
    }
}
