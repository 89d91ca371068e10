/*
 * Holds IM-wide settings in a lazily created singleton. Construction loads the stranger-message
 * flag from ConfigPrefs into a static field and initialises FriendManager. setFriendUpdateEnabled
 * writes the flag to prefs and to the static field together. The activity and logout hooks do
 * nothing.
 */
package com.ixvavel.sixninexiu.im;

import android.app.Activity;
import android.content.Context;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.ConfigPrefs;

public class ImManager {
    private static ImManager instance;
    /**
     * Static so it can be read without the instance; it matches prefs only after the first
     * construction or a setter call.
     */
    public static boolean friendUpdateEnabled;//陌生人消息更新
    private Context context;

    public static final String UPDATE_RED_DOT_ACTION = "update_red_dot";
    public static final String UPDATE_FRIEND_ACTION = "update_friend";

    public void setFriendUpdateEnabled(boolean friendUpdateEnabled) {
        ConfigPrefs.getInstance().setReciveStranger(friendUpdateEnabled);
        ImManager.friendUpdateEnabled = friendUpdateEnabled;
    }

    /**
     * Double-checked creation under the class lock; later calls with another context are ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager(context);
                }
            }
        }
    }

    public static ImManager getInstance() {
        if (instance == null) {
            init(AppGlobals.appContext);
        }
        return instance;
    }

    public ImManager(Context context) {
        this.context = context;

        friendUpdateEnabled = ConfigPrefs.getInstance().isReceiveStranger();
        // FriendManager.init replaces any FriendManager built earlier, so the friend DAO lookup is
        // redone here.
        FriendManager.init(context);

    }

    public void onActivityStarted(Activity activity) {

    }

    public void onActivityStopped(Activity activity) {

    }

    public void onLogout() {

    }
}
