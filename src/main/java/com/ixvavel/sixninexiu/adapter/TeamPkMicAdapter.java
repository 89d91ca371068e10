/*
 * Binds MicBean items into a RecyclerView through MicViewHolder, passing along a grid size and hat
 * info that callers set separately.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.MicViewHolder;

public class TeamPkMicAdapter extends BaseRecyclerAdapter<MicBean> {

    private int columns;
    private int rows;
    private GrapHatInfoBean hatInfo;

    /**
     * Both sizes default to 0, and hatInfo to null, until set. bindItem reads the current values
     * each time, so rows already shown keep the old values until they bind again.
     */
    public void setGridSize(int col, int r) {
        this.columns = col;
        this.rows = r;
    }

    public void setHatInfo(GrapHatInfoBean hat) {
        this.hatInfo = hat;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new MicViewHolder(view);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        MicViewHolder miHolder = (MicViewHolder)holder;
        miHolder.bind(items, hatInfo, position, columns, rows);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_for_team_pk_object;
    }
}
