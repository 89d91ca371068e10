/*
 * Handles the buttons in the contest popups. Gift buttons pass a new GiftInfo with a fixed gid and
 * name to the gift listener and close their own dialog. Cancel and accept buttons only close the
 * main dialog.
 */
package com.ixvavel.sixninexiu.common.util

import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftInfo

class SummerUnionPopupClickListener(private val summerUnionContestManager: SummerUnionContestManager) : View.OnClickListener {
    override fun onClick(v: View) {

        val gift = GiftInfo()
        // Only gid and name are set on the gift, and ids not listed here do nothing.
        when(v.id){
            R.id.img_open_privilege_commit ->{
                gift.gid = 2000709
                gift.name = "金主特权"
                summerUnionContestManager.giftListener?.onGiftSelected(gift)
                summerUnionContestManager.dialog?.dismiss()
            }
            R.id.cancel,R.id.img_open_privilege_cancel,R.id.img_summer_union_new_blood_accept ->{
                summerUnionContestManager.dialog?.dismiss()
            }
            R.id.img_summer_union_new_blood_give ->{
                gift.gid = 2000707
                gift.name = "助力票"
                summerUnionContestManager.giftListener?.onGiftSelected(gift)
                // The give button belongs to the new-user popup, so it closes newBloodDialog
                // rather than dialog.
                summerUnionContestManager.newBloodDialog?.dismiss()
            }
        }
    }

}
