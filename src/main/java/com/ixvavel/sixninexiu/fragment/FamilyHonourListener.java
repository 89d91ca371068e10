/*
 * Receives family honour results and drives the FamilyHonourFragment's state view: no network
 * shows the no-network state, a null response shows the empty state, and otherwise content is
 * shown and the three counters are filled in.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.bean.FamilyHonouyBean;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class FamilyHonourListener implements Callbacks.FamilyHonourCallback {
  final FamilyHonourFragment owner;

  FamilyHonourListener(FamilyHonourFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onHonour(FamilyHonouyBean response, boolean netState) {
    // The network flag is checked before the response, so an offline result shows no-network even
    // if a response object came back.
    if (!netState) {
      owner.stateView.showNoNetwork();
      return;
    }
    if (response == null) {
      owner.stateView.showEmpty();
      return;
    }
    owner.stateView.showContent();
    owner.refreshLayout.setVisibility(View.VISIBLE);
    FamilyHonouyBean.FamilyHonouyData data = response.getData();
    // TextUtils.isEmpty treats null and an empty string alike, so a missing count becomes empty
    // text.
    owner.consumptionNumView.setText(TextUtils.isEmpty(data.getConsume()) ? "" : data.getConsume());
    owner.richNumView.setText(TextUtils.isEmpty(data.getRichNums()) ? "" : data.getRichNums());
    owner.anchorNumView.setText(TextUtils.isEmpty(data.getAnchorNums()) ? "" : data.getAnchorNums());
  }
}
