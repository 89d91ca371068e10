/*
 * Loads the url of the badge at the given position into one image view found at construction;
 * nothing else of the badge is read.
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
 * The first row of the task badge list: the large badge.
 */
public class TaskBadgeTopViewHolder extends BaseRecyclerViewHolder {

    private ImageView badgeView;

    public TaskBadgeTopViewHolder(@NonNull View itemView) {
        super(itemView);
        badgeView = itemView.findViewById(R.id.iv_task_badge_top);
    }

    /**
     * Unlike TaskBadgeItemViewHolder, no status dimming or select mark is applied here, so the
     * view keeps whatever alpha its layout gives it.
     */
    public void bind(List<TaskBadge> list, int position) {
        ImageLoader.loadUrlDefault(itemView.getContext(), list.get(position).getUrl(), badgeView);
    }
}
