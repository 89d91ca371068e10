/*
 * Lists albums as rows of cover, name and photo count, built in code. The list may mix AlbumItem
 * entries with other objects; those rows are bound hidden. A click reports both the adapter
 * position and the album's index among AlbumItem entries only. selectedPosition is an adapter
 * position; it is highlighted in the name color and moved on each click before the listener runs.
 */
package com.welretia.picture.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welretia.picture.config.SelectorConfig;
import com.welretia.picture.entity.AlbumItem;

import java.util.ArrayList;

/**
 * 底部弹出的相册列表：封面、名称和数量，当前相册高亮
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    public interface OnAlbumItemClickListener {
        /**
         * position counts every row; realPosition counts only the AlbumItem rows before the
         * clicked one.
         */
        void onAlbumItemClick(int position, int realPosition);
    }

    private final Context context;
    /**
     * Holds the caller's list by reference, so changes the owner makes show after a notify call.
     */
    private final ArrayList<Object> albums;
    private int selectedPosition;
    private final OnAlbumItemClickListener listener;

    public AlbumAdapter(Context context, ArrayList<Object> albums, int selectedPosition, OnAlbumItemClickListener listener) {
        this.context = context;
        this.albums = albums;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        // Refreshes the old and the new row so only one name stays highlighted; when they are
        // equal, that row is redrawn twice.
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 64 dp in pixels for the cover; the name's left padding is a quarter of it.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(cover, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setPadding(size / 4, 0, 0, 0);
        row.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AlbumViewHolder(row, cover, name);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        Object item = albums.get(position);
        if (!(item instanceof AlbumItem)) {
            // Non-album entries are hidden rather than removed, so adapter positions still match
            // list indexes.
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Needed because a recycled holder may have been hidden for an extra item.
        holder.itemView.setVisibility(View.VISIBLE);
        AlbumItem album = (AlbumItem) item;
        SelectorConfig.imageEngine.loadPhoto(context, album.coverImageUri, holder.cover);
        holder.name.setText(album.name + "（" + album.photos.size() + "）");
        holder.name.setTextColor(position == selectedPosition ? Color.parseColor("#FF4E6A") : Color.BLACK);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at bind, so the position stays right
                // after items move; NO_POSITION means the holder no longer maps to an item.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // extra (non-album) items before this one do not count in the loader's album index
                int realPosition = 0;
                // For a list of all, an extra item, then Camera, clicking Camera at position 2
                // gives realPosition 1, its index in the loader.
                for (int i = 0; i < adapterPosition; i++) {
                    if (albums.get(i) instanceof AlbumItem) {
                        realPosition++;
                    }
                }
                setSelectedPosition(adapterPosition);
                listener.onAlbumItemClick(adapterPosition, realPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        AlbumViewHolder(View itemView, ImageView cover, TextView name) {
            super(itemView);
            this.cover = cover;
            this.name = name;
        }
    }
}
