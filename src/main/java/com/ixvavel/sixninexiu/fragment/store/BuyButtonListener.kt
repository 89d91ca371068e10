/*
 * On click, swaps the dress-up dialog for a buy dialog, which reopens it through its back
 * callback.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.view.View

class BuyButtonListener(private val dialog: MyDressUpDialog) : View.OnClickListener{
    override fun onClick(v: View?) {
        // Sets id from gid before the buy dialog receives the goods.
        dialog.dressUpGoods.id = dialog.dressUpGoods.gid
        DressUpBuyDialog.create(dialog.context, dialog.dressUpTab, dialog.dressUpGoods, false).apply {
            show()
            setNeedBackCallBack {
                dialog.show()
            }
        }
        dialog.dismiss()
    }

}
