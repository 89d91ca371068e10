/*
 * Bottom-anchored dialog that lists recommended anchors in a two-column grid, with one button to
 * close the room and one to go back to it. initDatas wires the grid and its item clicks, and
 * initView wires the two buttons and a shared cancel listener. onClick records a statistics event
 * for the pressed button before dismissing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.AnchorDialogAdapter
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil

class LeaveRoomNormalDialog(context: Context, val data: List<AdviseAnchorInfo>) : BaseDialog(context),
    View.OnClickListener {

    override fun getContentView(): Int = R.layout.dialog_leave_room_normal

    override fun isBottom(): Boolean = true

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        // The bottomAnimation style serves as the window's enter and exit animation.
        window?.setWindowAnimations(R.style.bottomAnimation)
    }

    override fun initDatas() {
        super.initDatas()
        val adapter = AnchorDialogAdapter(data)
        // Vertical scrolling is turned off, so the grid does not scroll; five items fill three
        // rows, the last holding one.
        val layoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.recycler_anchor_info).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_anchor_info).adapter = adapter
        adapter.setOnItemClickListener(AnchorItemClickListener(this, adapter))
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.txt_leave_room_close).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_back_room).setOnClickListener(this)
        // One shared instance, used when the dialog is cancelled rather than closed from a button.
        setOnCancelListener(DialogCancelListener.INSTANCE)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Ids are compared against com.ixvavel.xjj.R. A click whose id matches neither branch
            // does nothing.
            com.ixvavel.xjj.R.id.txt_leave_room_close -> {
                StatisticsUtil.recordEventWithLog("999143")
                val extra = Bundle().apply { putInt("status", 1) }
                // The broadcast, with status 1 in its extras, goes out before the dialog is
                // dismissed.
                BroadcastHelper.getInstance().sendBroadcast("action_new_toclose_liveroom", 1048581, extra)
                this.dismiss()
            }

            com.ixvavel.xjj.R.id.txt_back_room -> {
                StatisticsUtil.recordEventWithLog("999142")
                // Going back only logs the event and closes the dialog; no broadcast is sent.
                this.dismiss()
            }
        }
    }

}
