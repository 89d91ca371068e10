/*
 * Runnable wrapper that calls fitterView on the held UserReturnRuleDialog each time it runs.
 */
package com.ixvavel.sixninexiu.view.dialog;

final class UserReturnRuleFitterRunnable implements Runnable {
    final UserReturnRuleDialog dialog;
    UserReturnRuleFitterRunnable(UserReturnRuleDialog dialog) {
        this.dialog = dialog;
    }
    public final void run() {
        dialog.fitterView();
    }
}
