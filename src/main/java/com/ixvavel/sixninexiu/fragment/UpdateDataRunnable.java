/*
 * Applies a ReadResultInfo's data to the recentView of the fragment that belongs to the given
 * ReadResultResponseHandler. It is built with both objects and does all its work when run.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.ReadResultInfo;

class UpdateDataRunnable implements Runnable {
    final ReadResultResponseHandler handler;
    final ReadResultInfo info;

    UpdateDataRunnable(ReadResultResponseHandler readResultResponseHandler, ReadResultInfo readResultInfo) {
        this.handler = readResultResponseHandler;
        this.info = readResultInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.handler.fragment.recentView.setData(this.info.getData());
    }
}
