package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LiveMoreBean;

import java.util.List;

/**
 * One entry of the live "more" panel: its icon and name; the entry's type is kept on the row for the click handler.
 */
public class LiveMoreViewHolder extends BaseRecyclerViewHolder {

    public LiveMoreViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(List<LiveMoreBean> list, int position) {
        LiveMoreBean bean = list.get(position);
        itemView.setTag(bean.getType());
        ((ImageView) itemView.findViewById(R.id.iv_state)).setImageResource(bean.getDrawable());
        ((TextView) itemView.findViewById(R.id.tv_name)).setText(bean.getName());
    }
}
