package com.ixvavel.sixninexiu.application;

import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.lang.reflect.Method;
import org.robolectric.TestLifecycleApplication;

/**
 * The application Robolectric starts for tests: NSApp itself. After each test it takes off the
 * crash reporters that the app's start installs (they end the process on a background thread's
 * failure), so a late failure of one test's thread cannot end the whole run, and puts back what the
 * test swapped or set in the app's statics (see HallFakeApi).
 */
public class TestNSApp extends NSApp implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        HallFakeApi.beforeTest();
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Thread.setDefaultUncaughtExceptionHandler(null);
        HallFakeApi.afterTest();
    }
}
