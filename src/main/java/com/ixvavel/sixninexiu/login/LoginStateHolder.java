package com.ixvavel.sixninexiu.login;

import com.ixvavel.sixninexiu.common.util.UserSessionManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The login state of the app and the listeners told when the current user changes (a login, or
 * a profile or balance refreshed from the server).
 */
public class LoginStateHolder {

    /** True once the user has logged in during this run. */
    public boolean isLogin;

    private final List<SessionListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(SessionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SessionListener listener) {
        listeners.remove(listener);
    }

    public boolean hasListener(SessionListener listener) {
        return listeners.contains(listener);
    }

    /** Saves the current user again and tells the listeners. */
    public void updateUserInfo() {
        UserSessionManager.getInstance().refreshCurrentUser();
        for (SessionListener listener : listeners) {
            listener.onUserChanged();
        }
    }

    public void saveUserInfo() {
        updateUserInfo();
    }

    public void update() {
        updateUserInfo();
    }
}
