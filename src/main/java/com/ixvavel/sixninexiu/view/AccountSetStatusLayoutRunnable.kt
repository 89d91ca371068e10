/*
 * Sizes the top banner image and places the status icon in proportion to the screen width of the
 * given AccountSetStatusView.
 */
package com.ixvavel.sixninexiu.view

import android.view.ViewGroup
import android.widget.ImageView
import com.ixvavel.sixninexiu.R

class AccountSetStatusLayoutRunnable(private val view: AccountSetStatusView) : Runnable {
    override fun run() {
        val ivTop = view.findViewById<ImageView>(R.id.ivTop)
        // The banner height is 44.3% of the screen width, so a 1080px screen gives 478px.
        val ivSize = (view.getScreenWidth() * .443).toInt()
        val params = ivTop.layoutParams
        params.width = view.getScreenWidth()
        params.height = ivSize
        ivTop.layoutParams = params

        val ivStatus = view.findViewById<ImageView>(R.id.ivStatus)
        // The top margin is 24% of the width, so 1080px gives 259px; it is only set when the
        // params support margins.
        val top = (view.getScreenWidth() * .24).toInt()
        val statusParams = ivStatus.layoutParams as? ViewGroup.MarginLayoutParams
        statusParams?.topMargin = top
        ivStatus.layoutParams = statusParams
    }
}
