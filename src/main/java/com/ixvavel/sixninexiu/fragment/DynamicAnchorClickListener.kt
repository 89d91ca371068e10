/*
 * On click, records a statistics event and asks ZalvoTiaRequestApi for the accept-message state of
 * the dynamic's author uid, passing the answer to a SayHelloCallback built around this listener.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi

class DynamicAnchorClickListener(val fragment: DynamicDetailFragment, val dynamic: Dynamic) : View.OnClickListener {
    override fun onClick(v: View?) {
        StatisticsUtil.recordEventWithLog("999105")
        ZalvoTiaRequestApi.getInstance().getAcceptMsgState(dynamic.info.uid, SayHelloCallback(this))
    }
}
