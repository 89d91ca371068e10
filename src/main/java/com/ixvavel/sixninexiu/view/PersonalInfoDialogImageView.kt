/*
 * Inflates view_personal_dialog_image and hands up to three image strings to Glide for img1, img2
 * and img3, in list order. The method keeps no state between calls.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.ixvavel.sixninexiu.R

class PersonalInfoDialogImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_personal_dialog_image, this)
    }

    fun loadImages(list: List<String>?) {
        // Null or empty input returns early, so any images from an earlier call stay shown.
        if (list.isNullOrEmpty()) {
            return
        }
        // Any exception thrown while the loads are being started is caught and dropped, so the
        // caller never sees an error.
        runCatching {
            when (list.size) {
                1 -> {
                    Glide.with(context).load(list[0]).into(findViewById<ImageView>(R.id.img1))
                }
                2 -> {
                    Glide.with(context).load(list[0]).into(findViewById<ImageView>(R.id.img1))
                    Glide.with(context).load(list[1]).into(findViewById<ImageView>(R.id.img2))
                }
                else -> {
                    Glide.with(context).load(list[0]).into(findViewById<ImageView>(R.id.img1))
                    Glide.with(context).load(list[1]).into(findViewById<ImageView>(R.id.img2))
                    Glide.with(context).load(list[2]).into(findViewById<ImageView>(R.id.img3))
                }
            }
        }
    }

}
