package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ActivityInfo;

import java.util.List;

/**
 * Row of the activity list: the activity name, and a state label for a running one (state 1).
 */
public class ActivityViewHolder extends BaseRecyclerViewHolder {

    private TextView nameView;

    private TextView stateView;

    public ActivityViewHolder(@NonNull View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_activity_name);
        stateView = itemView.findViewById(R.id.tv_activity_state);
    }

    public void bind(List<ActivityInfo> list, int position) {
        ActivityInfo info = list.get(position);
        nameView.setText(info.getAct_name());
        stateView.setVisibility(info.getState() == 1 ? View.VISIBLE : View.GONE);
    }
}
