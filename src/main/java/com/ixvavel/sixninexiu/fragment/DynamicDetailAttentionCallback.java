/*
 * Handles the server's reply to a follow request from the dynamic detail page. On success it marks
 * the fragment's cached dynamic as followed, hides the follow buttons and refreshes the title
 * state. It then shows any message the server sent as a toast.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

final class DynamicDetailAttentionCallback implements Callbacks.CodeMessageCallback {
    /**
     * The detail fragment whose cached dynamic and view each reply updates.
     */
    final DynamicDetailFragment fragment;

    DynamicDetailAttentionCallback(DynamicDetailFragment DynamicDetailFragment) {
        this.fragment = DynamicDetailFragment;
    }

    @Override
    public final void getData(int code, String msg) {
        // Codes 200 and 400 both count as followed. The cached dynamic, if any, is marked
        // followed, and both follow buttons are hidden even when it is null.
        if (code == 200 || code == 400) {
            Dynamic dynamic = this.fragment.getDynamic();
            if (dynamic != null) {
                dynamic.setIsfollow(1L);
            }
            DynamicDetailFragment dynamicDetailFragment = this.fragment;
            // getView is null once the fragment's view is gone. In that case only the cached
            // dynamic changes and no button or title work is done.
            View view = dynamicDetailFragment.getView();
            if (view != null) {
                RoundTextView roundTextView = (RoundTextView) view.findViewById(R.id.tvAttention);
                ViewFitterUtilKt.setVisibleOrGoneSafe(roundTextView, false);
                roundTextView = (RoundTextView) view.findViewById(R.id.tvAttentionTop);
                ViewFitterUtilKt.setVisibleOrGoneSafe(roundTextView, false);
                // Called only when the view exists, after both follow buttons are hidden.
                dynamicDetailFragment.updateTitleVisibilityLocal();
            }
        }
        // Any non-empty message is toasted, whatever the code.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }
}
