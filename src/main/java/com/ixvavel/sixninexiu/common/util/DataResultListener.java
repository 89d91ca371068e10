/*
 * Handles a code-and-message result: code 200 makes the ProfileUploadManager submit, and any other
 * code shows the message as a toast.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class DataResultListener implements Callbacks.CodeMessageCallback {
    final ProfileUploadManager manager;

    DataResultListener(ProfileUploadManager manager) {
        this.manager = manager;
    }

    @Override
    public void getData(int i, String str) {
        if (i == 200) {
            manager.submit();
        } else {
            ToastUtil.showMessage(str);
        }
    }
}
