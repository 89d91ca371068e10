package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;

import java.util.List;

/**
 * One score (1 to 10) of the live score picker; the selected one is marked selected.
 */
public class ScoreViewHolder extends BaseRecyclerViewHolder {

    private TextView scoreView;

    public ScoreViewHolder(@NonNull View itemView) {
        super(itemView);
        scoreView = itemView.findViewById(R.id.tv_score);
    }

    public void bind(List<String> list, int position, int selectedPosition) {
        scoreView.setText(list.get(position));
        scoreView.setSelected(position == selectedPosition);
    }
}
