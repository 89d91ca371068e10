/*
 * Click handler that opens FairylandMoreMenuPopup below the fragment's "more" view, shifted 10
 * down; nothing opens when the fragment has no context.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.fairylandtreasurehunt.FairylandMoreMenuPopup

internal class MoreMenuClickListener(
    private val fragment: FairylandTreasureHuntFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val ctx = fragment.context ?: return
        val anchor = fragment.view?.findViewById<View>(R.id.more)

        val morePopup = FairylandMoreMenuPopup(ctx)
        morePopup.showAsDropDown(anchor, 0, 10)
    }
}
