package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * One preview image of the anchor detail strip; each item is an image url.
 */
public class AnchorDetailViewHolder extends BaseRecyclerViewHolder {

    private ImageView imageView;

    public AnchorDetailViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_anchor_preview);
    }

    public void bind(List<String> list, int position) {
        ImageLoader.loadUrlDefault(itemView.getContext(), list.get(position), imageView);
    }
}
