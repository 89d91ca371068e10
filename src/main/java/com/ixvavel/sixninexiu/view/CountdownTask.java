/*
 * Each run lowers the view's time by one. When it reaches zero the view is dismissed; otherwise
 * the next tick is scheduled through scheduleHideOf.
 */
package com.ixvavel.sixninexiu.view;

final class CountdownTask implements Runnable {
    final AccountSetStatusView view;

    CountdownTask(AccountSetStatusView view ) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setTime( this.view.getTime() - 1);
        if (this.view.getTime() == 0) {
            AccountSetStatusView.dismissView(this.view);
        } else {
            AccountSetStatusView.scheduleHideOf(this.view);
        }
    }
}
