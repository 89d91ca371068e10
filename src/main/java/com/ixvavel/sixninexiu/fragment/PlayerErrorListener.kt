/*
 * On a player error, logs the code and makes living_parent_layout invisible through alpha 0, so it
 * still keeps its place in the layout. It then reports false to any resultCallback.
 */
package com.ixvavel.sixninexiu.fragment

import androidx.constraintlayout.widget.ConstraintLayout

import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil2

class PlayerErrorListener(private val owner: LivePlayerFragment) : IPlayer.OnErrorListener {
    override fun onError(info: ErrorInfo) {
        LogUtil2.warn("play error ${info.code}")
        owner.view?.findViewById<ConstraintLayout?>(R.id.living_parent_layout)?.alpha = 0f
        owner.resultCallback?.invoke(false)
        owner.log("unknown error !")
    }
}
