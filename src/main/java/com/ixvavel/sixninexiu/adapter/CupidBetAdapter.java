/*
 * Binds the bet choices of the Cupid game view into a RecyclerView, one cell per BetOnItem with
 * its coin icon, optional gift icon and name. Cell width is a quarter of the screen width read
 * when the adapter is built, and taps go to the OnItemClickListener handed to each
 * BetOnViewHolder.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.viewholder.BetOnViewHolder;
import com.ixvavel.sixninexiu.common.callback.OnItemClickListener;
import com.ixvavel.sixninexiu.view.game.CupidView;

import java.util.List;

public class CupidBetAdapter extends RecyclerView.Adapter<BetOnViewHolder> {
    private final Context context;
    private final List<CupidView.BetOnItem> items;
    private int itemWidth = 0;
    private int itemHeight = 0;
    private boolean ready;
    /**
     * Used only until updateSize reads the real display width in the constructor.
     */
    int screenWidth = 1080;

    OnItemClickListener listener;

    public CupidBetAdapter(Context cxt, List<CupidView.BetOnItem> items, OnItemClickListener listener) {
        this.context = cxt;
        this.items = items;
        this.updateSize(context);
        this.listener = listener;
    }


    /**
     * Both getters recompute the sizes from the display when their value is still zero.
     */
    private int getItemHeight() {
        if (itemHeight == 0) {
            updateSize(context);
        }
        return itemHeight;
    }

    private int getItemWidth() {
        if (itemWidth == 0) {
            updateSize(context);
        }
        return itemWidth;
    }


    @Override
    public void onBindViewHolder(BetOnViewHolder holder, int position) {
        if (items != null) {
            CupidView.BetOnItem item = items.get(position);
            holder.rootView.setTag(item);
            holder.goldIcon.setImageResource(item.iconRes);
            // -1 marks an item without a gift icon; the view is hidden with GONE so it takes no
            // space, and made VISIBLE again when a recycled holder gets an item that has one.
            if (item.giftIconRes != -1) {
                holder.giftIcon.setVisibility(View.VISIBLE);
                holder.giftIcon.setImageResource(item.giftIconRes);
            } else {
                holder.giftIcon.setVisibility(View.GONE);
            }
            holder.descText.setText(item.name);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public BetOnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gm_cupid_bet_on_item, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Four cells per screen width, so 1080 / 4 = 270 pixels each.
        params.width = screenWidth / 4;
        view.setLayoutParams(params);
        return new BetOnViewHolder(view, listener);
    }

    private void updateSize(Context context) {
        screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // On a 1080-pixel screen itemWidth is 1080 * 3 / 5 = 648 and itemHeight is 648 * 272 / 459
        // = 384, a 459:272 width-to-height ratio.
        itemWidth = screenWidth * 3 / 5;
        itemHeight = itemWidth * 272 / 459;
    }
}
