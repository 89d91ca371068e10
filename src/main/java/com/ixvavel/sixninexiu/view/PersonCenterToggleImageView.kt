/*
 * Image toggle whose picture follows setGiftStatus, switching between the selected and unselected
 * drawables.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.ixvavel.sixninexiu.R

@SuppressLint("Recycle")
class PersonCenterToggleImageView @JvmOverloads constructor(context: Context,
                                                            attrs: AttributeSet? = null,
                                                            defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Mirrors the last status passed to setGiftStatus; assigning it directly does not change the
     * image.
     */
    var currentStatus = false
    fun setGiftStatus(status: Boolean) {
        currentStatus = status
        setImageResource(if (status) R.drawable.ic_toggle_selected else R.drawable.ic_toggle_unselected)
    }
}
