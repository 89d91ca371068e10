/*
 * Runnable that passes the zip directory for the owner's activity, plus the source and target
 * strings, to DialogUtils.downloadFileIfEmpty.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.common.util.DialogUtils;

class CopyTask implements Runnable {
    final String target;
    final String source;
    final LiveRoomChatAdapter owner;

    CopyTask(LiveRoomChatAdapter owner, String source, String target) {
        this.owner = owner;
        this.source = source;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            DialogUtils.downloadFileIfEmpty(DialogUtils.getZipDir(this.owner.activity), source, target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
