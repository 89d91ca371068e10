package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.bean.LoveFansListResult;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;

/**
 * Handles the true-love fans request. A failure shows the empty-state layout.
 */
class LoveFansListResponseHandler extends JsonResponseHandler<LoveFansListResult> {

    final TrueLoveFragment trueLoveFragment;

    LoveFansListResponseHandler(TrueLoveFragment trueLoveFragment) {
        this.trueLoveFragment = trueLoveFragment;
    }

    @Override
    public void onSuccess(int i, String response, LoveFansListResult loveFansListResult) {
        // A null result leaves both the list and the layout untouched.
        if (loveFansListResult != null) {
            this.trueLoveFragment.userList.clear();
            this.trueLoveFragment.fansAdapter.notifyDataSetChanged();
            if (this.trueLoveFragment.userList.size() <= 0) {
                this.trueLoveFragment.noOneLoveYouLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(int i, String rawJsonData) {
        this.trueLoveFragment.noOneLoveYouLayout.setVisibility(View.VISIBLE);
    }
}
