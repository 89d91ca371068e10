/*
 * A clickable text span that runs an optional callback when tapped and draws its text in the
 * normal link style without an underline.
 */
package com.ixvavel.sixninexiu.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class NoUnderlineClickSpan(val callback:(()->Unit)? = null) : ClickableSpan() {
    override fun onClick(widget: View) {
        callback?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false //去掉 下划线
    }
}
