package com.ixvavel.sixninexiu.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.bean.LiveMoreBean;

import java.util.List;

/**
 * One entry of the live "more" panel; the entry's type is kept on the row for the click handler.
 */
public class LiveMoreViewHolder extends BaseViewHolder2 {

    public LiveMoreViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(List<LiveMoreBean> list, int position) {
        itemView.setTag(list.get(position).getType());
    }
}
