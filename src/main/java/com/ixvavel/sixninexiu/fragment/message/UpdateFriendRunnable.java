/*
 * Posted to the UI thread by DeleteFriendHandler after a 200 reply. It applies the handler's
 * action code to the fragment's friend uid through updateBlacklist.
 */
package com.ixvavel.sixninexiu.fragment.message;

class UpdateFriendRunnable implements Runnable {

    final DeleteFriendHandler handler;

    UpdateFriendRunnable(DeleteFriendHandler deletefriendhandler) {
        this.handler = deletefriendhandler;
    }

    @Override
    public void run() {
        this.handler.owner.updateBlacklist(this.handler.action, this.handler.owner.friendUid);
    }
}
