/*
 * Each bind loads the badge url, sets the icon's alpha from the badge's status, and shows or hides
 * the select mark from the caller's flag.
 */
package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.TaskBadge;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * One task badge. A badge not yet earned (status other than 1) is dimmed; with selectable the
 * select mark shows.
 */
public class TaskBadgeItemViewHolder extends BaseRecyclerViewHolder {

    private ImageView badgeView;

    private ImageView selectView;

    public TaskBadgeItemViewHolder(@NonNull View itemView) {
        super(itemView);
        badgeView = itemView.findViewById(R.id.iv_task_badge);
        selectView = itemView.findViewById(R.id.iv_task_badge_select);
    }

    public void bind(List<TaskBadge> list, int position, boolean selectable) {
        TaskBadge badge = list.get(position);
        ImageLoader.loadUrlDefault(itemView.getContext(), badge.getUrl(), badgeView);
        // Only status 1 gives full opacity; 0, 2 or any other value gives 0.4. Alpha is set on
        // every bind so a recycled row does not keep a previous badge's dimming.
        badgeView.setAlpha(badge.getStatus() == 1 ? 1f : 0.4f);
        // Only visibility changes here; this holder never sets the mark's selected state.
        selectView.setVisibility(selectable ? View.VISIBLE : View.GONE);
    }
}
