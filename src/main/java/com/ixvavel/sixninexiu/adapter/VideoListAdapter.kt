/*
 * Binds each VideoRoomBean.VideoInfo into an item_video_list row: the cover image, loaded with the
 * dynamic_square drawable as placeholder, and the view count passed through
 * CommonUtil.formatCount.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.VideoRoomBean
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader

class VideoListAdapter(val context: Context, data: ArrayList<VideoRoomBean.VideoInfo>?) :
    BaseQuickAdapter<VideoRoomBean.VideoInfo, BaseViewHolder>(R.layout.item_video_list, data) {
    override fun convert(holder: BaseViewHolder?, info: VideoRoomBean.VideoInfo?) {
        // Binding is skipped when either the item or the holder is null, and viewnum is converted
        // to Int before formatting.
        info?.let {
            holder?.let {
                // 主播视频封面
                ImageLoader.loadUrlWithResPlaceholder(context, info.imageurl, holder.getView<ImageView>(R.id.item_video_list_iv), R.drawable.dynamic_square)
                //观看视频的人数,播放量
                holder.getView<TextView>(R.id.item_video_list_tv).text = CommonUtil.formatCount(info.viewnum.toInt()).toString()
            }

        }

    }

}
