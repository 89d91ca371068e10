/*
 * Records a statistics event and opens ShortVideoActivity with the tapped position and the
 * fragment's full adapter list. The player gets the whole list, not one item.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.activity.ShortVideoActivity
import com.ixvavel.sixninexiu.bean.VideoRoomBean
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import java.util.ArrayList

/**
 * 视频列表项点击监听器 —— 记录事件并以列表数据跳转 ShortVideoActivity。
 */
internal class VideoItemClickListener(private val fragment: PersonalVideoListFragment)
    : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Nothing is recorded or opened if the fragment is detached or its adapter was never
        // created.
        val context = fragment.activity ?: return
        fragment.adapter ?: return
        StatisticsUtil.recordEventWithLog("999239")
        ShortVideoActivity.start(
            context,
            1,
            position,
            0L,
            1,
            false,
            fragment.adapter!!.data as ArrayList<VideoRoomBean.VideoInfo>,
            true
        )
    }
}
