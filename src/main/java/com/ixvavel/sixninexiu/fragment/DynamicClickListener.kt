/*
 * Handles a click on a dynamic's live entry. A logged-out user is sent to login. Otherwise the
 * fragment's dynamic opens either the anchor's detail page or a room by its at_room id, and any
 * other dynamic does nothing.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.config.TabTitles

internal class DynamicClickListener(private val fragment: DynamicDetailFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val userName = AppGlobals.currentUser
        if (userName == null) {
            AppUtils.initLoginHelper(fragment.activity, fragment.getString(R.string.live_login_audience))
            return
        }
        val dynamic = fragment.dynamic
        //直播间
        if (dynamic != null && dynamic.info != null && 1 == dynamic.isplay) {
            // The room id and entry source are written onto the info before it is handed to
            // openAnchorDetail.
            dynamic.info.setRid(dynamic.rid.toString())
            dynamic.info.enterFrom = TabTitles.dynamicTitle
            AppUtils.openAnchorDetail(fragment.context, dynamic.info)

        } else if (dynamic != null && dynamic.info != null && dynamic.info.at_room != null && dynamic.info.at_room > 0) {
            AppUtils.enterRoomWithInfo(fragment.context, 0, dynamic.info.at_room.toString(), 0, "")
        }
    }
}
