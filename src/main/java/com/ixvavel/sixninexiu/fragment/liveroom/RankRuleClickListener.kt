/*
 * Opens the rank-rule web dialog on click, but ignores the click if the host activity is gone or
 * finishing, or if it follows another click too quickly.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import android.view.View
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.view.dialog.WebRuleDialog

class RankRuleClickListener(private val fragment: LiveRoomUserPagerFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        if(fragment.activity == null || fragment.activity?.isFinishing == true) {
            return
        }
        if (CommonUtil.isQuickClick()) {
            return
        }
        fragment.activity?.let {
            // The fixed URL goes through the domain manager before the dialog loads it.
            val s = DomainConfigManager.getInstance().resolveUrl("https://www.host.example/mobileapp/rankrule.html?")
            WebRuleDialog(it, s, "榜单规则说明").show()
        }
    }

}
