/*
 * Multi-type adapter for HomeTagInfo entries. It registers separate layouts for item types 0 and 1
 * but binds both the same way: a formatted name, a picture loaded without disk caching, and a
 * click hook on R.id.parent. The custom ApplicationHolder looks up its views once when the holder
 * is created.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.HomeTagInfo
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2

class ChildAdapter(data: List<HomeTagInfo.DataBean>) :
    BaseMultiItemQuickAdapter<HomeTagInfo.DataBean, ChildAdapter.ApplicationHolder>(data) {

    init {
        addItemType(0, R.layout.adapter_child_adapter_item)
        addItemType(1, R.layout.adapter_child_adapter_fool_item)
    }

    override fun convert(helper: ApplicationHolder, item: HomeTagInfo.DataBean) {
        // Only types 0 and 1 are bound; a row of any other type is left as inflated.
        when (helper.itemViewType) {
            0 -> {
                bindItem(helper, item)
            }
            1 -> {
                bindItem(helper, item)
            }
        }
    }

    private fun bindItem(holder: ApplicationHolder, bean: HomeTagInfo.DataBean) {
        LogUtil2.print(bean.toString())
        holder.apply {
            setText(
                R.id.tv_child,
                AppUtils.formatCount("" + bean.getName())
            ).addOnClickListener(R.id.parent)
            // iconView is the holder's cached iv_child view.
            ImageLoader.loadUrlNoDiskCache(mContext, bean.getPic(), iconView)
        }
    }


    inner class ApplicationHolder(view: View) : BaseViewHolder(view) {
        var nameView: TextView = view.findViewById(R.id.tv_child)
        var iconView: ImageView = view.findViewById(R.id.iv_child)
    }
}
