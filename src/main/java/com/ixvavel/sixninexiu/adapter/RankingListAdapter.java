/*
 * Feeds a RecyclerView whose row 0 is a header of top anchors and whose later rows are ranking
 * entries. setAnchors supplies the header list and a type value; the inherited items list supplies
 * the rows. getItemViewType marks row 0 as TOP_VIEW_TYPE, createViewHolder picks the holder class
 * from it, and bindItem dispatches on that class.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.PkViewHolder;
import com.ixvavel.sixninexiu.holder.RankViewHolder;

import java.util.List;

public class RankingListAdapter extends BaseRecyclerAdapter<AnchorBean> {

    /**
     * Header data, kept apart from the inherited items list that fills the rows after it.
     */
    private List<AnchorBean> anchors;
    private int type;
    private final int TOP_VIEW_TYPE = 3;
    private final int LIST_VIEW_TYPE = 4;

    public RankingListAdapter() {

    }
    /**
     * Only stores the values; no refresh is triggered here.
     */
    public void setAnchors(List<AnchorBean>anchors,int type) {
        this.anchors=anchors;
        this.type = type;

    }

    public List<AnchorBean> getAnchors() {
        return anchors;
    }


    // The first row shows the top anchors, the list items follow it
    @Override
    public int getItemCount() {
        // Anchors without items gives 1 row; items always add the header row, so 5 items give 6
        // rows.
        if (anchors == null && items == null) {
            return 0;
        } else if (anchors != null && items == null) {
            return 1;
        } else {
            return items.size() + 1;
        }
    }

    @Override
    protected int getLayoutId(int position) {
        if (position == TOP_VIEW_TYPE) {
            return R.layout.item_for_discovery_ranking_top;
        } else {
            return R.layout.item_for_discovery_ranking_list;
        }
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        // The header gets PkViewHolder; every other row gets RankViewHolder.
        if (viewType == TOP_VIEW_TYPE) {
            return new PkViewHolder(view);
        } else {
            return new RankViewHolder(view);
        }
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof PkViewHolder) {
            PkViewHolder pkViewHolder = (PkViewHolder) holder;
            // The header receives the whole anchors list plus the stored type.
            pkViewHolder.bind(anchors, type);
        } else if (holder instanceof RankViewHolder) {
            RankViewHolder rankViewHolder = (RankViewHolder) holder;
            // Subtracts one for the header row: adapter position 3 binds items index 2.
            rankViewHolder.bind(items, type, position - 1);
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TOP_VIEW_TYPE;
        } else {
            return LIST_VIEW_TYPE;
        }
    }
}
