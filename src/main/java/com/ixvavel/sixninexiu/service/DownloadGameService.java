/*
 * IntentService that downloads an app package for a game and shows its progress in a custom
 * notification. onHandleIntent reads the name, URL and version, builds the notification, and
 * enqueues an asynchronous OkHttp call with DownloadGameCallback, then returns. The fields shared
 * with the callback (notification, contentView, builder, app_name) are set before the enqueue.
 * installAPKByUri and notifyDolownFail then update that same notification, so they rely on
 * createNotification having run first.
 */
package com.ixvavel.sixninexiu.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.FileHelper;
import com.senseme.effects.download.OkHttpManager;


import okhttp3.Request;

/**
 * 游戏安装包下载服务：通知栏显示进度（DownloadGameCallback），完成后打开安装页
 */
public class DownloadGameService extends IntentService {
    static final String TAG = "DownloadGameService";

    static long totalSize;

    /**
     * The layout resource id is reused as the notification id, so each update with it replaces the
     * same entry.
     */
    final int downloadNotifyId = R.layout.notification_item;
    Notification notification;
    NotificationManager notificationManager;
    RemoteViews contentView;
    String fileNameString;
    Handler mHandler;
    private NotificationCompat.Builder builder;
    private String app_name;

    /**
     * The name is given to the worker thread that runs onHandleIntent.
     */
    public DownloadGameService() {
        super("downloadgame");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle == null) {
            return;
        }
        // The handler is bound to the main looper, so its messages run on the UI thread rather
        // than the worker.
        mHandler = new DownloadTimeoutHandler(this, Looper.getMainLooper());
        app_name = bundle.getString("Key_App_Name");
        String downUrl = bundle.getString("Key_Down_Url");
        // The file name is the app name joined with the version, for example "Game" + "1.2" gives
        // "Game1.2"; a missing extra is joined as "null".
        fileNameString = app_name + bundle.getString("version_name");
        FileHelper.initApkFile(fileNameString);
        createNotification();
        // The callback is given the URL and the path of the prepared package file.
        Request request = new Request.Builder().url(downUrl).build();
        new OkHttpManager().getOkHttpClient().newCall(request)
                .enqueue(new DownloadGameCallback(this, downUrl, FileHelper.apkFile.toString()));
    }

    private void createNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From Android O a notification needs a channel; low importance shows it without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("downgame", "正在下载", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, "downgame");
        } else {
            builder = new NotificationCompat.Builder(this);
        }
        notification = builder.setTicker(app_name + getString(R.string.is_downing))
                .setSmallIcon(R.drawable.ns_logo_push)
                .setAutoCancel(true)
                .build();
        // Plain assignment replaces the flags the builder set, auto-cancel included, and marks the
        // notification as ongoing.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // Starts at 0% with an empty progress bar of maximum 100.
        contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
        contentView.setTextViewText(R.id.notificationTitle, app_name + getString(R.string.is_downing));
        contentView.setTextViewText(R.id.notificationPercent, "0%");
        contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        notification.contentView = contentView;
        notificationManager.notify(downloadNotifyId, notification);
    }

    /**
     * 下载完成：通知栏点击可安装，并直接打开安装页
     */
    final void installAPKByUri() {
        // The read-permission grant lets the installer open the file behind this URI.
        Uri uri = AppUtils.getFileUri(getApplicationContext(), FileHelper.apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        notification = builder.setContentIntent(pendingIntent).setOngoing(false).build();
        notificationManager.notify(0, notification);
        // Besides offering the notification tap, the install screen is opened right away.
        startActivity(intent);
    }

    /**
     * 下载失败时更新通知栏
     */
    final void notifyDolownFail() {
        // Does nothing until createNotification has set up the notification and manager.
        if (notification != null && notificationManager != null) {
            // Replaces ongoing with auto-cancel, so the failure entry goes away once tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
            contentView.setTextViewText(R.id.notificationTitle, app_name + getString(R.string.down_fail));
            contentView.setTextViewText(R.id.notificationPercent, "0%");
            // The progress bar is hidden and only the failure title and "0%" are shown.
            contentView.setViewVisibility(R.id.notificationProgress, android.view.View.GONE);
            notification.contentView = contentView;
            notificationManager.notify(downloadNotifyId, notification);
        }
    }
}
