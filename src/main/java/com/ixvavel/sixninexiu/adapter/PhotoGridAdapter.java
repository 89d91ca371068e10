/*
 * Shows up to nine photos in a recycler grid and reports removals to a PhotoRemovedListener. Each
 * view holder gets a PhotoCallbackForwarder that reads the adapter's listener when a removal
 * happens.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.EditPhotoViewHolder;
import com.welretia.picture.entity.Photo;

public class PhotoGridAdapter extends BaseRecyclerAdapter<Photo> {
    PhotoRemovedListener listener;

    public interface PhotoRemovedListener {
        void onPhotoRemoved(int position);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_for_edit_dynamic_public;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View convertView, int viewType) {
        EditPhotoViewHolder c = new EditPhotoViewHolder(convertView);
        // The forwarder looks up the listener at removal time, so setListener works even after
        // holders exist.
        c.setRemoveCallback(new PhotoCallbackForwarder(this));
        return c;
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        ((EditPhotoViewHolder) holder).bind(items, position);
    }

    public void setListener(PhotoRemovedListener listener) {
        this.listener = listener;
    }

    // At most nine photos are shown
    @Override
    public int getItemCount() {
        // With no list there are no cells; 12 photos would show only the first 9.
        if(items == null) return 0;
        if(items.size() > 9) return 9;
        return items.size();
    }
}
