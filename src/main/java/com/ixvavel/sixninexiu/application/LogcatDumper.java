/*
 * Runnable that starts a logcat process writing to niuxiu.log in the app's external "log"
 * directory, creating that directory first if absent.
 */
package com.ixvavel.sixninexiu.application;

import java.io.File;
import java.io.IOException;

class LogcatDumper implements Runnable {

    final NSApp app;

    LogcatDumper(NSApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        try {
            File externalFilesDir = app.getExternalFilesDir("log");
            if (!externalFilesDir.exists()) {
                externalFilesDir.mkdirs();
            }
            File file = new File(externalFilesDir.getPath(), "niuxiu.log");
            // logcat's -r 5120 rotates the file at 5120 KB and -n 5 keeps five rotated files; exec
            // does not wait for the process.
            Runtime.getRuntime().exec("logcat -n 5 -r 5120 -f " + file.getPath());
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
