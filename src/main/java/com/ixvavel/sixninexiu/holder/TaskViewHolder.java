package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LiveTaskBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.game.Version;

import java.util.List;

/**
 * The task cell of the live "more" panel (game id "-10000"). updateTask refreshes it from a task
 * push without a full rebind.
 */
public class TaskViewHolder extends BaseRecyclerViewHolder {

    private ImageView iconView;

    private TextView nameView;

    private View redPointView;

    public TaskViewHolder(@NonNull View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iv_task_icon);
        nameView = itemView.findViewById(R.id.tv_task_name);
        redPointView = itemView.findViewById(R.id.view_task_red_point);
    }

    public void bind(List<Version> list, int position, RoomInfo roomInfo) {
        Version version = list.get(position);
        nameView.setText(version.getGame_name());
        ImageLoader.loadUrlWithResPlaceholder(itemView.getContext(), version.getBackpic_url(), iconView, R.drawable.game_default_bg);
        redPointView.setVisibility(version.isRedPointNotice() ? View.VISIBLE : View.GONE);
    }

    /**
     * A task push with code 0 carries fresh task data; the red point then shows.
     */
    public void updateTask(LiveTaskBean bean) {
        redPointView.setVisibility(bean != null && bean.getCode() == 0 && bean.getData() != null ? View.VISIBLE : View.GONE);
    }
}
