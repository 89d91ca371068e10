/*
 * Forwards each game-info callback straight to the fragment's handleGameInfo, so the fragment does
 * all of the processing.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.bean.FairylandGameInfo
import com.ixvavel.sixninexiu.common.util.manager.Callbacks

/**
 * 游戏信息回调适配
 */
class FairylandGameInfoListener(
    private val fragment: FairylandTreasureHuntFragment
) : Callbacks.FairylandGameInfoCallback {

    override fun onGameInfo(info: FairylandGameInfo) {
        fragment.handleGameInfo(info)
    }
}
