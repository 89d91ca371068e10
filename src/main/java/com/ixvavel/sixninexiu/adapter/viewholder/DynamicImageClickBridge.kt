/*
 * Adapts AutoSoftImgView photo clicks to the holder's itemListener, passing all four arguments
 * through unchanged; nothing happens when itemListener is null.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.widget.ImageView
import com.ixvavel.sixninexiu.view.AutoSoftImgView
import java.util.ArrayList

internal class DynamicImageClickBridge(
    private val owner: DynamicImageHolder
) : AutoSoftImgView.OnPhotoClickListener {
    override fun onPhotoClick(
        position: Int,
        url: String,
        imageViews: ArrayList<ImageView>,
        isShowSro: Boolean
    ) {
        // The listener must implement ImageDynamicListener, because it is cast to that type before
        // the call.
        if (owner.itemListener != null) {
            (owner.itemListener as DynamicImageHolder.ImageDynamicListener).onImageClicked(
                position,
                url,
                imageViews,
                isShowSro
            )
        }
    }
}
