/*
 * Runnable that makes the memberAdapter of the handler's owner redraw, and does nothing while that
 * adapter is null.
 */
package com.ixvavel.sixninexiu.fragment;

class NotifyAdapterRunnable implements Runnable {
     final ManagerMemberSearchHandler owner;

        NotifyAdapterRunnable(ManagerMemberSearchHandler handler) {
            owner = handler;
        }

        @Override
        public void run() {
            if (owner.owner.memberAdapter != null) {
                owner.owner.memberAdapter.notifyDataSetChanged();
            }
        }

    }
