/*
 * Lays out post photos as a grid of square cells sized only from the available width. onMeasure
 * and onLayout both take the column count from the child count and the cell size from the width,
 * so the measured and placed cells match. setPhotos rebuilds the children, the URL list and the
 * view list in one pass, which keeps a child's index equal to its index in both lists for the
 * click callback.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvavel.sixninexiu.bean.DynamicPhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of a post: one photo alone, two or four in two columns, otherwise three columns,
 * in square cells. A tap reports the photo's index, its URL and all the photo views.
 */
public class AutoSoftImgView extends ViewGroup {

    private final int gap;
    private final ArrayList<ImageView> photoViews = new ArrayList<>();
    private final List<String> urls = new ArrayList<>();
    private OnPhotoClickListener listener;
    private boolean isGz;

    public AutoSoftImgView(Context context) {
        this(context, null);
    }

    public AutoSoftImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four dp of space between cells, both across and down.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setPhotos(List<DynamicPhotoInfo> photos, boolean isGz) {
        this.isGz = isGz;
        removeAllViews();
        photoViews.clear();
        urls.clear();
        for (int i = 0; photos != null && i < photos.size(); i++) {
            // A fixed copy of i for the lambda, which reports this index to the listener.
            final int position = i;
            // A null entry keeps its slot with a null URL, so later photos keep their indices.
            String url = photos.get(i) == null ? null : photos.get(i).getPhotothumburl();
            ImageView photo = new ImageView(getContext());
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photo.setOnClickListener(v -> {
                if (listener != null) {
                    // isGz is read at tap time, so the value reported is the one from the latest
                    // setPhotos.
                    listener.onPhotoClick(position, urls.get(position), photoViews, this.isGz);
                }
            });
            Glide.with(getContext()).load(url).into(photo);
            photoViews.add(photo);
            urls.add(url);
            addView(photo);
        }
    }

    public void setAsivClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    private int columns() {
        int count = getChildCount();
        // One photo gives 1 column, two or four give 2, and three or five and up give 3; for
        // example, four photos make a 2 by 2 grid.
        return count == 1 ? 1 : (count == 2 || count == 4) ? 2 : 3;
    }

    private int cellSize(int width) {
        int columns = columns();
        // A single photo takes two thirds of the width; otherwise the width minus the gaps is
        // split evenly, e.g. width 300 and gap 8 with 3 columns give (300 - 16) / 3 = 94.
        return columns == 1 ? width * 2 / 3 : (width - gap * (columns - 1)) / columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        // Ceiling division: 5 photos in 3 columns give (5 + 2) / 3 = 2 rows, so the height is 2 *
        // 94 + 8 = 196 in the example above; no photos give height 0.
        int rows = count == 0 ? 0 : (count + columns() - 1) / columns();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        // Uses the laid-out width, so cells land where onMeasure sized them as long as the parent
        // keeps the measured width.
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % columns) * (cell + gap);
            int top = (i / columns) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(int curPosition, String photoUrl, ArrayList<ImageView> photoViews, boolean isGz);
    }
}
