/*
 * Puts a game center H5 fragment into this fragment's sub_fragment container once the fragment
 * becomes visible. If the root view does not exist yet, a handler retries once after 2000 ms. The
 * pending runnable is removed in onDestroyView so it cannot run after the view is gone. The back
 * icon gets its finish listener after the game fragment is added.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nextjoy.h5sdk.view.fragment.NJH5GameCenterFragment;
import com.ixvavel.sixninexiu.R;

public class GameCenterFragment extends BaseFragment {

    /**
     * 显示游戏中心H5页面
     */
    final void showGameCenter() {
        // Any exception while building or committing the transactions is printed and swallowed, so
        // the back icon below is still wired.
        try {
            Fragment gameFragment = new NJH5GameCenterFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCanBack", true);

            gameFragment.setArguments(bundle);

                FragmentManager fManager = getFragmentManager();
                FragmentTransaction fTransaction = fManager.beginTransaction();
                // The add is committed in its own transaction, and fTransaction then only shows
                // the fragment and is committed separately.
                fManager.beginTransaction().add(R.id.sub_fragment, gameFragment).commit();
                fTransaction.show(gameFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initVisible checks mRootView for null before its direct call here.
        View view = mRootView.findViewById(R.id.left_back_icon);
        view.setOnClickListener(new FinishClickListener(this));
    }

    private Handler handler = new Handler();
    private Runnable delayRunnable = new ShowGameCenterRunnable(this);

    @Override
    public void initVisible() {
        super.initVisible();
        if (mRootView != null) {
            showGameCenter();
        } else {
            if (handler != null)
                handler.postDelayed(delayRunnable, 2000);
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.ns_sub_fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacks(delayRunnable);
        }
    }
}
