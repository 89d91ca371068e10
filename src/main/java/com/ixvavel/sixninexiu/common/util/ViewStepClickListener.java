/*
 * Click listener for one of four options in RenewDialogAdapter. It hides all four views, records
 * the 1-based choice in the adapter's defaultOption, then shows the view at its own index, so
 * exactly one ends up visible.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import java.util.ArrayList;

class ViewStepClickListener implements View.OnClickListener {

  ViewStepClickListener(
      RenewDialogAdapter ownerObject,
      ArrayList v,
      int pos) {
    owner = ownerObject;
    views = v;
    index = pos;
  }

  private final RenewDialogAdapter owner;
  private final ArrayList views;
  private final int index;

  @Override
  public void onClick(View v) {
    ((View) views.get(0)).setVisibility(View.GONE);
    ((View) views.get(1)).setVisibility(View.GONE);
    ((View) views.get(2)).setVisibility(View.GONE);
    ((View) views.get(3)).setVisibility(View.GONE);
    // Stored 1-based, so index 2 becomes option 3.
    owner.defaultOption = index + 1;
    ((View) views.get(index)).setVisibility(View.VISIBLE);
  }
}
