/*
 * Started service that downloads one video per start request on its own thread and posts status
 * messages to VideoDownloadHandler. A start without both videoId and videoUrl stops at once. The
 * file is named after videoId, so repeated downloads of the same video overwrite it.
 */
package com.ixvavel.sixninexiu.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a short video to the phone's Movies folder. Progress goes through VideoDownloadHandler:
 * 13 started, 10 progress (arg1 percent), 11 done, 12 failed ("videoId,path").
 */
public class DownLoadVideoService extends Service {

    static final String TAG = "DownLoadVideoService";

    private final VideoDownloadHandler handler = new VideoDownloadHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, possible when the system redelivers a start, is treated like missing
        // extras.
        final String videoId = intent == null ? null : intent.getStringExtra("videoId");
        final String videoUrl = intent == null ? null : intent.getStringExtra("videoUrl");
        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(videoUrl)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Network work runs off the main thread; stopSelf(startId) in finally ends the service
        // only if no newer start request has arrived since.
        new Thread(() -> { try { download(videoId, videoUrl); } finally { stopSelf(startId); } }).start();
        return START_NOT_STICKY;
    }

    private void download(String videoId, String videoUrl) {
        // Falls back to internal storage when the app's external Movies directory is unavailable.
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = getFilesDir();
        }
        File file = new File(dir, videoId + ".mp4");
        // The started message goes out before the connection opens, so a failure always follows a
        // start.
        handler.sendMessage(Message.obtain(handler, 13, videoId));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(videoUrl).openConnection();
            // This is -1 when the server sends no length.
            long total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // With an unknown length the percent stays 0; otherwise, for a total of
                    // 2,000,000 bytes and 500,000 read, it is 25. The long product avoids int
                    // overflow on large files.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Only a change of percent is posted, so at most about 101 progress messages
                    // are sent.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        handler.sendMessage(Message.obtain(handler, 10, percent, 0, videoId));
                    }
                }
            }
            handler.sendMessage(Message.obtain(handler, 11, videoId));
        } catch (Exception e) {
            // The path is reported with the failure, and a partly written file may remain there.
            handler.sendMessage(Message.obtain(handler, 12, videoId + "," + file.getAbsolutePath()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
