/*
 * Opens the shop dialog for the fragment's room with its seashell count; nothing happens until
 * there is both a context and game info with a seashell count.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.ixvavel.sixninexiu.view.fairylandtreasurehunt.FairylandShopDialog

class FairylandShopClickListener(
    private val fragment: FairylandTreasureHuntFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.context?.let { context ->
            fragment.gameInfo?.seashell_count?.let { seashellCount ->
                FairylandShopDialog(context, fragment.roomId, seashellCount).show()
                fragment.betDialogPending = false
            }
        }
    }
}
