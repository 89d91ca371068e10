/*
 * Shows a dynamic's short video as a rounded cover with a volume icon, and opens the short video
 * player when tapped. bindContent wraps the short video into a one-item photo list on the dynamic,
 * loads the cover, and wires the container and the volume icon to click listeners. When there is
 * no short video it hides those views. playVideo records a view, skips the player when the
 * context's class name is SubPageActivity or there is no video, and otherwise starts
 * ShortVideoActivity with a one-item play list. The companion extension playVideoFrom gives other
 * code access to playVideo.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.ShortVideoActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.audio.DynamicHelper
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.DynamicPhotoInfo
import com.ixvavel.sixninexiu.bean.VideoRoomBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.view.visibleOrGoneSafe
import com.tencent.qcloud.tim.uikit.utils.Utils

class VideoDynamicViewHolder(view: View, index: Int, isMyDynamic: Boolean): DynamicViewHolder(view, index, isMyDynamic) {


    override val variableLayout get() = R.layout.item_dynamic_video

    /**
     * No extra views need setup here, because views are looked up by id at bind time.
     */
    override fun initVariableViews() {}

    private fun playVideo(context: Context, dynamic : Dynamic?, index : Int) {
        // Returns early when Utils.isNotClickable reports true, before even the null check.
        if(Utils.isNotClickable()){
            return
        }
        if (dynamic == null) {
            ToastUtils2.showToast("未获取到视频信息，请刷新后重试！")
            return
        }
        try {
            if (dynamic.dynamicid != 0L)
                DynamicHelper.recordView(dynamic.dynamicid)
            // 从 Context 的类名判断当前页面
            val className = context.toString().substring(context.toString().lastIndexOf(".") + 1, context.toString().indexOf("@", 0))
            if (className == "SubPageActivity" || dynamic.shortvideo == null) {
                return
            }
            val video = VideoRoomBean.VideoInfo()
            // A missing video id or uid falls back to -1, and a missing status falls back to 0.
            video.videoid = dynamic.shortvideo?.videoid?.toLong() ?: -1L
            video.videourl = dynamic.shortvideo?.videoUrl
            video.uid = dynamic.info?.uid?.toLong() ?: -1L
            video.headimage = dynamic.info?.headimage
            video.status = dynamic.info?.status ?: 0
            val playList = ArrayList<VideoRoomBean.VideoInfo>()
            playList.add(video)
            // The position argument is index minus 1, so an item bound at index 1 passes 0.
            ShortVideoActivity.start(context, 4, index-1, 0, 1, false, playList,false)
        } catch (e : Exception) {

        }

    }

    override fun bindContent(context: Context, dynamicInfo: Dynamic, index: Int) {
        if (dynamicInfo.shortvideo != null) {
            rootView.findViewById<ImageView>(R.id.item_dynamic_volume_iv).visibleOrGoneSafe(true)
            rootView.findViewById<ConstraintLayout>(R.id.item_dynamic_video_container).visibleOrGoneSafe(true)
            // ZalvoTiaApplication.flagNa chooses between the volume-on and the volume-off icon.
            if (ZalvoTiaApplication.flagNa)
                rootView.findViewById<ImageView>(R.id.item_dynamic_volume_iv).setImageResource(R.drawable.icon_video_volume)
            else
                rootView.findViewById<ImageView>(R.id.item_dynamic_volume_iv).setImageResource(R.drawable.icon_video_no_volume)
            // This one-item list replaces any existing dynamicInfo.photo, so the cover check below
            // always finds this entry.
            val photo = arrayListOf<DynamicPhotoInfo>(
                DynamicPhotoInfo().apply {
                    photothumburl = dynamicInfo.shortvideo!!.videoImage
                    isVideo = true
                    videoid = dynamicInfo.shortvideo!!.videoid
                    videoUrl = dynamicInfo.shortvideo!!.videoUrl
                }
            )
            dynamicInfo.photo = photo
            rootView.findViewById<ImageView>(R.id.item_dynamic_iv_video_cover).visibleOrGoneSafe(true)
            // The placeholder is set before loading, and the loader also uses it as its default
            // image with 6 dp rounded corners.
            rootView.findViewById<ImageView>(R.id.item_dynamic_iv_video_cover).setImageResource(R.drawable.dynamic_rectangle)
            if (dynamicInfo.photo != null && dynamicInfo.photo!!.isNotEmpty()) {
                ImageLoader.loadRoundedUrlWithDefault(context, dynamicInfo.photo!![0].photothumburl,
                    rootView.findViewById<ImageView>(R.id.item_dynamic_iv_video_cover),
                    R.drawable.dynamic_rectangle, com.blankj.utilcode.util.SizeUtils.dp2px(6.0f))
            }
            rootView.findViewById<ConstraintLayout>(R.id.item_dynamic_video_container).setOnClickListener(
                DynamicItemClickListener(
                    this,
                    context,
                    dynamicInfo,
                    index
                )
            )
            rootView.findViewById<ImageView>(R.id.item_dynamic_volume_iv).setOnClickListener(
                VideoVolumeClickListener(
                    this,
                    index
                )
            )
        } else {
            // A recycled holder may still show a previous video's views, so the cover is reset and
            // every video view is hidden.
            rootView.findViewById<ImageView>(R.id.item_dynamic_iv_video_cover).setImageResource(R.drawable.dynamic_rectangle)
            rootView.findViewById<ImageView>(R.id.item_dynamic_volume_iv).visibleOrGoneSafe(false)
            rootView.findViewById<ImageView>(R.id.item_dynamic_iv_video_cover).visibleOrGoneSafe(false)
            rootView.findViewById<ConstraintLayout>(R.id.item_dynamic_video_container).visibleOrGoneSafe(false)
        }

    }

    companion object {
        @JvmStatic
        fun VideoDynamicViewHolder.playVideoFrom(context: Context, dynamic: Dynamic, index: Int) {
            playVideo(context, dynamic, index)
        }
    }
}
