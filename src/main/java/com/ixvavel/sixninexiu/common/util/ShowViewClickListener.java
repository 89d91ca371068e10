/*
 * Click listener that makes the stored view visible whichever view was clicked; repeated clicks
 * leave it visible.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class ShowViewClickListener implements View.OnClickListener {

  ShowViewClickListener(
      GiftPanel controller,
      View view) {
    owner = controller;
    this.view = view;
  }

  private final View view;
  private final GiftPanel owner;

  @Override
  public void onClick(View clicked) {
    view.setVisibility(View.VISIBLE);
  }
}
