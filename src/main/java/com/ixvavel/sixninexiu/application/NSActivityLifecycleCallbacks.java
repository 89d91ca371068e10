package com.ixvavel.sixninexiu.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixvavel.sixninexiu.common.stat.DeviceStatManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks the app's activities: keeps ZalvoTiaApplication's activity list, and when the app goes
 * to the background or comes back tells the IM SDK (for offline pushes) and the status listener.
 * DeviceStatManager's usage count hears each activity's first resume and its stop.
 */
public class NSActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final String TAG = "NSActivityLifecycle";

    /** Told when the whole app goes to the background or comes back. */
    public interface AppStatusListener {
        void onBackground();

        void onForeground();
    }

    private AppStatusListener appStatusListener;
    private int startedCount;
    private boolean watcherAdded;
    /**
     * The activities counted by DeviceStatManager: one resumed before these callbacks were
     * registered (the splash, which runs the app's start) is not counted at its stop either.
     */
    private final Set<Activity> statResumed = new HashSet<>();
    /** The activities counted in startedCount. */
    private final Set<Activity> started = new HashSet<>();

    public void setOnAppStatusListener(AppStatusListener listener) {
        this.appStatusListener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ZalvoTiaApplication.getInstance().addActivity(activity);
        if (!watcherAdded) {
            watcherAdded = true;
            ConversationManagerKit.getInstance().addUnreadWatcher(new UnreadWatcher(this));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started.add(activity);
        startedCount++;
        if (startedCount == 1) {
            if (TUIKitImpl.isInitTimSDK) {
                V2TIMManager.getOfflinePushManager().doForeground(new ForegroundCallback(this));
            }
            if (appStatusListener != null) {
                appStatusListener.onForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (statResumed.add(activity)) {
            DeviceStatManager.getInstance().onActivityResume(activity.getClass().getName());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (statResumed.remove(activity)) {
            DeviceStatManager.getInstance().onActivityStop(activity.getClass().getName());
        }
        if (!started.remove(activity)) {
            return;
        }
        startedCount--;
        if (startedCount <= 0) {
            startedCount = 0;
            if (TUIKitImpl.isInitTimSDK) {
                V2TIMManager.getOfflinePushManager().doBackground(unreadCount(), new BackgroundCallback(this));
            }
            if (appStatusListener != null) {
                appStatusListener.onBackground();
            }
        }
    }

    private static int unreadCount() {
        int count = 0;
        for (ConversationInfo info : ConversationManagerKit.getInstance().getmProvider().getDataSource()) {
            count += info.getUnRead();
        }
        return count;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ZalvoTiaApplication.getInstance().removeActivity(activity);
    }
}
