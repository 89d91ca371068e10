/*
 * Keeps the row's root view and the spirit icon, which is found once in the constructor so binding
 * can set the image without another lookup.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;

public class SpiritViewHolder extends RecyclerView.ViewHolder {
    View rootView = null;

    public  ImageView spiritIcon;

    public SpiritViewHolder( View view) {
        super(view);
        this.rootView = view;
        spiritIcon = view.findViewById(R.id.iv_item_spirit);
    }
}
