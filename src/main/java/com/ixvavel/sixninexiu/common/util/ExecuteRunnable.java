/*
 * Runnable that hides the WealthGradeAnimHelper's close view by setting it gone when run.
 */
package com.ixvavel.sixninexiu.common.util;

class ExecuteRunnable implements Runnable {
    final WealthGradeAnimHelper owner;

     ExecuteRunnable(WealthGradeAnimHelper wealthGradeAnimHelper) {
        this.owner = wealthGradeAnimHelper;
    }

    public void run() {
        ViewUtils.setGone(this.owner.closeView);
    }
}
