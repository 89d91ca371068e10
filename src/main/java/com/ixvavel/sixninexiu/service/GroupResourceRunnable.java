/*
 * When run, asks the service that owns the given GiftListThread to load the group resource list.
 */
package com.ixvavel.sixninexiu.service;

class GroupResourceRunnable implements Runnable {

    final DownLoadService.GiftListThread handler;

    GroupResourceRunnable(DownLoadService.GiftListThread giftListThread) {
        handler = giftListThread;
    }

    @Override
    public void run() {
        handler.service.loadGroupResourceList();
    }
}
