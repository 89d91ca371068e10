/*
 * Feeds an effectively endless, looping list of background images for the cupid game: the item
 * count is Integer.MAX_VALUE and each position wraps onto the resource list by modulo. Every cell
 * is sized to the full screen width with a height of three quarters of it, computed on the first
 * bind and cached in itemWidth and itemHeight.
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
 * 丘比特游戏背景列表（循环）
 */
public class CupidBgAdapter extends RecyclerView.Adapter<SpiritViewHolder> {

    private final Context context;

    private final List<Integer> items;

    //屏幕宽度
    private int screenWidth = 1080;

    //列表项的宽
    private int itemWidth = 0;
    //列表项的高，高是宽的3/4倍
    private int itemHeight = 0;

    /**
     * Lazily fills both cached sizes on the first call; e.g. a 1080 px wide screen gives width
     * 1080 and height 1080 * 3 / 4 = 810.
     */
    private int getItemHeight() {
        if (itemHeight == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            screenWidth = wm.getDefaultDisplay().getWidth();
            itemHeight = itemWidth = screenWidth;
            itemHeight = itemWidth * 3 / 4;
        }
        return itemHeight;
    }

    /**
     * Shares the same one-time computation as getItemHeight, so whichever getter runs first sets
     * both values.
     */
    private int getItemWidth() {
        //获取屏幕的宽度
        if (itemWidth == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            screenWidth = wm.getDefaultDisplay().getWidth();
            itemHeight = itemWidth = screenWidth;
            itemHeight = itemWidth * 3 / 4;
        }
        return itemWidth;
    }

    public CupidBgAdapter(Context context, List<Integer> items) {
        this.context = context;
        this.items = items;

        // Only screenWidth is set here; itemWidth stays 0 until the first getter call, which
        // queries the display again.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(SpiritViewHolder holder, int position) {
        // Wraps the huge position onto the list; e.g. with 3 images, position 7 maps to 7 % 3 = 1.
        // items must be non-empty, since % 0 throws ArithmeticException.
        int pos = position % items.size();
        int resId = items.get(pos);
        ImageLoader.loadResourceImage(context, resId, holder.spiritIcon);

        ViewGroup.LayoutParams params = holder.spiritIcon.getLayoutParams();
        params.width = getItemWidth();
        params.height = getItemHeight();
        holder.spiritIcon.setLayoutParams(params);
    }

    @Override
    public SpiritViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.gm_cupid_bg_item, viewGroup, false);
        return new SpiritViewHolder(itemView);
    }

}
