/*
 * Runnable that detaches the given NsGiftWebView from the ViewGroup it was created with whenever
 * it runs.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.ViewGroup;

import com.ixvavel.sixninexiu.view.NsGiftWebView;

class GiftViewRemover implements Runnable {

  GiftViewRemover(
      RoomWidgetController ownerObject,
      ViewGroup group,
      NsGiftWebView view) {
    owner = ownerObject;
    parent = group;
    webView = view;
  }

  private final RoomWidgetController owner;
  private final ViewGroup parent;
  private final NsGiftWebView webView;

  @Override
  public void run() {
    parent.removeView(webView);
  }
}
