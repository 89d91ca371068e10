/*
 * Click listener for the progress view that switches the progress Group between shown and gone.
 */
package com.ixvavel.sixninexiu.common.party

import android.view.View
import androidx.constraintlayout.widget.Group
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

internal class ProgressToggleListener(val progressView: CelebrationPartyProgressView) : View.OnClickListener {

    override fun onClick(v: View?) {
        val groupCelebrationProgress = progressView.findViewById<Group>(R.id.groupCelebrationProgress)
        // INVISIBLE counts as hidden, so a tap in that state shows the group.
        if (groupCelebrationProgress?.visibility == View.VISIBLE) {
            groupCelebrationProgress.setVisibleOrGoneSafe(false)
        } else {
            groupCelebrationProgress.setVisibleOrGoneSafe(true)
        }
    }
}
