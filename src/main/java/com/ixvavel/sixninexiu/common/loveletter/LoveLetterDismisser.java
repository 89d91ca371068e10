/*
 * Runnable wrapper that dismisses the held LoveLetterDialog whenever it is executed, so dismissal
 * can be handed off as a task.
 */
package com.ixvavel.sixninexiu.common.loveletter;

/**
 * @description 关闭弹窗
 */
final class LoveLetterDismisser implements Runnable {
  final LoveLetterDialog dialog;

  LoveLetterDismisser(LoveLetterDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void run() {
      dialog.dismiss();
  }
}
