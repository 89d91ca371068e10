/*
 * Uncaught-exception handler that finishes the activities in its list and then passes the crash to
 * the handler it wraps. The constructor registers lifecycle tracking on the application and stores
 * itself as the static instance, so getInstance returns null until one has been built.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ActivityFinishCrashHandler implements Thread.UncaughtExceptionHandler {
    static ActivityFinishCrashHandler instance;
    List<Activity> activities = new ArrayList<>();
    Thread.UncaughtExceptionHandler defaultHandler;

    public ActivityFinishCrashHandler(Application application,Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
        registerLifecycleCallbacks(application);
        instance = this;
    }

    public static ActivityFinishCrashHandler getInstance() {
        return instance;
    }

    public void finishAllActivities() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        finishAllActivities();
        Log.e("222222", "uncaughtException: "+e.getMessage() );
        // With no wrapped handler, the exception is not passed on once the activities are
        // finished.
        if (defaultHandler != null) {
            Log.e("222222", "uncaughtException: 里面 "+e.getMessage() );
            defaultHandler.uncaughtException(t,e);
        }
    }

    private void registerLifecycleCallbacks(Application application) {
        // registerActivityLifecycleCallbacks exists from API 14, so below it no tracker is
        // registered.
        if(Build.VERSION.SDK_INT >= 14) {
            application.registerActivityLifecycleCallbacks(new ActivityTracker(this));
        }
    }
}
