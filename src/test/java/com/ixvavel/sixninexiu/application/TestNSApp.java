package com.ixvavel.sixninexiu.application;

import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.LiveChatClientManager;
import com.ixvavel.sixninexiu.common.util.NetworkClient;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.robolectric.TestLifecycleApplication;

/**
 * The application Robolectric starts for tests: NSApp itself. After each test it takes off the
 * crash reporters that the app's start installs (they end the process on a background thread's
 * failure), so a late failure of one test's thread cannot end the whole run, and puts back what the
 * test swapped or set in the app's statics (see HallFakeApi). The room and game sockets are one per
 * process and a test leaves its page open, so their heartbeats are stopped as the page's release
 * would stop them: a tick 30 s later would reconnect the socket a later test has just opened.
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
        for (Class<?> socket : new Class<?>[] {LiveChatClientManager.class, NetworkClient.class}) {
            try {
                Field instance = socket.getDeclaredField("instance");
                instance.setAccessible(true);
                Object client = instance.get(null);
                if (client != null) socket.getMethod("stopHeartbeat").invoke(client);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        HallFakeApi.afterTest();
    }
}
