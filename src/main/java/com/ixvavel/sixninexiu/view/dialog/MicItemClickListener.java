/*
 * Selects a tapped row in the heartbeat dialog's list and shows the start button, but only when
 * that row holds a user id.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;

class MicItemClickListener implements BaseRecyclerAdapter.ItemClickListener {
  final HeartbeatObjectDialog dialog;

  MicItemClickListener(HeartbeatObjectDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onItemClickListner(View view, int position) {
    // A row with an empty uid is ignored, so the selection and the button stay as they were.
    if (!TextUtils.isEmpty(dialog.mAdapter.getItems().get(position).getUid())) {
      dialog.mTvStart.setSelected(true);
      dialog.mAdapter.setSelectedPosition(position);
      dialog.mTvStart.setVisibility(View.VISIBLE);
    }
  }
}
