/*
 * Invoking this singleton, or calling sendPropsChange, broadcasts action_my_props_change through
 * BroadcastHelper.
 */
package com.ixvavel.sixninexiu.fragment.store

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper

/**
 * 发送“我的道具已变化”广播
 */
object MyPropsChangeAction2 :() -> Unit {

    override fun invoke() {
       sendPropsChange()
    }

    fun sendPropsChange(){
        BroadcastHelper.getInstance().send("action_my_props_change")
    }
}
