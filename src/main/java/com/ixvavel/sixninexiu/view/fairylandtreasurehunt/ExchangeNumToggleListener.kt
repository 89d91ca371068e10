/*
 * Toggles the shop dialog's exchangeNumRecy list on each click. A visible list is set to GONE and
 * numArrow gets the to_bottom drawable. Otherwise the list is shown and numArrow gets the to_top
 * drawable.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R

class ExchangeNumToggleListener(private val dialog: FairylandShopDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any state other than VISIBLE, including INVISIBLE, falls through to the show branch
        // below.
        if (dialog.findViewById<RecyclerView>(R.id.exchangeNumRecy).visibility == View.VISIBLE) {
            dialog.findViewById<RecyclerView>(R.id.exchangeNumRecy).visibility =
                View.GONE
            dialog.findViewById<ImageView>(R.id.numArrow)
                .setImageResource(R.drawable.game_fairyland_exchange_num_to_bottom)
            return
        }
        dialog.findViewById<RecyclerView>(R.id.exchangeNumRecy).visibility = View.VISIBLE
        dialog.findViewById<ImageView>(R.id.numArrow)
            .setImageResource(R.drawable.game_fairyland_exchange_num_to_top)
    }

}
