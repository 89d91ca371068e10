/*
 * Opens the sender's personal page when a notice avatar is tapped, passing whether extra.isAnchor
 * equals 1 and passing extra.fromuid.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.bean.DynamicNoticeInfo

internal class ProfileClickListener(private val adapter: DynamicNoticeAdapter, private val info: DynamicNoticeInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        PersonalInforActivity.start(adapter.context, info.extra.isAnchor == 1, info.extra.fromuid)
    }
}
