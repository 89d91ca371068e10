/*
 * Sends each barrage in a list to the BlessingsController's callback as a ROMANTIC danmaku, along
 * with its text, head image and list index.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.BarrageBean
import com.ixvavel.sixninexiu.common.util.manager.Callbacks

class BarrageListener(private val host: BlessingsController) : Callbacks.BarrageListCallback {
    override fun onBarrages(list: MutableList<BarrageBean>?) {
        // runCatching swallows any exception, so items after the one that failed are silently
        // skipped.
        runCatching {
            list?.forEachIndexed { i, it ->
                host.callback?.postContentDanmaku(
                    it.barrage,
                    it.headimage,
                    i,
                    DanmakuType.ROMANTIC
                )
            }
        }
    }
}
