/*
 * Handles the live-task response for LiveTaskCollerView. A 401 status stores duration status 1 in
 * ConfigPrefs and leaves the tasks as they are. Any other success status stores 0 and passes the
 * parsed bean to updateTasks. Failures are ignored.
 */
package com.ixvavel.sixninexiu.view;

import com.ixvavel.sixninexiu.bean.LiveTaskBean;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class LiveTaskCallback extends OkHttpJsonResponseHandler<LiveTaskBean> {
    final LiveTaskCollerView view;

    LiveTaskCallback(LiveTaskCollerView view) {
        this.view = view;
    }


    @Override
    public void onSuccess(int statusCode, String response, String msg, LiveTaskBean bean) {
        if (statusCode == 401) {
            ConfigPrefs.getInstance().setLiveUserDurationStatus(1);
        } else {
            ConfigPrefs.getInstance().setLiveUserDurationStatus(0);
            view.updateTasks(bean);
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
    }
}
