/*
 * Handles taps on the say-hello control of a dynamic item. Without a logged-in user it opens the
 * login prompt and stops. Otherwise it passes the author info, the DynamicSayHelloView and the
 * context to DynamicViewHolder.dispatchFollowCheck, then records a statistics event.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.app.Activity
import android.content.Context
import android.view.View
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.audio.DynamicSayHelloView
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.DialogUtils

internal class SayHelloClickListener(
    private val holder: DynamicViewHolder,
    private val context: Context,
    private val dynamic: Dynamic
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppGlobals.currentUser == null) {
            // The cast requires the context to be an Activity.
            DialogUtils.initLoginHelper(context as Activity, context.resources.getString(R.string.live_login_audience))
            return
        }
        DynamicViewHolder.dispatchFollowCheck(
            holder,
            dynamic.info!!,
            holder.rootView.findViewById<DynamicSayHelloView>(R.id.item_dynamic_iv_hello),
            context
        )
        StatisticsUtil.recordEventWithLog("999105")
    }
}
