/*
 * Binds the image grid of a dynamic feed item. AutoSoftImgView is hidden when photo is null or
 * empty. Otherwise the grid is shown and sized, the photos are loaded, and a
 * DynamicImageClickBridge is installed. Through that bridge, taps reach itemListener as
 * ImageDynamicListener.onImageClicked.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ScreenUtil2
import com.ixvavel.sixninexiu.view.AutoSoftImgView
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import java.util.ArrayList

class DynamicImageHolder(view: View, fromType: Int, isMe: Boolean) : DynamicViewHolder(view, fromType, isMe) {

    override fun bindContent(context: Context, dynamicInfo: Dynamic, position: Int) {
        LogUtil2.log("\u8bbe\u7f6e\u56fe\u7247\u52a8\u6001\u5185\u5bb9")
        dynamicInfo.photo.let {
            if (it.isNullOrEmpty()) {
                rootView.findViewById<AutoSoftImgView>(R.id.item_dynamic_images).setVisibleOrGoneSafe(false)
            }else{
                // For example, a 1080 px wide screen at density 3 gives 1080 - 96 = 984 px for the
                // grid.
                rootView.findViewById<AutoSoftImgView>(R.id.item_dynamic_images).setVisibleOrGoneSafe(true)
                // Width is the screen width minus SizeUtils.dp2px(32f), set before setPhotos so the photos are
                // laid out against it.
                rootView.findViewById<AutoSoftImgView>(R.id.item_dynamic_images).layoutParams.width =
                    (ScreenUtil2.getScreenWidth(context) - com.blankj.utilcode.util.SizeUtils.dp2px(32f))
                rootView.findViewById<AutoSoftImgView>(R.id.item_dynamic_images).setPhotos(dynamicInfo.photo, true)
                // A new bridge is attached on each bind. It reads owner.itemListener at click
                // time, so a listener set after binding still receives clicks.
                rootView.findViewById<AutoSoftImgView>(R.id.item_dynamic_images).setAsivClickListener(DynamicImageClickBridge(this))
            }
        }
    }

    override val variableLayout get() = R.layout.item_dynamic_image

    /**
     * Listeners for image items must implement this interface, because DynamicImageClickBridge
     * casts itemListener to it.
     */
    interface ImageDynamicListener : OnDynamicActionListener {
        fun onImageClicked(position: Int, curItem: String, imageViews: ArrayList<ImageView>, isShouldShowSro: Boolean)
    }

    override fun initVariableViews() {}
}
