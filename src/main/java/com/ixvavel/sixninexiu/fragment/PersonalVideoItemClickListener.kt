/*
 * Opens ShortVideoActivity at the tapped position, passing the fragment's uid, its current page
 * and the adapter's full data list cast to VideoInfo; taps are ignored while fragment.adapter is
 * null.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.activity.ShortVideoActivity
import com.ixvavel.sixninexiu.bean.VideoRoomBean

class PersonalVideoItemClickListener(
    private val fragment: PersonalWorksFragment
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>, view: View, position: Int) {
        fragment.adapter?.let { videoAdapter ->
            ShortVideoActivity.start(
                fragment.activity,
                3,
                position,
                fragment.uid,
                fragment.page,
                false,
                videoAdapter.data as ArrayList<VideoRoomBean.VideoInfo>,
                true
            )
        }
    }
}
