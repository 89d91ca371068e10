/*
 * A ConstraintLayout share tile that inflates view_item_dynamic_share and reads its icon, label,
 * size and share type from the DynamicShareItemView styleable attributes. It then posts a
 * ShareItemSizer with those values, so the sizer runs on the UI queue after construction.
 * Afterwards, setContentText and setShareImage can replace the label and icon.
 */
package com.ixvavel.sixninexiu.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import kotlinx.android.synthetic.main.view_item_dynamic_share.view.*

class DynamicShareItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // The field starts at -1, but init overwrites it with the attribute value, or with 0 when the
    // attribute is absent.
    var shareType: Int = -1

    init {
        LayoutInflater.from(context).inflate(R.layout.view_item_dynamic_share, this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.DynamicShareItemView)
        // The numbers passed to getInt, getResourceId and getString are positions in the
        // DynamicShareItemView styleable array. Reordering the attributes there changes which
        // value each call reads.
        shareType = array.getInt(2, 0)
        val defaultSize = array.getInt(1, 0)
        val shareImage = array.getResourceId(0, -1)
        val shareText = array.getString(3)
        // The TypedArray must be recycled after the last read; every value is copied into a local
        // before this line.
        array.recycle()

        // -1 is the default passed to getResourceId, so a missing image attribute keeps the
        // layout's own drawable; a missing text does the same for the label.
        if (shareImage != -1) shareIv.setImageResource(shareImage)
        if (shareText != null) shareTv.text = shareText

        // The values are read here and handed to ShareItemSizer, which runs later through post,
        // after the constructor has returned.
        post(ShareItemSizer(this, context, defaultSize, shareType))
    }

    fun setContentText(content: String) {
        shareTv.text = content
    }

    fun setShareImage(res: Int) {
        if (shareIv != null) {
            shareIv.setImageResource(res)
        }
    }
}
