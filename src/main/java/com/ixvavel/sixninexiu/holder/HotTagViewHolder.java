/*
 * Shows one string of a tag list as text in a view found once at construction.
 */
package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;

import java.util.List;

/**
 * One hot search tag.
 */
public class HotTagViewHolder extends BaseRecyclerViewHolder {

    private TextView tagView;

    public HotTagViewHolder(@NonNull View itemView) {
        super(itemView);
        tagView = itemView.findViewById(R.id.tv_hot_tag);
    }

    /**
     * The string is set as it is, with no prefix or formatting added.
     */
    public void bind(List<String> list, int position) {
        tagView.setText(list.get(position));
    }
}
