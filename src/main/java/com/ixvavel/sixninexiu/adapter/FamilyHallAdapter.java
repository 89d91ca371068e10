/*
 * RecyclerView adapter for a family hall list. Row 0 is a header bound with the advertisements,
 * the family hall info and the expanded flag, and every later row is a family item taken from the
 * inherited items list. setData only stores the header data and does not refresh, so the caller
 * must notify the adapter after calling it.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.FamilyHallInfo;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.FamilyHallHolder;
import com.ixvavel.sixninexiu.holder.FamilyItemHolder;

import java.util.List;

public class FamilyHallAdapter extends BaseRecyclerAdapter<FamilyHallInfo> {

    private final int TYPE_AD = 1;
    private final int TYPE_ITEM = 2;

    private List<AdvertiseInfo> advertises;
    private FamilyHallInfo familyHall;
    private boolean expanded;

    public FamilyHallAdapter() {

    }

    public void setData(List<AdvertiseInfo> advertises, FamilyHallInfo familyHall, boolean expanded) {
        this.advertises = advertises;
        this.familyHall = familyHall;
        this.expanded = expanded;
    }

    @Override
    public int getItemCount() {
        // The header row counts whenever items exist, even with no ads: 5 items give 6 rows, ads
        // alone give 1, and neither gives 0.
        if (advertises == null && items == null) {
            return 0;
        } else if (advertises != null && items == null) {
            return 1;
        } else {
            return items.size() + 1;
        }

    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == TYPE_AD ? R.layout.item_for_discovery_family_ad : R.layout.item_for_discovery_family_item;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View v, int viewType) {
        return viewType == TYPE_AD ? new FamilyHallHolder(v) : new FamilyItemHolder(v);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder hd, int position) {
        // Holder type comes from getItemViewType, so only position 0 reaches the header branch.
        if (hd instanceof FamilyHallHolder)
            ((FamilyHallHolder) hd).bindFamilyHall(advertises, familyHall, expanded);
        else if (hd instanceof FamilyItemHolder)
            ((FamilyItemHolder) hd).bindFamilyItem(items, position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_AD : TYPE_ITEM;
    }
}
