/*
 * Inflates the treasure hunt "more" menu into a focusable popup with a transparent background. It
 * then wires its three buttons, recent results, hunt record and play method, each to its own click
 * listener.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import com.ixvavel.sixninexiu.R

class FairylandMoreMenuPopup(val mContext: Context) : PopupWindow(mContext) {

    var popupView: View

    init {
        popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_fairyland_treasure_hunt_main_more, null, false)
        contentView = popupView
        //设置PopupWindow可点
        isFocusable = true
        //设置背景
        setBackgroundDrawable(ColorDrawable(0))

        // Each listener receives this popup, so its handler has the popup to act on after a tap.
        contentView.findViewById<Button>(R.id.recentResults).setOnClickListener(RecordLastClickListener(this@FairylandMoreMenuPopup))

        contentView.findViewById<Button>(R.id.huntRecord).setOnClickListener(WinRecordClickListener(this@FairylandMoreMenuPopup))

        contentView.findViewById<Button>(R.id.playmethod).setOnClickListener(TreasureIntroClickListener(this@FairylandMoreMenuPopup))
    }
}
