package com.ixvavel.sixninexiu.adapter.tencentIm

import android.view.View
import com.ixvavel.sixninexiu.bean.CustomGreetBean

internal class GreetTypeOneClickListener(
    private val owner: CustomGreetAdapter,
    private val position: Int,
    private val content: CustomGreetBean.DataBean.ContentBean
) : View.OnClickListener {
    /**
     * Reports a tap with fixed action code 1; does nothing if onContentActionListener is unset.
     */
    override fun onClick(v: View?) {
        owner.onContentActionListener?.invoke(position, 1, content)
    }
}
