/*
 * Dialog shown on leaving the room of the anchor with the given uid. On creation it requests the
 * anchor's info, sizes itself to 72% of the screen width and schedules a pulse on the follow
 * button, and the close and follow buttons share one listener. followAnchorAnim reshapes the
 * follow button into one wide button and schedules a dismissal, and onDismiss stops the pulse.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi
import com.ixvavel.sixninexiu.view.animateLayoutChange
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.getScreenWidth

class LeaveRoomDialog(context: Context, var uid: Int) : BaseDialog(context) {

    companion object {
        const val DIALOG_WIDTH_PERCENT = 0.72
    }

    /**
     * Assigned in initFollowAnim, which initView calls; onDismiss cancels it, so initView must run
     * before any dismissal.
     */
    lateinit var anim: ScaleAnimation

    val leaveRoomListener: View.OnClickListener = LeaveRoomClickListener(this)

    override fun getContentView(): Int = R.layout.dialog_leave_room_more_five_min

    override fun setOnBackgroundDismiss(): Boolean = false

    override fun initDatas() {
        super.initDatas()
        // The answer arrives asynchronously in LeaveRoomUserInfoCallback, which holds this dialog.
        SixNineClient.getInstance().getAsync(
            "https://api.liveroom.example/v2/main/getAnchorInfoCloseRoom",
            NSRequestParams().apply {
                put("uid", uid)
            },
            LeaveRoomUserInfoCallback(this)
        )
    }

    override fun initView() {
        super.initView()
        // On a 1080 px wide screen this is 1080 × 0.72 = 777.6, passed on as 777 after toInt.
        val dialogWidth = getScreenWidth(context) * DIALOG_WIDTH_PERCENT
        // Posted to the container's queue, so the runnable runs later rather than during initView.
        findViewById<ConstraintLayout>(R.id.cons_leave_room_dialog).post(LeaveRoomWidthRunnable(this, dialogWidth.toInt()))
        findViewById<TextView>(R.id.txt_leave_room_close).setOnClickListener(leaveRoomListener)
        findViewById<TextView>(R.id.txt_leave_room_follow).setOnClickListener(leaveRoomListener)
        initFollowAnim()
    }

    private fun initFollowAnim() {
        // Grows the view 5% around its centre; repeatCount 1 plays it twice, 350 ms each,
        // restarting from scale 1.
        anim = ScaleAnimation(
            1f,
            1.05f,
            1f,
            1.05f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 350
            repeatCount = 1
            repeatMode = Animation.RESTART
        }
        SixNineClient.getInstance().handler.postDelayed(LeaveRoomFollowAnimTask(this), 500L)
    }

    fun followAnchor() {
        ZalvoTiaRequestApi().followUser(uid.toString(), 1, FollowResultListener(this))
    }

    // Hides the close button and stretches the follow button across the dialog bottom.
    fun followAnchorAnim() {
        // Fresh params replace the old ones, dropping the button's earlier constraints; only
        // bottom and end are anchored to the container.
        val lpu = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.txt_leave_room_close).visibility = View.GONE
        findViewById<TextView>(R.id.txt_leave_room_follow).text = "关注成功"
        lpu.apply {
            bottomToBottom = com.ixvavel.xjj.R.id.cons_leave_room_dialog
            endToEnd = com.ixvavel.xjj.R.id.cons_leave_room_dialog
            bottomMargin = dpToPx(context, 24)
            setMarginEnd(dpToPx(context, 16))
            height = dpToPx(context, 40)
            // The container width minus 32 dp, with a 16 dp end margin, leaves 16 dp on the start
            // side as well: at 3 px/dp a 777 px container gives a 681 px button with 48 px on each
            // side.
            width = findViewById<ConstraintLayout>(R.id.cons_leave_room_dialog).width - dpToPx(context, 32)
        }
        findViewById<TextView>(R.id.txt_leave_room_follow).layoutParams = lpu
        animateLayoutChange(findViewById<ConstraintLayout>(R.id.cons_leave_room_dialog), 500)
        // The dismissal comes 1000 ms later, after the 500 ms layout animation.
        SixNineClient.getInstance().handler.postDelayed(LeaveRoomDismissTask(this), 1000L)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        anim.cancel()
    }
}
