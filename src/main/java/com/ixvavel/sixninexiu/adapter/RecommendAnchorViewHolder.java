/*
 * Holds the views of one recommended-anchor row and reports taps on that row. The views are looked
 * up once in the constructor, some by IDs from the com.ixvavel.xjj R class and some from this
 * app's R; an ID missing from the inflated layout leaves its field null. The whole item view is
 * the click target, and each tap goes to the supplied OnItemClickListener.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;

import com.ixvavel.sixninexiu.common.callback.OnItemClickListener;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

class RecommendAnchorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView icon;
    public TextView anchorName;
    public TextView anchorCount;
    public TextView recommendTag;
    public ImageView roomTagIcon;
    public TextView suffixText;
    public RoundTextView leftNameTag;
    public TextView schoolName;
    public TextView pkRecordText;
    public OnItemClickListener itemClickListener;
    public ImageView leftSublabelIcon;

    public RecommendAnchorViewHolder(View view, OnItemClickListener listener) {
        super(view);
        icon = view.findViewById(R.id.icon);
        anchorName = view.findViewById(com.ixvavel.xjj.R.id.anchor_name);
        anchorCount = view.findViewById(com.ixvavel.xjj.R.id.anchor_count);
        leftNameTag = view.findViewById(com.ixvavel.xjj.R.id.tv_left_name);
        roomTagIcon = view.findViewById(com.ixvavel.xjj.R.id.iv_room_Tag);
        recommendTag = view.findViewById(com.ixvavel.xjj.R.id.recommend_anthor_leftTag);
        schoolName = view.findViewById(com.ixvavel.xjj.R.id.tv_school_name);
        leftSublabelIcon = view.findViewById(com.ixvavel.xjj.R.id.iv_left_sublabels);
        pkRecordText = view.findViewById(com.ixvavel.sixninexiu.R.id.tv_pk_record);
        suffixText = view.findViewById(com.ixvavel.xjj.R.id.tvAnchorSuffix);
        this.itemClickListener = listener;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition returns -1 (NO_POSITION) while the adapter has pending changes; the
        // listener is called without a null check, so it must be non-null.
        itemClickListener.onItemClick(getAdapterPosition(), view);
    }
}
