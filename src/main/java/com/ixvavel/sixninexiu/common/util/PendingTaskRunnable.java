package com.ixvavel.sixninexiu.common.util;

/**
 * Lets a RequestHelper.ActionCallback be posted as a Runnable; run just calls execute.
 */
class PendingTaskRunnable implements Runnable {
    final RequestHelper.ActionCallback task;

    PendingTaskRunnable(RequestHelper.ActionCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.execute();
    }
}
