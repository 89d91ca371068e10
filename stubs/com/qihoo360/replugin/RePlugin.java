// Stand-in for the RePlugin host library (com.qihoo360.replugin), which no registry serves here:
// no plugin loader runs, so no plugin is ever installed and none can be started.
package com.qihoo360.replugin;

import android.app.Activity;
import android.content.Intent;

import com.qihoo360.replugin.model.PluginInfo;

public final class RePlugin {
    private RePlugin() {
    }

    public static PluginInfo getPluginInfo(String name) {
        return null;
    }

    /** Installs the plugin file at path; nothing is ever installed, so this gives null. */
    public static PluginInfo install(String path) {
        return null;
    }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        return false;
    }
}
