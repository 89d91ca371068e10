/*
 * Runnable that downloads one file into the app's zip directory by passing that directory, the
 * path and the name to AppUtils.downloadFileIfEmpty.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

class ContextFileTask implements Runnable {
    final Context context;
    final String path;
    final String name;
    
    ContextFileTask(Context context, String path, String name) {
        this.context = context;
        this.path = path;
        this.name = name;
    }
    
    @Override
    public void run() {
        // Any failure is printed and swallowed, so the thread running this task never receives an
        // exception from it.
        try {
            AppUtils.downloadFileIfEmpty(AppUtils.getZipDir(this.context), this.path, this.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
