/*
 * Shows mic seats through MicViewHolder, labels each with its seat number and marks one as
 * selected. setHatInfo and setMicType only store values and do not refresh, so they appear on the
 * next bind.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.MicViewHolder;

import java.util.List;

/**
 * The four seats of the other half of the heartbeat room in a 2 x 2 grid: seats 1-4 with mic
 * type 0, seats 5-8 with mic type 1. The picked seat is marked selected.
 */
public class HeartbeatMicAdapter extends BaseRecyclerAdapter<MicBean> {

    private GrapHatInfoBean hatInfo;

    /**
     * 1 adds four to every seat label. Any other value leaves the labels at 1 to 4.
     */
    private int micType;

    public void setDatas(List<MicBean> datas) {
        setItems(datas);
    }

    public void setHatInfo(GrapHatInfoBean hatInfo) {
        this.hatInfo = hatInfo;
    }

    public void setMicType(int micType) {
        this.micType = micType;
    }

    public void setOnSelectListener(ItemClickListener listener) {
        setItemClickListener(listener);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh redraws both the old and the new selected cell.
        notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new MicViewHolder(view);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        ((MicViewHolder) holder).bind(items, hatInfo, position, 2, 2);
        ((TextView) holder.itemView.findViewById(R.id.tv_mic_num)).setText(String.valueOf(position + 1 + (micType == 1 ? 4 : 0)));
        // Selection is set on every bind, so a recycled cell does not keep an old highlight.
        holder.itemView.setSelected(position == selectedPosition);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_heartbeat_mic;
    }
}
