/*
 * Lists the tasks for a title badge, with a header cell at position 0 and task cells after it. The
 * view type picks both the layout and the holder, and binding dispatches on the holder's class.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.TaskBadge;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.TaskBadgeItemViewHolder;
import com.ixvavel.sixninexiu.holder.TaskBadgeTopViewHolder;

/**
 * 称号对应的任务列表
 */

public class TaskBadgeAdapter extends BaseRecyclerAdapter<TaskBadge> {

  private final int viewTypeTop = 1;
  private final int viewTypeItem = 2;

  /**
   * Passed only to task cells; a change takes effect when those cells are next bound.
   */
  private boolean selectable;

  public void setSelectable(boolean selectable) {
    this.selectable = selectable;
  }

  @Override
  protected int getLayoutId(int viewType) {
    if (viewType == viewTypeTop) {
      return R.layout.item_for_personal_badge_top;
    }
    return R.layout.item_for_personal_badge_item;
  }

  @Override
  public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
    if (viewType == viewTypeTop) {
      return new TaskBadgeTopViewHolder(view);
    }
    return new TaskBadgeItemViewHolder(view);
  }

  @Override
  public void bindItem(BaseRecyclerViewHolder holder, int position) {
    // Both holder kinds receive the whole item list plus the position rather than a single item.
    if (holder instanceof TaskBadgeTopViewHolder) {
      ((TaskBadgeTopViewHolder) holder).bind(items, position);
    } else if (holder instanceof TaskBadgeItemViewHolder) {
      ((TaskBadgeItemViewHolder) holder).bind(items, position, selectable);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Only position 0 is the header; every later position is a task row.
    if (position == 0) {
      return viewTypeTop;
    }
    return viewTypeItem;
  }
}
