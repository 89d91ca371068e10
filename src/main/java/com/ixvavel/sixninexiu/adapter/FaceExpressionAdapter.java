/*
 * Binds Expression items through the shared BaseRecyclerAdapter base by supplying the face layout
 * and a FaceViewHolder.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Expression;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.FaceViewHolder;

public class FaceExpressionAdapter extends BaseRecyclerAdapter<Expression> {
    @Override
    public BaseRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new FaceViewHolder(itemView);
    }

    /**
     * Passes the whole items list plus the position to the holder, which picks out its own item.
     */
    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        ((FaceViewHolder)holder).bind(items,position);
    }

    /**
     * Every view type uses the same layout.
     */
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_for_face_item;
    }
}
