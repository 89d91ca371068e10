/*
 * Bottom dialog with no dim that lists room users through FairyRoomUserAdapter, requesting them
 * from ZalvoTiaRequestApi with RoomUserListCallback as the receiver. The first request is made
 * from initView, and later ones come from FriedlanderLoadMoreListener when the user pulls up. The
 * page value goes with each request, and refreshUsers uses it to decide whether rows replace or
 * extend the list. As in the win-record dialog, show and dismiss need a live Activity, and show
 * and onDismiss set and clear dialogSuppressed.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FairyRoomUserBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi
import com.ixvavel.sixninexiu.fragment.FairylandTreasureHuntFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

/**
 * Bottom dialog listing room users. It shares the dialogSuppressed flag with the fragment's other
 * dialogs.
 */
class FriedlanderDialog(val mContext: Context) : BaseDialog(mContext) {

    /**
     * This is the page sent with each request, and 0 stands for the first page.
     */
    var page = 0
    var mFairyRoomUserAdapter = FairyRoomUserAdapter(ArrayList())

    override fun getContentView(): Int {
        return R.layout.dialog_fairyland_audience
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun isBottom(): Boolean {
        return true
    }

    override fun initEvents() {
        super.initEvents()

        findViewById<ImageView>(R.id.back).setOnClickListener(FriedlanderDismissListener(this))
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.recycler_fairy_room).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler_fairy_room).adapter = mFairyRoomUserAdapter
        // The first page is requested as soon as the list and its adapter are attached.
        getRoomUserList()

        // Pull-to-refresh and automatic load-more are both off, so more rows are fetched when the
        // user pulls up, which triggers FriedlanderLoadMoreListener.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableAutoLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setOnLoadMoreListener(FriedlanderLoadMoreListener(this))
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        FairylandTreasureHuntFragment.dialogSuppressed = false
    }

    override fun dismiss() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    override fun show() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
            FairylandTreasureHuntFragment.dialogSuppressed = true
        }
    }

    fun getRoomUserList() {
        ZalvoTiaRequestApi.getInstance().getRoomUserList(RoomUserListCallback(this), page)
    }

    class FairyRoomUserAdapter(val list: List<FairyRoomUserBean>) :
        BaseQuickAdapter<FairyRoomUserBean, ViewHolder>(R.layout.layout_item_fairyland_viewer, list) {

        override fun convert(helper: ViewHolder?, item: FairyRoomUserBean?) {


            // mContext here is the adapter's own context, not the dialog's field, since this is a
            // nested class. Items with a null headimage skip the image load.
            helper?.nicknameView?.text = item?.nickname
            item?.headimage?.let { ImageLoader.loadHeadImage(mContext, it, helper?.headImageView) }
        }

        /**
         * Page 0 replaces all rows, and any other page appends: 0 goes to setNewData, 1 to
         * addData.
         */
        fun refreshUsers(list: List<FairyRoomUserBean>, page: Int) {
            if (page == 0) setNewData(list)
            else addData(list)
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val headImageView: ImageView? = view.findViewById(R.id.ivHead)
        /**
         * tvNickName resolves from the com.ixvavel.xjj R class. Both views are nullable, so
         * convert skips whichever one is missing.
         */
        val nicknameView: TextView? = view.findViewById(com.ixvavel.xjj.R.id.tvNickName)
    }
}
