/*
 * Gives the five share items of DynamicShareDialog equal widths: the screen width minus 32 dp,
 * split into five. The same width is written into each item's layout params, and setLayoutParams
 * is called again so the new width takes effect.
 */
package com.ixvavel.sixninexiu.view;

import android.view.ViewGroup;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.DynamicShareItemView;

final class DynamicShareLayoutTask implements Runnable {
    final DynamicShareDialog dialog;

    DynamicShareLayoutTask(DynamicShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // For example, with a 1080 px screen and dip2px returning 96, each item gets (1080 - 96) /
        // 5 = 196 px. Integer division drops any remainder.
        int dy = (dialog.getWidthScreen() - com.ixvavel.sixninexiu.common.util.DensityUtil2.dip2px(this.dialog.getContext(), 32)) / 5;
        // None of the five lookups is null-checked, so each of these ids must exist in the
        // dialog's layout or this run throws.
        DynamicShareItemView itemView = (DynamicShareItemView) this.dialog.findViewById(R.id.tvTop);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = dy;
        itemView.setLayoutParams(params);
        itemView = (DynamicShareItemView) this.dialog.findViewById(R.id.tvJuBao);
        params = itemView.getLayoutParams();
        params.width = dy;
        itemView.setLayoutParams(params);
        itemView = (DynamicShareItemView) this.dialog.findViewById(R.id.tvBlack);
        params = itemView.getLayoutParams();
        params.width = dy;
        itemView.setLayoutParams(params);
        itemView = (DynamicShareItemView) this.dialog.findViewById(R.id.tvDelete);
        params = itemView.getLayoutParams();
        params.width = dy;
        itemView.setLayoutParams(params);
        itemView = (DynamicShareItemView) this.dialog.findViewById(R.id.tvFriend);
        params = itemView.getLayoutParams();
        params.width = dy;
        itemView.setLayoutParams(params);
    }
}
