package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.game.Version;

import java.util.List;

/**
 * Game cell of the live "more" panel: GameListViewHolder's cell plus the new-game mark, the red
 * point and the countdown of a timed game. With showAll (two rows) the side gaps of GameListViewHolder
 * stay; a single row drops them.
 */
public class GameViewHolder extends GameListViewHolder {

    private View newView;

    private View redPointView;

    private TextView timeView;

    public GameViewHolder(@NonNull View itemView) {
        super(itemView);
        newView = itemView.findViewById(R.id.iv_game_new);
        redPointView = itemView.findViewById(R.id.view_game_red_point);
        timeView = itemView.findViewById(R.id.tv_game_time);
    }

    public void bind(List<Version> list, int position, boolean showAll) {
        bind(list, position);
        if (!showAll) {
            itemView.findViewById(R.id.view_left).setVisibility(View.GONE);
            itemView.findViewById(R.id.view_right).setVisibility(View.GONE);
        }
        Version version = list.get(position);
        newView.setVisibility(version.getGm_isnew() == 1 ? View.VISIBLE : View.GONE);
        redPointView.setVisibility(version.isRedPointNotice() ? View.VISIBLE : View.GONE);
        // A remaining time above 0 is shown as seconds; 0 hides the countdown.
        if (version.getRemainTime() > 0) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(version.getRemainTime() + "s");
        } else {
            timeView.setVisibility(View.GONE);
        }
    }
}
