/*
 * Runnable that initializes the instant-messaging manager with the application context when run;
 * the stored application reference is not used.
 */
package com.ixvavel.sixninexiu.application;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.im.ImManager;

class ImInitTask implements Runnable {
    final ZalvoTiaApplication application;

    ImInitTask(ZalvoTiaApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        ImManager.init(AppGlobals.appContext);
    }
}
