/*
 * Runnable that clears Glide's disk cache for the given context; Glide requires clearDiskCache to
 * run off the main thread, so the call is packaged as a task.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

import com.bumptech.glide.Glide;

class GlideClearTask implements Runnable {
    final ImageLoader owner;
    final Context context;
    
    GlideClearTask(ImageLoader owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    
    @Override
    public void run() {
        Glide.get(this.context).clearDiskCache();
    }
}
