/*
 * When run, updates HomeHotFragment's state view according to network availability. With a network
 * it shows the empty state with the no-anchor text. Without one it shows a no-network toast and
 * the no-network state. Each branch finds the state view by id and resolves its text only when a
 * context and resources exist.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.content.res.Resources;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.view.StateView;

final class NetworkStateRunnable implements Runnable {

    @Override
    public final void run() {
        boolean available = NetworkUtils.isNetworkAvailable();
        // text stays null when the context or resources are missing, so the state view still
        // switches but gets a null message.
        String text = null;
        if (available) {
            // getView() is null before the view is created or after it is destroyed, and then the
            // state view is left alone.
            StateView stateView = (StateView) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.sv_state_view));
            if (stateView != null) {
                Context context = fragment.getContext();
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        text = resources.getString(R.string.sv_show_no_anchor);
                    }
                }
                stateView.showEmpty(text);
            }
        } else {
            // The toast comes before the view check, so it shows even when the fragment has no
            // view; getString requires the fragment to be attached.
            ToastUtils.showToast(fragment.getString(R.string.request_no_network));
            StateView stateView = (StateView) (fragment.getView() == null ? null : fragment.getView().findViewById(R.id.sv_state_view));
            if (stateView != null) {
                Context context = fragment.getContext();
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        text = resources.getString(R.string.empty_no_network);
                    }
                }
                stateView.showNoNetwork(text);
            }
        }
    }

    /**
     * Fragment whose view and resources are read on each run.
     */
    final HomeHotFragment fragment;

    NetworkStateRunnable(HomeHotFragment banHostHolder) {
        this.fragment = banHostHolder;
    }
}
