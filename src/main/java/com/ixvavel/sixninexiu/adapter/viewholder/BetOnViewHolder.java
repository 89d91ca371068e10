/*
 * Holds the gold icon, gift icon and description text for one bet-on row. Taps on the whole row
 * are forwarded to an OnItemClickListener together with the row's adapter position.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.callback.OnItemClickListener;

public class BetOnViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View rootView = null;
    public ImageView goldIcon;
    public ImageView giftIcon;
    public TextView descText;
    /**
     * May be null; taps are then ignored.
     */
    private OnItemClickListener listener;
    public BetOnViewHolder(View view, OnItemClickListener listener) {
        super(view);
        this.rootView = view;
        this.listener = listener;
        goldIcon = rootView.findViewById(R.id.iv_bet_on_gold);
        giftIcon = rootView.findViewById(R.id.iv_bet_on_gift);
        descText = rootView.findViewById(R.id.tv_bet_on_item_desc);
        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
            // removed or the layout is pending, and that value is passed on unchanged.
            listener.onItemClick(getAdapterPosition(), view);
        }
    }
}
