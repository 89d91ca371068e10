package com.ixvavel.sixninexiu.view

import android.text.TextUtils
import android.view.View
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.common.util.SvgGiftDownloadHelper
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView

/**
 * Play button of the car preview in DressUpFrameView: plays the car's downloaded animation in the
 * gift view; without a local file nothing is played.
 */
internal class SelectableAdapter(
    private val frameView: DressUpFrameView,
    private val goods: DressUpGoods,
    private val gid: String,
    private val animView: LiveRoomGiftView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val path = SvgGiftDownloadHelper.ResourcePathUtils.getResourcePath(gid, SvgGiftDownloadHelper.TYPE_MP4_CAR)
        if (!TextUtils.isEmpty(path)) {
            animView.visibility = View.VISIBLE
            animView.playFile(path)
        }
    }
}
