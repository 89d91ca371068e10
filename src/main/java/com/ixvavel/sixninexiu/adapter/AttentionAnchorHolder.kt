/*
 * Holds the followed-anchor section row: a title, a nested RecyclerView of anchors and a
 * dynamic-feed title, each looked up once at construction.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R

/**
 * 关注动态主播
 */
class AttentionAnchorHolder(view: View) : RecyclerView.ViewHolder(view) {
    val attentionTitle: TextView = view.findViewById(R.id.tvAttentionAnchor)
    val anchorRecycler: RecyclerView = view.findViewById(R.id.anchorRecy)
    val dynamicTitle: TextView = view.findViewById(R.id.tvAttentionAnchorDynamic)
}
