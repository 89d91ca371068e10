/*
 * Reacts to a comment event on a dynamic by broadcasting a comment action that carries the
 * author's uid and an isComment flag.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.os.Bundle
import com.ixvavel.sixninexiu.bean.CommentData
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.util.manager.Callbacks

internal class CommentClickCallback(private val dynamic: Dynamic) : Callbacks.CommentCallback {
    override fun onComments(data: CommentData) {
        // Without author info there is no uid to send, so nothing is broadcast; the CommentData
        // argument is never read.
        if(dynamic.info == null) {
            return
        }
        val bundle = Bundle()
        bundle.putBoolean("isComment", true)
        bundle.putString("uid", dynamic.info?.uid)
        BroadcastHelper.getInstance().sendBroadcast("com.zalvotia.dynamic.comment", 1048581, bundle)
    }
}
