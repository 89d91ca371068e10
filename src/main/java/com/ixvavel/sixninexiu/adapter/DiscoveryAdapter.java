/*
 * Lists anchors below one advertisement banner row in a RecyclerView. Position 0 is always the
 * banner, bound with the whole advertisement list, and each later position p shows anchor p - 1.
 * View type, layout and holder therefore all switch on position 0.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.holder.AnchorHolder;
import com.ixvavel.sixninexiu.holder.BannerHolder;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;

import java.util.List;

public class DiscoveryAdapter extends BaseRecyclerAdapter<AnchorInfo> {
    private final int adTypeId = 1;
    private final int itemTypeId = 2;
    private List<AdvertiseInfo> advertisements;

    public void setAdvertisements(List<AdvertiseInfo> advertisementInfos) {
        this.advertisements = advertisementInfos;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return viewType == adTypeId ? new BannerHolder(itemView) : new AnchorHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Whenever anchors exist, one extra row is counted for the banner, even with no
        // advertisements: 4 anchors give 5 rows. Advertisements alone give only the banner row.
        if (advertisements == null && items == null) return 0;
        if (advertisements != null && items == null) return 1;

        return items.size() + 1;
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder baseViewHolder2, int i) {
        // The holder's type decides the binding. Anchors are offset by one to skip the banner, so
        // position 3 binds items[2].
        if (baseViewHolder2 instanceof BannerHolder) {
            ((BannerHolder) baseViewHolder2).bindBanner(advertisements);
        } else if(baseViewHolder2 instanceof AnchorHolder){
            ((AnchorHolder) baseViewHolder2).bindAnchor(items, i - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? adTypeId : itemTypeId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == adTypeId ? R.layout.item_for_discovery_emerging_ad : R.layout.item_for_discovery_emerging_item;
    }
}
