package com.ixvavel.sixninexiu.common.party

import android.view.View
import androidx.constraintlayout.widget.Group
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

/**
 * Folds the progress panel away and tells the host through blockClick.
 */
internal class HideClickListener(private val progressView: CelebrationPartyProgressView) : View.OnClickListener {

    override fun onClick(v: View?) {
        progressView.findViewById<Group>(R.id.groupCelebrationProgress).setVisibleOrGoneSafe(false)
        progressView.blockClick?.invoke()
    }
}
