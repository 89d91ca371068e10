package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.jetbrains.annotations.Nullable;

final class ScrollPagerListener implements View.OnScrollChangeListener {
    final DynamicDetailFragment fragment;

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(@Nullable View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int findLastCompletelyVisibleItemPosition;
        // Uses the vertical scroll y (scrollY). Past the toolbar height the tab type is 1, and above it
        // the type is 0. The type checks limit title updates to real changes. y exactly equal to
        // the height keeps the current state.
        if (this.fragment.getTabType() != 1 && scrollY > this.fragment.getToolbarHeight()) {
            this.fragment.setTabType(1);
            this.fragment.updateTitleVisibilityLocal();
        } else if (this.fragment.getTabType() != 0 && scrollY < this.fragment.getToolbarHeight()) {
            this.fragment.setTabType(0);
            this.fragment.updateTitleVisibilityLocal();
        }
        if (this.fragment.getHasMore()) {
            LinearLayoutManager layoutManager = this.fragment.getLayoutManager();
            if (layoutManager != null) {
                findLastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            } else {
                findLastCompletelyVisibleItemPosition = -1;
            }
            // Loads more when the last fully visible item is the last comment. With no layout
            // manager and no comments, -1 equals size() - 1, so a load still runs.
            if (findLastCompletelyVisibleItemPosition == this.fragment.getComments().size() - 1) {
                this.fragment.loadCommentsLocal();
            }
        }
    }

    ScrollPagerListener(DynamicDetailFragment dynamicDetailFragment) {
        this.fragment = dynamicDetailFragment;
    }
}
