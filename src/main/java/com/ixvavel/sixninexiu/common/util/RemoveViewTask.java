/*
 * Runnable that, when run, removes the stored ScrollTextView from the stored RelativeLayout; the
 * RoomWidgetController reference is kept but not read.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.view.ScrollTextView;

class RemoveViewTask implements Runnable {
  final RoomWidgetController owner;
  final RelativeLayout layout;
  final ScrollTextView scrollView;

  RemoveViewTask(RoomWidgetController owner, RelativeLayout layout, ScrollTextView view) {
    this.owner = owner;
    this.layout = layout;
    this.scrollView = view;
  }

  public void run() {
    this.layout.removeView(this.scrollView);
  }
}
