/*
 * Shows up to three personal labels in a RecyclerView through the shared BaseRecyclerAdapter, with
 * each row bound by a PersonalLabelViewHolder.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.PersonalLabelViewHolder;

public class PersonalLabelAdapter extends BaseRecyclerAdapter<LabelBean> {
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_personal_dynamic;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new PersonalLabelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and longer lists are cut to the first three positions: 5
        // labels give 3 rows, and 2 labels give 2.
        if (items == null) return 0;
        if (items.size() > 3)return 3;
        return items.size();
    }

    /**
     * Binding hands the full list and the position to the holder. The cast relies on
     * createViewHolder always returning a PersonalLabelViewHolder.
     */
    @Override
    public void bindItem(BaseRecyclerViewHolder allViewHolder, int position) {
        ((PersonalLabelViewHolder)allViewHolder).bindData(items,position);
    }
}
