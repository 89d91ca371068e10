/*
 * Bridges a recycler item click to MBLiveMoreDialog. The clicked view is dropped, and the dialog's
 * onClick receives the GameListAdapter captured at construction together with the clicked
 * position.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.GameListAdapter;

class MBLiveMoreItemClickListener implements BaseRecyclerAdapter.ItemClickListener {
  final MBLiveMoreDialog dialog;
  final GameListAdapter adapter;

  @Override
  public void onItemClickListner(View view, int position) {
    this.dialog.onClick(this.adapter, position);
  }

  MBLiveMoreItemClickListener(MBLiveMoreDialog dialog, GameListAdapter adapter) {
    this.dialog = dialog;
    this.adapter = adapter;
  }
}
