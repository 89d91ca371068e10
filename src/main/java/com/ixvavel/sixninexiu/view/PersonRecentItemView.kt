/*
 * Shows at most four ReadAnchorInfo entries in a four-column grid. It owns a list that it shares
 * with PersonRecentItemAdapter, so setData refills that list in place and then notifies the
 * adapter.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo

class PersonRecentItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attributeSet, defStyle) {

    private val anchorList = ArrayList<ReadAnchorInfo>()

    private val itemAdapter = PersonRecentItemAdapter(anchorList)

    init {
        layoutManager = GridLayoutManager(context, 4)
        adapter = itemAdapter
        setHasFixedSize(true)
    }

    fun setData(data: List<ReadAnchorInfo>?) {
        // Null or empty input returns before the list is cleared, so the items already shown stay
        // on screen.
        if (data.isNullOrEmpty()) {
            return
        }
        anchorList.clear()
        anchorList.addAll(data.take(4))
        itemAdapter.notifyDataSetChanged()
    }

}
