/*
 * Asks the owner's InputMethodManager to show the soft keyboard for its input view, with no flags.
 */
package com.ixvavel.sixninexiu.common.util;

class SoftInputRunnable implements Runnable {

  SoftInputRunnable(ToolbarController ownerObject) {
    owner = ownerObject;
  }

  private final ToolbarController owner;

  @Override
  public void run() {
    owner.inputMethodManager.showSoftInput(owner.inputView, 0);
  }
}
