/*
 * Registered by ActivityFinishCrashHandler, it keeps the handler's activities list in step with
 * activity lifetimes: each activity is added when created and removed when destroyed, so a crash
 * finishes only activities still alive. The other lifecycle events are ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps ActivityFinishCrashHandler's list of live activities: added when created, removed when destroyed.
 */
class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    final ActivityFinishCrashHandler handler;

    ActivityTracker(ActivityFinishCrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A recreated activity, as after rotation, is a new object: it is added here while the old
        // one is removed in its own onActivityDestroyed.
        handler.activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // remove drops the first equal entry; an activity that was never added leaves the list
        // unchanged.
        handler.activities.remove(activity);
    }
}
