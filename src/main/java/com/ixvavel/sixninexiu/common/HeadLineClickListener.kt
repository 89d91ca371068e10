/*
 * Opens the owner's treasure dialog for its requestUrl on every click, using the clicked view's
 * context.
 */
package com.ixvavel.sixninexiu.common

import android.view.View

internal class HeadLineClickListener(private val owner: SummerTreasureView) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.loadTreasureDialog(v.context, owner.requestUrl)
    }
}
