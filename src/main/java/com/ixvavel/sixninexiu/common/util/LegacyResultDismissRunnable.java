/*
 * Reads helper.activity and helper.resultDialog when it runs, not when it is created, and cancels
 * the dialog only if it is still showing. Any exception from cancel is swallowed.
 */
package com.ixvavel.sixninexiu.common.util;

/**
 * Activity 未结束时关闭结果弹出框
 */
class LegacyResultDismissRunnable implements Runnable {
    final ListBinder helper;

    LegacyResultDismissRunnable(ListBinder helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (null != helper.activity && !helper.activity.isFinishing()) {
            try {
                if (helper.resultDialog != null && helper.resultDialog.isShowing()
                        && null != helper.activity) {
                    helper.resultDialog.cancel();
                }
            } catch (Exception e) {

            }
        }
    }

}
