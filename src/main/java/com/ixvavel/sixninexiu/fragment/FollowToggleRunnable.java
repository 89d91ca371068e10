/*
 * Flips the follow flag of the anchor at the handler's position in the fragment's anchor list,
 * going by the handler's anchor info: 0 becomes 1, 1 becomes 0, and any other value leaves the
 * list untouched.
 */
package com.ixvavel.sixninexiu.fragment;


class FollowToggleRunnable implements Runnable {
    final FollowAnchorResponseHandler owner;

    FollowToggleRunnable(FollowAnchorResponseHandler followAnchorResponseHandler) {
        owner = followAnchorResponseHandler;
    }

    @Override
    public void run() {
        if (owner.anchorInfo.getIsfollow() == 0) {
            owner.fragment.anchorList.get(owner.position).setIsfollow(1);
        } else if (owner.anchorInfo.getIsfollow() == 1) {
            owner.fragment.anchorList.get(owner.position).setIsfollow(0);
        }
    }
}
