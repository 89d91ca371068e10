/*
 * When the SVGA animation ends, it restarts the animation until a callback has set requesting,
 * then hides it and hands the pending list to the fragment.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.FinishCallback
import com.opensource.svgaplayer.SVGAImageView

class LiaoLiaoAnimationCallback(private val fragment: LiaoLiaoFragment) : FinishCallback() {
    override fun onFinished() {
        super.onFinished()
        // The null check must come first, because requireActivity throws once the fragment is
        // detached.
        if (fragment.activity == null || fragment.requireActivity().isFinishing) {
            return
        }
        if (!fragment.requesting) {
            fragment.svgaVisible = true
            fragment.view?.findViewById<SVGAImageView>(R.id.liaoLiaoSvga)?.startAnimation()
        } else {
            fragment.svgaVisible = false
            fragment.handleListResult(
                true,
                fragment.loadState,
                fragment.pendingList,
                0
            )
        }
    }
}
