/*
 * Shows one album's grid. A null entry is the camera cell, other non-Photo entries are blank, and
 * each photo carries a badge with its 1-based selection number. Tapping a badge toggles selection
 * in SelectedPhotos and reports the outcome through the listener. Tapping the cell reports the
 * photo's index counted over Photo entries only. refresh recomputes selectionLocked from the
 * shared selection and rebinds every cell, which keeps the badge numbers in step.
 */
package com.welretia.picture.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welretia.picture.data.SelectedPhotos;
import com.welretia.picture.config.SelectorConfig;
import com.welretia.picture.entity.Photo;

import java.util.ArrayList;

/**
 * 照片网格：null 项是拍照按钮，照片右上角是选择序号
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    public interface OnPhotoClickListener {
        /**
         * position counts every cell; realPosition counts Photo entries only.
         */
        void onPhotoClick(int position, int realPosition);

        void onCameraClick();

        void onSelectorChanged();

        /**
         * result is null when the overall maxCount blocks the add; otherwise it is addPhoto's -1
         * (image limit) or -2 (video limit).
         */
        void onSelectorOutOfMax(@Nullable Integer result);
    }

    private final Context context;
    private final ArrayList<Object> photos;
    private final OnPhotoClickListener listener;
    /** 已选满时为 true，未选的照片不能再选 */
    public boolean selectionLocked = false;

    public PhotoAdapter(Context context, ArrayList<Object> photos, OnPhotoClickListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    public void refresh() {
        // With maxCount 9, nine selected locks the grid; removing one unlocks it on the next
        // refresh.
        selectionLocked = SelectedPhotos.count() >= SelectorConfig.maxCount;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cell height is a quarter of the parent's width once the parent is laid out. Before the
        // first layout the width is 0, so cells fall back to wrap content.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // Padding is in raw pixels, not dp.
        cell.setPadding(2, 2, 2, 2);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int badgeSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        TextView badge = new TextView(context);
        badge.setGravity(Gravity.CENTER);
        badge.setTextColor(Color.WHITE);
        cell.addView(badge, new FrameLayout.LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.END));
        return new PhotoViewHolder(cell, image, badge);
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoViewHolder holder, int position) {
        final Object item = photos.get(position);
        // Non-Photo cells hide the badge and reset the image and click listener, so a recycled
        // holder keeps nothing from a photo it showed before.
        if (!(item instanceof Photo)) {
            holder.badge.setVisibility(View.GONE);
            if (item == null) {
                holder.image.setScaleType(ImageView.ScaleType.CENTER);
                holder.image.setImageResource(android.R.drawable.ic_menu_camera);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCameraClick();
                    }
                });
            } else {
                holder.image.setImageDrawable(null);
                holder.itemView.setOnClickListener(null);
            }
            return;
        }
        final Photo photo = (Photo) item;
        // Set back because this holder may last have shown the camera icon with CENTER.
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        SelectorConfig.imageEngine.loadPhoto(context, photo.uri, holder.image);
        // indexOf uses path equality, so the number is the photo's place in selection order.
        int selectedIndex = SelectedPhotos.photos.indexOf(photo);
        holder.badge.setVisibility(View.VISIBLE);
        holder.badge.setText(selectedIndex >= 0 ? String.valueOf(selectedIndex + 1) : "");
        holder.badge.setBackgroundColor(selectedIndex >= 0 ? Color.parseColor("#FF4E6A") : Color.parseColor("#66000000"));
        // Only the badge toggles selection; a tap on the rest of the cell goes to onPhotoClick
        // instead.
        holder.badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelected(photo);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // the camera button and extra items before it do not count in the album's photo index
                int realPosition = 0;
                // For camera, p1, p2, tapping p2 at position 2 gives realPosition 1.
                for (int i = 0; i < adapterPosition; i++) {
                    if (photos.get(i) instanceof Photo) {
                        realPosition++;
                    }
                }
                listener.onPhotoClick(adapterPosition, realPosition);
            }
        });
    }

    private void toggleSelected(Photo photo) {
        // Removing comes first so a full selection can still shrink. After any change refresh runs
        // before the listener, so the listener sees the updated lock.
        if (SelectedPhotos.photos.contains(photo)) {
            SelectedPhotos.removePhoto(photo);
            refresh();
            listener.onSelectorChanged();
            return;
        }
        // The overall limit is checked here, against both the stored lock and the live count;
        // per-kind limits are checked inside addPhoto.
        if (selectionLocked || SelectedPhotos.count() >= SelectorConfig.maxCount) {
            listener.onSelectorOutOfMax(null);
            return;
        }
        int result = SelectedPhotos.addPhoto(photo);
        if (result != 0) {
            listener.onSelectorOutOfMax(result);
            return;
        }
        refresh();
        listener.onSelectorChanged();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView badge;

        PhotoViewHolder(View itemView, ImageView image, TextView badge) {
            super(itemView);
            this.image = image;
            this.badge = badge;
        }
    }
}
