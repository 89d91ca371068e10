/*
 * Fills FairylandRecordLastDialog with the records it receives, or shows an empty state when there
 * are none.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FairylandRecord
import com.ixvavel.sixninexiu.common.util.manager.Callbacks
import com.ixvavel.sixninexiu.view.StateView

class LastRecordCallback(private val dialog: FairylandRecordLastDialog): Callbacks.FairylandRecordCallback {
    override fun onRecord(record: FairylandRecord) {
        // A null list and an empty list both show the empty state with hit_boss_emity. A non-empty
        // list gets a new FairylandRecordAdapter on each call.
        if (record.lists == null || record.lists.isEmpty()) {
            dialog.findViewById<StateView>(R.id.state_fairy_view).showEmpty("暂无击败的Boss", R.drawable.hit_boss_emity)
        } else {
            dialog.findViewById<RecyclerView>(R.id.recycler_fairyland_record).adapter = FairylandRecordLastDialog.FairylandRecordAdapter(record.lists)
        }
    }
}
