/*
 * Hides the user's own contribution bar while the list scrolls and shows it again once scrolling
 * stops. The fragment's in and out animations play only when they are initialized.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

class ScrollListener(val fragment: LiveRoomUserFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only applies after the user's own info has loaded, and never for types 0 and 1.
        if (fragment.myInfoLoaded && fragment.type != 1 && fragment.type != 0) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                (fragment.view?.findViewById<ConstraintLayout>(R.id.cl_my_contribution)).setVisibleOrGoneSafe(true)
                // The isInitialized check skips starting an animation that has not been set up
                // yet.
                fragment.inAnim.takeIf { it.isInitialized }?.let {
                    fragment.view?.findViewById<ConstraintLayout>(R.id.cl_my_contribution)?.startAnimation(it)
                }
            } else {
                (fragment.view?.findViewById<ConstraintLayout>(R.id.cl_my_contribution)).setVisibleOrGoneSafe(false)
                fragment.outAnim.takeIf { it.isInitialized }?.let {
                    fragment.view?.findViewById<ConstraintLayout>(R.id.cl_my_contribution)?.startAnimation(it)
                }
            }
        }
    }
}
