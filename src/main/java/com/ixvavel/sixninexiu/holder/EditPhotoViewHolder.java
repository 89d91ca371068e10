/*
 * Looks up the photo and delete views once, binds a photo by loading its path, and forwards delete
 * taps to a callback that is set after the holder is created.
 */
package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.welretia.picture.entity.Photo;

import java.util.List;

/**
 * One picked photo of the publish page, with a delete button that reports the row's position.
 */
public class EditPhotoViewHolder extends BaseRecyclerViewHolder {

    private ImageView photoView;

    private ImageView deleteView;

    /**
     * Null until setRemoveCallback is called; taps made before then are dropped.
     */
    private PhotoRemoveCallback removeCallback;

    public interface PhotoRemoveCallback {
        void onPhotoRemoved(int position);
    }

    public EditPhotoViewHolder(@NonNull View itemView) {
        super(itemView);
        photoView = itemView.findViewById(R.id.iv_edit_photo);
        deleteView = itemView.findViewById(R.id.iv_edit_photo_delete);
        // The position is read when the tap happens, not at bind time, so it stays right after
        // earlier rows are removed.
        deleteView.setOnClickListener(v -> {
            // getAdapterPosition gives -1 while the row is being removed or not yet laid out, so
            // such a tap is ignored instead of reporting an invalid index.
            if (removeCallback != null && getAdapterPosition() != -1) {
                removeCallback.onPhotoRemoved(getAdapterPosition());
            }
        });
    }

    public void setRemoveCallback(PhotoRemoveCallback removeCallback) {
        this.removeCallback = removeCallback;
    }

    public void bind(List<Photo> list, int position) {
        ImageLoader.loadUrlDefault(itemView.getContext(), list.get(position).path, photoView);
    }
}
