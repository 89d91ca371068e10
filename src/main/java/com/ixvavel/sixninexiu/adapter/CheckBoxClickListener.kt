/*
 * Relays a click to the parent adapter's checkClickListener with the bean's index, value and
 * option, doing nothing when the bean or listener is null.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.ixvavel.sixninexiu.bean.ParsePrivateSetBean

class CheckBoxClickListener(
    private val parentAdapter: VoicePrivateSetAdapter,
    private val setBean: ParsePrivateSetBean?
) : View.OnClickListener {
    override fun onClick(v: View) {
        setBean?.let {
            setBean.index.let {
                parentAdapter.checkClickListener?.onCheckClick(it, setBean.value, setBean.option);
            }
        }
    }
}
