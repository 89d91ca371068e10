/*
 * Lists images chosen for upload, showing at most the first six through EditImageViewHolder in the
 * layout_for_edit_upload_image layout.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.EditImageViewHolder;

public class UploadImageAdapter extends BaseRecyclerAdapter<String> {
    /** Shows at most six images. */
    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            // With nine items the count is 6, so only positions 0 to 5 are bound.
            if (items.size() > 6) {
                return 6;
            } else {
                return items.size();
            }
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_for_edit_upload_image;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new EditImageViewHolder(view);
    }

    /**
     * The whole list and the position are passed to the holder's bind method.
     */
    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int pos) {
        ((EditImageViewHolder) holder).bind(items, pos);
    }
}
