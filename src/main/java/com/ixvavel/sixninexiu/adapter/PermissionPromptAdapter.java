/*
 * Binds each PermissionInfo to a prompt row showing its name, description and icon, using
 * item_permission_prompt for every view type.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PermissionInfo;
import com.ixvavel.sixninexiu.common.recycler.RecyclerBaseAdapter;
import com.ixvavel.sixninexiu.common.recycler.RecyclerViewHolder;

import java.util.List;

public class PermissionPromptAdapter extends RecyclerBaseAdapter<PermissionInfo> {

    public PermissionPromptAdapter(List<PermissionInfo> listData, Context context) {
        super(listData, context);
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, int position, PermissionInfo itemData) {
        TextView permissionNameTv = (TextView) holder.getView(R.id.tv_permission_name);
        ImageView appNetStateIV = (ImageView) holder.getView(R.id.iv_permission_icon);
        TextView storageTv = (TextView) holder.getView(R.id.iv_permission_desc);
        // The divider id comes from the R class of another package.
        View divideLineView = holder.getView(com.ixvavel.xjj.R.id.v_line);
        // Only the last row hides its line: with three items, row 2 hides it and rows 0 and 1 show
        // it. INVISIBLE keeps the line's space, so the last row keeps the same height. The else
        // branch resets holders recycled from an earlier last row.
        if (position == getItemCount() -1) {
            divideLineView.setVisibility(View.INVISIBLE);
        } else {
            divideLineView.setVisibility(View.VISIBLE);
        }
        permissionNameTv.setText(itemData.getName());
        storageTv.setText(itemData.getDesc());
        appNetStateIV.setImageResource(itemData.getIconId());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_permission_prompt;
    }
}
