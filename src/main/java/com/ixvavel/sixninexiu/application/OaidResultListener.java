/*
 * Listener that stores a received OAID on the helper's info object; a null or empty value is
 * skipped, so any OAID stored earlier is kept.
 */
package com.ixvavel.sixninexiu.application;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.util.MiitHelper;
import com.umeng.commonsdk.listener.OnGetOaidListener;

class OaidResultListener implements OnGetOaidListener {

    final NSApp app;
    final MiitHelper oaidHolder;

    OaidResultListener(NSApp app, MiitHelper oaidHolder) {
        this.app = app;
        this.oaidHolder = oaidHolder;
    }

    @Override
    public void onGetOaid(String oaid) {
        if (!TextUtils.isEmpty(oaid)){
            // 获取到oaid
            oaidHolder.info.setOaid(oaid);
        }
    }
}
