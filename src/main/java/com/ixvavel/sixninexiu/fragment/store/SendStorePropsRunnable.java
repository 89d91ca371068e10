/*
 * Calls DialogUtils.downloadFileIfEmpty with the fragment activity's zip directory and the two
 * strings given at construction, in that order. Nothing is passed back to the caller.
 */
package com.ixvavel.sixninexiu.fragment.store;

import com.ixvavel.sixninexiu.common.util.DialogUtils;

final class SendStorePropsRunnable implements Runnable {
    final MyDressUpFragment fragment;
    final String firstArg;
    final String secondArg;

    @Override
    public final void run() {
        try {
            DialogUtils.downloadFileIfEmpty(DialogUtils.getZipDir(fragment.getActivity()), this.firstArg, this.secondArg);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    SendStorePropsRunnable(MyDressUpFragment fragment, String firstArg, String secondArg) {
        this.fragment = fragment;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
