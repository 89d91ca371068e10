/*
 * Fills TrueLoveFragment's user list from a fans ranking result, and shows the empty layout when
 * no entries arrive or the request fails.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.LoveFansListResult;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;

class LoveFansListResponseHandler extends JsonResponseHandler<LoveFansListResult> {

    final TrueLoveFragment trueLoveFragment;

    LoveFansListResponseHandler(TrueLoveFragment trueLoveFragment) {
        this.trueLoveFragment = trueLoveFragment;
    }

    @Override
    public void onSuccess(int i, String response, LoveFansListResult loveFansListResult) {
        // A null result changes nothing here, neither the list nor the empty layout.
        if (loveFansListResult != null) {
            // The list is cleared before the data check, so a result without data empties the
            // screen and then shows the empty layout.
            this.trueLoveFragment.userList.clear();
            if (loveFansListResult.getData() != null) {
                Gson gson = new Gson();
                for (LoveFansListResult.DataBean.RankListBean fan : loveFansListResult.getData().getRankList()) {
                    // The rank adapter shows users: nickname, love level and badge title carry over
                    // by name, the head image and points fill its avatar and score.
                    UserBase user = gson.fromJson(gson.toJson(fan), UserBase.class);
                    user.setHeadimage120(fan.getHeadimage());
                    user.setScore(fan.getPoints());
                    this.trueLoveFragment.userList.add(user);
                }
            }
            this.trueLoveFragment.fansAdapter.notifyDataSetChanged();
            if (this.trueLoveFragment.userList.size() <= 0) {
                this.trueLoveFragment.noOneLoveYouLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(int i, String rawJsonData) {
        // The empty layout shows on failure even if older entries are still listed, because the
        // list is not cleared here.
        this.trueLoveFragment.noOneLoveYouLayout.setVisibility(View.VISIBLE);
    }
}
