package com.ixvavel.sixninexiu.login;

/**
 * Told when the logged-in user changes (login, logout or a refreshed profile).
 */
public interface SessionListener {
    void onUserChanged();
}
