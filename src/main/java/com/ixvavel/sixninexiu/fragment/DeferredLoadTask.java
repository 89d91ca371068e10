/*
 * Runnable that calls the owner's loadDynamics(0, true) when run, so the call can be posted for
 * later.
 */
package com.ixvavel.sixninexiu.fragment;

/**
 * @see PersonalDynamicFragment
 */
class DeferredLoadTask implements Runnable {
    final PersonalDynamicFragment owner;

    DeferredLoadTask(PersonalDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadDynamics(0,true);
    }
}
