/*
 * Binds home tag entries to cells that show the tag name, empty when null, and its picture loaded
 * without disk caching, with a HomeLabelClickListener attached to each cell.
 */
package com.ixvavel.sixninexiu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.HomeTagInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * 首页标签适配器
 */
class HomeLabelAdapter(data: List<HomeTagInfo.DataBean>, private val onTagClick: ((HomeTagInfo.DataBean) -> Unit)? = null) :
    BaseQuickAdapter<HomeTagInfo.DataBean, HomeLabelHolder>(R.layout.adapter_child_adapter_item, data) {

    /**
     * Read-only access to the private constructor callback, which may be null.
     */
    val tagClickListener: ((HomeTagInfo.DataBean) -> Unit)? get() = onTagClick

    override fun convert(helper: HomeLabelHolder?, homeTagInfo: HomeTagInfo.DataBean?) {
        homeTagInfo ?: return
        helper ?: return
        helper.titleView.text = (homeTagInfo.name ?: "")
        ImageLoader.loadUrlNoDiskCache(helper.iconView.context, homeTagInfo.pic, helper.iconView)
        helper.itemView.setOnClickListener(HomeLabelClickListener(this, homeTagInfo))
    }
}
