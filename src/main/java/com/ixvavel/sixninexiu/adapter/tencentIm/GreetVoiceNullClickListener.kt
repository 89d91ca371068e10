/*
 * Forwards a tap to the adapter's onVoiceActionListener with the bound position, action code 1,
 * the content and a null view; no-op if the listener is unset.
 */
package com.ixvavel.sixninexiu.adapter.tencentIm

import android.view.View
import com.ixvavel.sixninexiu.bean.CustomGreetBean

internal class GreetVoiceNullClickListener(
    private val owner: CustomGreetAdapter,
    private val position: Int,
    private val content: CustomGreetBean.DataBean.ContentBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.onVoiceActionListener?.invoke(position, 1, content, null)
    }
}
