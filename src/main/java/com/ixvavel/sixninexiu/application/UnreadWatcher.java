/*
 * Implements the conversation manager's unread watcher by handing each reported count, unchanged
 * and together with AppGlobals.appContext, to HUAWEIHmsMessageService.updateBadge; beyond the
 * callbacks reference it keeps no state of its own.
 */
package com.ixvavel.sixninexiu.application;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.push.receiver.HUAWEIHmsMessageService;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

class UnreadWatcher implements ConversationManagerKit.MessageUnreadWatcher {

    final NSActivityLifecycleCallbacks callbacks;

    UnreadWatcher(NSActivityLifecycleCallbacks activityLifecycleCallbacks) {
        this.callbacks = activityLifecycleCallbacks;
    }

    @Override
    public void updateUnread(int count) {
        HUAWEIHmsMessageService.updateBadge(AppGlobals.appContext, count);
    }
}
