/*
 * Runnable that, when run, hands a directory taken from the owning chat adapter's context and the
 * two strings it was built with to a background utility; any exception is printed and swallowed.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class DelayedReportRunnable implements Runnable {


    private final ChatListAdapter owner;
    private final String content;
    private final String target;

    DelayedReportRunnable(ChatListAdapter chatListAdapter, String c, String t) {
        owner = chatListAdapter;
        content = c;
        target = t;
    }

    @Override
    public void run() {
        try {
            AppUtils.runInBackground(AppUtils.getZipDir(owner.context), content, target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
