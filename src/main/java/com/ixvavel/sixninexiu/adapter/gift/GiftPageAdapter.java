/*
 * Splits one column's gift list into pages of eight, each page a GridView whose GiftGridAdapter is
 * built on every bind from the whole list plus the column and page index. Grid taps go through
 * GiftGridItemClickListener to the OnGiftItemClickListener set here, tagged with column and page.
 * The grid adapter of column 0's first page is kept so getGridAdapter can expose it.
 */
package com.ixvavel.sixninexiu.adapter.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.GiftGridAdapter;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

import java.util.List;

public class GiftPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Package-visible so GiftGridItemClickListener can read it when a tap arrives.
     */
    int columnIndex;
    private List<GiftInfo> gifts;
    /**
     * Passed unchanged to every grid adapter; GiftPagerAdapter sets it only for its extra column.
     */
    private boolean selectable;
    private GiftGridAdapter firstGridAdapter;


    OnGiftItemClickListener itemClickListener;

    public GiftPageAdapter(Context context, int columnIndex,
                           List<GiftInfo> gifts, boolean selectable) {
        this.context = context;
        this.columnIndex = columnIndex;
        this.gifts = gifts;
        this.selectable = selectable;
    }


    @Override
    public int getItemCount() {
        if (gifts != null && gifts.size() > 0) {
            // Pages are ceil(size / 8): 17 gifts give ceil(2.125) = 3 pages, 16 give exactly 2.
            return (int) Math.ceil(gifts.size() * 1.0 / 8);
        }
        return 0;
    }


    public OnGiftItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof GridPageViewHolder) {
            GridPageViewHolder pageViewHolder = (GridPageViewHolder) holder;
            // Each grid adapter receives the full list and the page position, not a slice of the
            // list.
            GiftGridAdapter adapter = new GiftGridAdapter(context, pageViewHolder.gridView,
                    columnIndex, position, selectable, gifts);
            // Keeps the grid adapter of column 0's first page for getGridAdapter. It is
            // replaced each time that page binds.
            if (columnIndex == 0 && position == 0)
                firstGridAdapter = adapter;
            pageViewHolder.gridView.setAdapter(adapter);
            // A new listener per bind keeps the reported page index equal to the page this holder
            // now shows.
            pageViewHolder.gridView.setOnItemClickListener(new GiftGridItemClickListener(this, position));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = View.inflate(parent.getContext(), R.layout.ns_mblive_gift_gridfview, null);
        // Full-size params, since ViewPager2 requires its pages to fill it.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new GridPageViewHolder(contentView);
    }

    class GridPageViewHolder extends RecyclerView.ViewHolder {

        private GridView gridView;

        public GridPageViewHolder(@NonNull View itemView) {
            super(itemView);
            gridView = itemView.findViewById(R.id.mblive_room_gift_gridview);
            // 3 dp spacing is converted to pixels for the context's screen density.
            gridView.setHorizontalSpacing(CommonUtil.dpToPx(context, 3.0F));
            gridView.setVerticalSpacing(CommonUtil.dpToPx(context, 3.0F));

        }
    }

    /**
     * Every page, and with it every grid adapter, is rebuilt on its next bind.
     */
    public void setNewData(List<GiftInfo> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnGiftItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnGiftItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int columnIndex, int position, int pageIndex);
    }

    /**
     * Null until column 0's first page has been bound.
     */
    public GiftGridAdapter getGridAdapter() {
        return firstGridAdapter;
    }


}
