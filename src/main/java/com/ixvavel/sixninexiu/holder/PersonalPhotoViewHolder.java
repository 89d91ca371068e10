/*
 * Loads one image url of a string list into a view found once. It sets the row's selected state by
 * comparing its position with the index the caller passes.
 */
package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * One thumbnail of the personal photo strip; the one at selectedIndex is marked selected.
 */
public class PersonalPhotoViewHolder extends BaseRecyclerViewHolder {

    private ImageView photoView;

    public PersonalPhotoViewHolder(@NonNull View itemView) {
        super(itemView);
        photoView = itemView.findViewById(R.id.iv_personal_photo);
    }

    public void bind(List<String> list, int position, int selectedIndex) {
        ImageLoader.loadUrlDefault(itemView.getContext(), list.get(position), photoView);
        // The selected state is set on itemView, not the image; a selectedIndex of -1 or past the
        // end leaves every row unselected.
        itemView.setSelected(position == selectedIndex);
    }
}
