/*
 * Redraws the family fragment's adapter, reached through a FamilyAnchorHandler, and skips the call
 * while that adapter is null.
 */
package com.ixvavel.sixninexiu.fragment;

class NotifyDataTask
        implements Runnable {
    final FamilyAnchorHandler handler;


    NotifyDataTask(FamilyAnchorHandler handler) {
        this.handler = handler;
    }


    @Override
    public void run() {
        if (this.handler.familyFragment.adapter != null) {
            this.handler.familyFragment.adapter.notifyDataSetChanged();
        }
    }
}
