/*
 * Feeds a grid of emoji cells, each a square of cellSize pixels. Each entry in faces is an index
 * into ServerUrls.liveFaceIconsB, and one extra cell after them shows a delete icon.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ServerUrls;

import java.util.List;

public class EmojiGridAdapter extends BaseAdapter {

    private List<Integer> faces;
    private Context context;
    private int cellSize;

    public EmojiGridAdapter(Context context, List<Integer> faces, int cellSize) {
        this.context = context;
        this.faces = faces;
        this.cellSize = cellSize;
    }

    /** One extra cell for the delete button. */
    @Override
    public int getCount() {
        return faces.size() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call; convertView is not reused.
        ImageView imageView = new ImageView(context);
        // Padding is an eighth of the cell on each side, so a 96 px cell gets 12 px of padding and
        // a 72 px image area.
        imageView.setPadding(cellSize / 8, cellSize / 8, cellSize / 8, cellSize / 8);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(cellSize, cellSize);
        imageView.setLayoutParams(params);

        // With faces [4, 9] the count is 3: position 0 shows icon 4, position 1 shows icon 9, and
        // position 2 shows the delete icon.
        if (position == getCount() - 1) {
            imageView.setImageResource(R.drawable.live_face_del);
        } else if (position <= faces.size()){
            int faceIndex = faces.get(position);
            imageView.setImageResource(ServerUrls.liveFaceIconsB[faceIndex]);
        }
        return imageView;
    }

    @Override
    public Integer getItem(int position) {
        // Returns the face index stored at this position, not the position itself.
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
