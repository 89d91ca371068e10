/*
 * Logs a tag for package install, removal and replacement broadcasts and does nothing else; any
 * other action is ignored.
 */
package com.ixvavel.sixninexiu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvavel.sixninexiu.common.util.Logger;

public class InitApkBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each branch compares a constant against the intent's action, so a null action matches no
        // branch and the receiver simply returns.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // install
            Logger.log("InitApkBroadCastReceiver", "add");

        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            // uninstall
            Logger.log("InitApkBroadCastReceiver", "del");

        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            // upgrade
            Logger.log("InitApkBroadCastReceiver", "rep");

        }
    }

}
