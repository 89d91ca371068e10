package com.ixvavel.sixninexiu.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.bean.GiftInfoBean;

import java.util.List;

/**
 * One gift of the returning user's reward list; the row keeps its gift as its tag.
 */
public class GiftRewardViewHolder extends BaseRecyclerViewHolder {

    public GiftRewardViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(List<GiftInfoBean> list, int position) {
        itemView.setTag(list.get(position));
    }
}
