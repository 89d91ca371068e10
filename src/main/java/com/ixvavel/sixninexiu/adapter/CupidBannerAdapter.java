/*
 * Feeds a banner RecyclerView with drawable resource IDs that repeat without end. getItemCount
 * reports Integer.MAX_VALUE, and each position maps back into the image list by modulo, so
 * scrolling never reaches an end. Every bound image is sized to two thirds of the screen width
 * with a fixed aspect ratio. The size is computed from the WindowManager in the constructor and
 * computed again lazily if a size is still zero.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.viewholder.SpiritViewHolder;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * 循环展示图片资源的 adapter
 */
public class CupidBannerAdapter extends RecyclerView.Adapter<SpiritViewHolder> {
    private final List<Integer> images;
    private final Context context;
    private int itemWidth = 0;
    private int itemHeight = 0;
    private boolean sizeReady;
    /**
     * Overwritten by calculateSizes, which runs in the constructor.
     */
    int screenWidth =  1080;

    public CupidBannerAdapter(Context context, List<Integer> images) {
        this.context = context;
        this.images = images;
        calculateSizes(this.context);
    }

    private int getItemHeight() {
        if (itemHeight == 0) {
            calculateSizes(context);
        }
        return itemHeight;
    }


    private int getItemWidth() {
        if (itemWidth == 0) {
            calculateSizes(context);
        }
        return itemWidth;
    }

    @Override
    public void onBindViewHolder(SpiritViewHolder holder, int position) {
        // Example: with 3 images, position 7 uses index 1. The list must not be empty, or the
        // modulo throws ArithmeticException.
        int index = position % images.size();
        int resourceId = images.get(index);
        ImageLoader.loadResourceImage(context,resourceId,holder.spiritIcon);
        ViewGroup.LayoutParams layoutParams = holder.spiritIcon.getLayoutParams();
        // The layout params are set on every bind, so recycled views keep the computed size.
        layoutParams.width = getItemWidth();
        layoutParams.height = getItemHeight();
        holder.spiritIcon.setLayoutParams(layoutParams);
    }

    @Override
    public SpiritViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.gm_cupid_item,parent,false);
        return new SpiritViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    // 宽为屏幕宽度的 2/3，高按 459:272 的比例计算
    private void calculateSizes(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        // Integer math runs left to right: a 1080-pixel screen gives 1080*2/3 = 720 wide and
        // 720*272/459 = 426 high, with the remainder dropped.
        itemWidth = screenWidth * 2/3;
        itemHeight = itemWidth * 272 / 459;
    }

}
