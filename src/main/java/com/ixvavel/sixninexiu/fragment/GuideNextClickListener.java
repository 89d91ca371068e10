/*
 * Advances the owner's step-by-step guide overlay on each click. guideIndex on the fragment is
 * incremented first; while it is still below the size of items, the two tip views are hidden and
 * the two next views shown. Once it reaches the size, guideView is hidden and removed from the
 * WindowManager.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.WindowManager;

import java.util.List;

class GuideNextClickListener implements View.OnClickListener {
    final MbPlayLiveRoomFragment owner;
    final List items;
    final View firstTip;
    final View secondTip;
    final View firstNext;
    final View secondNext;
    final WindowManager windowManager;

    GuideNextClickListener(MbPlayLiveRoomFragment fragment, List list, View firstTip, View secondTip, View firstNext, View secondNext, WindowManager windowManager) {
        this.owner = fragment;
        this.items = list;
        this.firstTip = firstTip;
        this.secondTip = secondTip;
        this.firstNext = firstNext;
        this.secondNext = secondNext;
        this.windowManager = windowManager;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MbPlayLiveRoomFragment fragment = this.owner;
        // Only the size of items is read. With two items: guideIndex becoming 1 swaps the views,
        // and becoming 2 removes the overlay.
        fragment.guideIndex++;
        if (fragment.guideIndex < this.items.size()) {
            this.firstTip.setVisibility(View.GONE);
            this.secondTip.setVisibility(View.GONE);
            this.firstNext.setVisibility(View.VISIBLE);
            this.secondNext.setVisibility(View.VISIBLE);
            return;
        }
        this.owner.guideView.setVisibility(View.GONE);
        // guideView must have been added through this same WindowManager.
        this.windowManager.removeView(this.owner.guideView);
    }
}
