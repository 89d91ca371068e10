/*
 * TimerTask that, when the timer fires, toggles the soft keyboard through CommonUtil using the
 * application context instead of an activity.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.AppGlobals;

import java.util.TimerTask;

class DelayedTimerTask extends TimerTask {
    final NickNameEditor owner;

    DelayedTimerTask(NickNameEditor nickNameEditor) {
        this.owner = nickNameEditor;
    }

    @Override
    public void run() {
        CommonUtil.toggleSoftInput2(AppGlobals.appContext);
    }
}
