package com.ixvavel.sixninexiu.view;

/**
 * Posted with a delay: grows the progress bar's fill to the progress set on it by then.
 */
final class DelayedRefreshTask implements Runnable
{
    final ProgressView target;
    
    @Override
    public final void run() {
        this.target.refresh();
    }
    
    DelayedRefreshTask(final ProgressView target) {
        this.target = target;
    }
}
