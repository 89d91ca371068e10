package com.ixvavel.sixninexiu.view;

final class DelayedRefreshTask implements Runnable
{
    final RefreshOwner holder;
    
    @Override
    public final void run() {
        // Reaches through holder, host and target, so all three must be non-null when this runs.
        this.holder.host.target.refresh();
    }
    
    DelayedRefreshTask(final RefreshOwner holder) {
        this.holder = holder;
    }
}
