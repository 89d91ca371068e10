package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * One uploaded image of the edit page; each item is an image url or path.
 */
public class EditImageViewHolder extends BaseRecyclerViewHolder {

    private ImageView imageView;

    public EditImageViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_upload_image);
    }

    public void bind(List<String> list, int position) {
        ImageLoader.loadUrlDefault(itemView.getContext(), list.get(position), imageView);
    }
}
