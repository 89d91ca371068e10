/*
 * Shows a row of filter choices, each with an icon and a name, and marks one as selected with red
 * bold text and its selected-icon view. The selection is an index held here and set from outside
 * through setSelectedPosition; taps go to one shared View.OnClickListener, which can read the
 * tapped position from the item view's tag.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FilterItem;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {
    private List items;

    private Context context;

    /**
     * Starts at 0, so the first filter is highlighted until another position is set.
     */
    private int selectedPosition = 0;

    private View.OnClickListener itemClickListener;

    public FilterAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // items must be non-null, as its size is read directly.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        FilterItem item = (FilterItem) items.get(position);
        viewHolder.name.setText(item.name);
        ImageLoader.loadResourceImage(context, item.drawableID, viewHolder.icon);
        // Every visual property is set on both branches because holders are recycled and would
        // otherwise keep an earlier row's selected look.
        viewHolder.selectedIcon.setVisibility(View.GONE);
        viewHolder.itemView.setSelected(selectedPosition == position);
        if (selectedPosition == position) {//选中
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.mb_live_sounds_red));
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            viewHolder.name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.livehall_tab_text_unselected));
            viewHolder.selectedIcon.setVisibility(View.GONE);
            viewHolder.name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (itemClickListener != null) {
            // The position goes in the tag so the shared listener can tell which filter was
            // tapped; the listener is attached only once one has been set.
            viewHolder.itemView.setTag(position);
            viewHolder.itemView.setOnClickListener(itemClickListener);
            viewHolder.itemView.setSelected(selectedPosition == position);
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.st_filter_item, null);
        return new FilterViewHolder(view);
    }

    /**
     * Only stores the index; rows show the new selection when they are next bound, so the caller
     * has to ask for a refresh, for example with notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        View rootView;
        ImageView selectedIcon;

        public FilterViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            icon = itemView.findViewById(R.id.filter_icon);
            name = itemView.findViewById(R.id.filter_name);
            selectedIcon = itemView.findViewById(R.id.filter_selected);
        }
    }
}
