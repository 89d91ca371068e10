package com.ixvavel.sixninexiu.common.util.manager;

/**
 * Callbacks of the request API (Callbacks) under the names some screens implement.
 */
public class ResultCallbacks {

    public interface CodeCallback extends Callbacks.CodeCallback {
    }

    public interface SearchFriendListener extends Callbacks.SearchFriendCallback {
    }

    public interface FriendLimitListener extends Callbacks.FriendLimitCallback {
    }
}
