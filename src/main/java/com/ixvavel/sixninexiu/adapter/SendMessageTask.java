/*
 * Runnable that fetches a file into the activity's zip directory through
 * AppUtils.downloadFileIfEmpty, passing message and extra; any exception is printed and swallowed,
 * so run never throws.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class SendMessageTask implements Runnable{
    final ChatAdapter adapter;
    final String message;
    final String extra;


    SendMessageTask(ChatAdapter adapter, String message, String extra) {
        this.adapter = adapter;
        this.message = message;
        this.extra = extra;
    }


    @Override
    public void run() {
        try {
            AppUtils.downloadFileIfEmpty(AppUtils.getZipDir(adapter.activity), message, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
