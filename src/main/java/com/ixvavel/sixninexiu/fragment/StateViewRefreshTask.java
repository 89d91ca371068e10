/*
 * Runnable for HomeHotFragment that finds sv_state_view in the fragment's view and switches it to
 * its content state; requireView throws if the fragment has no view when it runs.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.StateView;

final class StateViewRefreshTask implements Runnable {
    private final HomeHotFragment owner;

    @Override
    public final void run() {
        StateView stateView = (StateView) owner.requireView().findViewById(R.id.sv_state_view);
        if (stateView != null) {
            stateView.showContent();
        }
    }

    StateViewRefreshTask(HomeHotFragment owner) {
        this.owner = owner;
    }
}
