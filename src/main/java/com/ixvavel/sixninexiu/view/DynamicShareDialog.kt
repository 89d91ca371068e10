/*
 * A bottom-popping share sheet for a dynamic post whose options depend on who is viewing it.
 * initView shows the top item only when isShowTop is true, choosing its icon and label by
 * isTopState. It shows delete or the report and black items by comparing the current user's uid
 * with uid. Each item then gets a click listener built with this dialog.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.TextUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.audio.DynamicShareItemView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_dynamic_share.*

//底部弹出个人动态分享
class DynamicShareDialog(
    context: Context,
    val uid: String,
    val onShareItemClick: ((String) -> Unit)? = null,
    private val isShowTop: Boolean? = false,
    val isTopState: Boolean? = false,
) : BaseDialog(context) {

    companion object {
        const val TYPE_DYNAMIC_TOP = "type_dynamic_top"

        const val TYPE_DYNAMIC_JUBAO = "type_dynamic_jubao"

        const val TYPE_DYNAMIC_BLACK = "type_dynamic_black"

        const val TYPE_DYNAMIC_DELETE = "type_dynamic_delete"

    }

    val widthScreen by lazy {
        context.resources.displayMetrics.widthPixels
    }

    override fun getContentView(): Int {
        return R.layout.dialog_dynamic_share
    }

    override fun initView() {
        super.initView()
        // Queued with post, so DynamicShareLayoutTask runs only after initView has returned.
        tvJuBao.post(DynamicShareLayoutTask(this))
        // With no current user this whole visibility block is skipped, and every item keeps the
        // layout's default visibility.
        AppGlobals.currentUser?.let {
            val myID = it.uid
            // The nullable flags are compared with == true, so null counts as false.
            if (isShowTop == true) {
                tvTop.setVisibleOrGoneSafe(true)
                //动态置顶
                if (isTopState == true) {
                    tvTop.setShareImage(R.drawable.ic_person_dynamic_bottom)
                    tvTop.setContentText("取消置顶")
                } else {
                    tvTop.setShareImage(R.drawable.ic_person_dynamic_top)
                    tvTop.setContentText("置顶")
                }
            } else {
                tvTop.setVisibleOrGoneSafe(false)
            }
            // Ids are compared as strings, since uid is a String and myID is converted with
            // toString. The owner sees delete; anyone else sees report and black.
            if (TextUtils.equals(myID.toString(), uid)) {
                tvDelete.setVisibleOrGoneSafe(true)
                tvJuBao.setVisibleOrGoneSafe(false)
                tvBlack.setVisibleOrGoneSafe(false)
            } else {
                tvDelete.setVisibleOrGoneSafe(false)
                tvJuBao.setVisibleOrGoneSafe(true)
                tvBlack.setVisibleOrGoneSafe(true)
            }
        }
        // Listeners are attached even when the visibility block was skipped.
        tvFriend.setOnClickListener(FriendShareClickListener(this))
        tvTop.setOnClickListener(DynamicTopClickListener(this))
        tvJuBao.setOnClickListener(DynamicReportClickListener(this))
        tvBlack.setOnClickListener(BlackClickListener(this))
        tvDelete.setOnClickListener(DeleteClickListener(this))
    }

    override fun isBottomPop(): Boolean {
        return true
    }

}
