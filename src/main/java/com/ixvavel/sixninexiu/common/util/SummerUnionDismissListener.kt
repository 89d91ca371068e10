/*
 * When the contest popup closes, shows the new-user popup unless is_first is 0. When is_first is
 * 0, it tells the callback that the contest is finished.
 */
package com.ixvavel.sixninexiu.common.util

import android.util.Log
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.ixvavel.sixninexiu.R

internal class SummerUnionDismissListener(private val manager: SummerUnionContestManager) : PopupWindow.OnDismissListener{
    override fun onDismiss() {
        Log.d("debuguser", "openSummerUnionContestPopup: ")
        // A null bean or a null is_first is also not 0, so it shows the new-user popup.
        if (manager.contestBean?.is_first != 0){
            val inflate = LayoutInflater.from(manager.activity)
                .inflate(R.layout.pop_summer_union_contest_new_people_layout, null)
            manager.showContestView(inflate, manager.mRoot)
        }else{
            manager.callback?.let {
                it.onContestFinished()
            }
        }
    }

}
