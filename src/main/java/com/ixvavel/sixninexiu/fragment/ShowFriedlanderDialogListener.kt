/*
 * Click handler that shows FriedlanderDialog and then clears the fragment's betDialogPending flag;
 * both steps are skipped when the fragment has no context.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.ixvavel.sixninexiu.view.fairylandtreasurehunt.FriedlanderDialog

internal class ShowFriedlanderDialogListener(
    private val fragment: FairylandTreasureHuntFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.context?.let { ctx ->
            val dialog = FriedlanderDialog(ctx)
            dialog.show()
            fragment.betDialogPending = false
        }
    }
}
