/*
 * Dialog callback that opens a chat with the anchor of its LiaoLiaoSayHelloCallback when the click
 * type is 2, and ignores every other type.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class SongDeleteListener implements BaseDialog.OnClickCallback {
    final LiaoLiaoSayHelloCallback owner;
    final int itemId;
    final String title;

    @Override
    public final void onClickType(int n) {
        if (n == 2) {
            LiaoLiaoSayHelloCallback owner = this.owner;
            owner.getFragment().startChatActivity(owner.getAnchorInfo());
        }
    }

    SongDeleteListener(LiaoLiaoSayHelloCallback sayHelloCallback2, int n, String string) {
        this.owner = sayHelloCallback2;
        this.itemId = n;
        this.title = string;
    }
}
