/*
 * Bottom dialog with no dimming that lists MoreDataBean items in a horizontal RecyclerView.
 * Picking an item passes its index to the optional onItemClick and then closes the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.MoreCommenDialogAdapter

class MBLiveMoreCommenDialog : BaseDialog  {

    val data: List<MoreDataBean>
    val onItemClick: ((Int) -> Unit)?

    constructor(context: Context, data: List<MoreDataBean>, onItemClick: ((Int) -> Unit)? = null) : super(context) {
        this.data= data
        this.onItemClick= onItemClick
    }

    override fun getContentView(): Int {
        return R.layout.dialog_live_more_common
    }

    override fun initView() {
        // The adapter gets its own mutable copy of data. A null index skips the callback, but
        // dismiss still runs on every click.
        findViewById<RecyclerView>(R.id.recy).adapter=MoreCommenDialogAdapter(data.toMutableList(), {
            if (it != null) onItemClick?.invoke(it)
            dismiss()
        })
        findViewById<RecyclerView>(R.id.recy).layoutManager=LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
    }

    /**
     * Zero alpha keeps the content behind the dialog undimmed.
     */
    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun isBottom(): Boolean {
        return true
    }
}
