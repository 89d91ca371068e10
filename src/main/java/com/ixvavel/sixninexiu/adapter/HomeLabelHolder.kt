/*
 * ViewHolder that looks up the title text and icon once per row, so binding never repeats
 * findViewById.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R

class HomeLabelHolder(view: View) : BaseViewHolder(view) {

    val titleView: TextView
    val iconView: ImageView

    init {
        titleView = view.findViewById(R.id.tv_child)
        iconView = view.findViewById(R.id.iv_child)
    }
}
