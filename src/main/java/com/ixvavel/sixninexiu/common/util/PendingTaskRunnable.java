package com.ixvavel.sixninexiu.common.util;

/**
 * Lets a PendingTaskHelper.Task be posted as a Runnable; run just calls execute.
 */
class PendingTaskRunnable implements Runnable {
    final PendingTaskHelper.Task task;

    PendingTaskRunnable(PendingTaskHelper.Task task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.execute();
    }
}
