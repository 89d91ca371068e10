/*
 * Callback for 3v3 live data that ignores a null info or data and calls inflateAndBind on the
 * Team3v3Manager only for a status from 2 to 9; status 1 or 10 does nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.MBLive3V3DataInfo;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class LiveStatusListener implements Callbacks.MBLive3V3Callback {
    final Team3v3Manager owner;

    LiveStatusListener(Team3v3Manager owner) {
        this.owner = owner;
    }

    @Override
    public void onLive3v3(MBLive3V3DataInfo info) {
        if (info == null || info.getData() == null ) {
            return;
        }
        if(info.getData().getStatus()>1 && info.getData().getStatus()<10)
            owner.inflateAndBind(info.getData(), true);
    }
}
