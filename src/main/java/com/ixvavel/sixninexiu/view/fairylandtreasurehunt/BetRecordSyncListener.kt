/*
 * Syncs the four bet views in the dialog with a FairylandBetRecord. Each record entry whose
 * gift_gid matches a view's mBetInfo gift_gid marks that view selected with the entry's count. A
 * null or empty list clears all four views with a count of 0. Views are looked up by id on every
 * call, so the dialog's layout must contain betOne through betFour.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FairylandBetRecord
import com.ixvavel.sixninexiu.common.util.manager.Callbacks

class BetRecordSyncListener(private val dialog: FairylandTreasureHuntBetDialog) :
    Callbacks.FairylandBetRecordCallback {


    override fun onBetRecord(record: FairylandBetRecord) {
        // Only a non-empty list takes this path. Views whose gift_gid matches no entry are left as
        // they were, not cleared.
        if (null != record.lists && record.lists.isNotEmpty()) {
            for (list in record.lists) {
                // When mBetInfo is null the right side is null, so such a view matches only an
                // entry whose own gift_gid is also null. If two entries share a gift_gid, the
                // later entry's count is the one left applied.
                if(list.gift_gid == dialog.findViewById<FairylandBetSelectView>(R.id.betOne).mBetInfo?.gift_gid){
                    dialog.setBetViewSelect(dialog.findViewById<FairylandBetSelectView>(R.id.betOne),true,list.count)
                }

                if(list.gift_gid == dialog.findViewById<FairylandBetSelectView>(R.id.betTwo).mBetInfo?.gift_gid){
                    dialog.setBetViewSelect(dialog.findViewById<FairylandBetSelectView>(R.id.betTwo),true,list.count)
                }

                if(list.gift_gid == dialog.findViewById<FairylandBetSelectView>(R.id.betThree).mBetInfo?.gift_gid){
                    dialog.setBetViewSelect(dialog.findViewById<FairylandBetSelectView>(R.id.betThree),true,list.count)
                }

                if(list.gift_gid == dialog.findViewById<FairylandBetSelectView>(R.id.betFour).mBetInfo?.gift_gid){
                    dialog.setBetViewSelect(dialog.findViewById<FairylandBetSelectView>(R.id.betFour),true,list.count)
                }
            }

            return
        }

        // Reached only for a null or empty list: every view is deselected and its count reset to
        // 0.
        dialog.setBetViewSelect(dialog.findViewById<FairylandBetSelectView>(R.id.betOne),false,0)
        dialog.setBetViewSelect(dialog.findViewById<FairylandBetSelectView>(R.id.betTwo),false,0)
        dialog.setBetViewSelect(dialog.findViewById<FairylandBetSelectView>(R.id.betThree),false,0)
        dialog.setBetViewSelect(dialog.findViewById<FairylandBetSelectView>(R.id.betFour),false,0)



    }
}
