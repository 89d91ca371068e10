/*
 * Binds string items into item_for_personal_photo rows through PersonalPhotoViewHolder, passing
 * the whole list, the row position and the selected index so each row can mark itself.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.PersonalPhotoViewHolder;

public class PersonalPhotoAdapter extends BaseRecyclerAdapter<String> {
    private int selectedIndex;
    /**
     * Rebinds every row so both the old and the new selection are redrawn.
     */
    public void setSelectedIndex(int SelectedIndex) {
        this.selectedIndex = SelectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new PersonalPhotoViewHolder(view);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int pos) {
        ((PersonalPhotoViewHolder)holder).bind(items, pos, selectedIndex);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_for_personal_photo;
    }
}
