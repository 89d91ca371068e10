/*
 * Reaches through the FamilyMemberSearchResponseHandler to its owning fragment's adapter and
 * reports a full data change. If the adapter is still null, it does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

// Runnable for notify data changed in main thread
class MemberNotifyRunnable implements Runnable {
    final FamilyMemberSearchResponseHandler owner;

    MemberNotifyRunnable(FamilyMemberSearchResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.adapter != null) {
            owner.owner.adapter.notifyDataSetChanged();
        }
    }
}
