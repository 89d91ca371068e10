/*
 * Downloads an app update APK in the background and shows its progress in a notification.
 * onHandleIntent reads the app name, the download URL and the version name from the extras. If an
 * APK with that name exists and the package manager can parse it, the installer opens at once; an
 * unparseable file is deleted instead, and FileHelper is pointed at a new target.
 * createNotification then posts the ongoing notification, and doDownloadFile enqueues an OkHttp
 * call with an ApkDownloadCallback that gets this service. installAPKByUri and notifyDolownFail
 * update that same notification when the download finishes or fails.
 */
package com.ixvavel.sixninexiu.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.FileHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.senseme.effects.download.OkHttpManager;

import java.io.File;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Request;

/**
 * 版本更新后台服务类
 */
public class UpdateApkService extends IntentService {
    private static final String TAG = "UpdateApkService";

    /**
     * Set in createNotification and reused by installAPKByUri and notifyDolownFail;
     * notifyDolownFail checks it for null first.
     */
    Notification notification;
    private PendingIntent pendingIntent;

    NotificationManager notificationManager;
    private Intent updateIntent;
    private String app_name;

    public static final int UPDATE_PROGRESS = 0;
    public static final String Install_Apk = "Install_Apk";

    /**
     * Static, so download() uses the URL from the most recent intent.
     */
    private static String down_url;
    RemoteViews contentView;
    static long totalSize;

    /**
     * The app name followed by the version name with no separator; FileHelper.getApkPath turns it
     * into the APK's path.
     */
    String fileNameString;

    /**
     * Chosen by SDK level in createNotification and reused in installAPKByUri to rebuild the
     * notification with a content intent.
     */
    NotificationCompat.Builder builder = null;

    public UpdateApkService() {
        super("updateapk");
    }

    // 创建通知栏
    public void createNotification() {
        // If any step throws, the exception is only printed, and the fields assigned after that
        // step keep their old values or stay null.
        try {
            notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);

            // Android O and later need a channel; "upapk" is created with low importance, so
            // progress updates make no sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("upapk", "正在下载", NotificationManager.IMPORTANCE_LOW);
                channel.setDescription("通知渠道的描述1");
                //闪光灯
                channel.enableLights(true);
                notificationManager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(this, "upapk");
            } else {
                builder = new NotificationCompat.Builder(this);
            }

            //通过Builder来创建通知
            notification = builder.setTicker(
                    app_name + getString(R.string.is_downing))
                    .setSmallIcon(R.drawable.ns_logo_push)
                    .setAutoCancel(true)
                    .setPriority(2).build();

            //点击Notification通知后不自动消失
            notification.flags = Notification.FLAG_ONGOING_EVENT;

            //将下载任务添加到通知栏中
            contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
            contentView.setTextViewText(R.id.notificationTitle, app_name + getString(R.string.is_downing));
            contentView.setTextViewText(R.id.notificationPercent, "0%");
            contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);//第三个参数为可变进度显示
            notification.contentView = contentView;
            // The layout resource id also serves as the notification id, so later notify calls
            // with the same id replace this notification.
            notificationManager.notify(R.layout.notification_item, notification);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断已下载的apk能否被解析
    public static boolean getUninatllApkInfo(Context context, String filePath) {
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            Log.e(TAG, filePath);
            // getPackageArchiveInfo returns null for a file it cannot parse, such as a truncated
            // download, so result stays false; an exception also gives false.
            PackageInfo info = pm.getPackageArchiveInfo(FileHelper.getApkPath(filePath),
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                result = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "*****  解析未安装的 apk 出现异常 *****+e.getMessage" + e.toString());
        }
        return result;
    }

    private void download() {
        // Saves to FileHelper.apkFile, which initApkFile must have set first, as onHandleIntent
        // does.
        doDownloadFile(down_url, FileHelper.apkFile.toString());
    }

    //开始下载
    public void doDownloadFile(String url, String fileSavePath) {
        LogUtil2.debug(TAG, "开始下载 " + " 下载地址 = " + url + "  保存文件路径  == " + fileSavePath);
        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue runs the request on OkHttp's own threads, so this method returns before the
        // download finishes.
        new OkHttpManager().getOkHttpClient().newCall(request).enqueue(new ApkDownloadCallback(this, url, fileSavePath));
    }

    final HostnameVerifier DO_NOT_VERIFY = new UpdateHostnameVerifier(this);

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return;
        }
        app_name = bundle.getString("Key_App_Name");
        down_url = bundle.getString("Key_Down_Url");
        // For example, app name "Foo" and version "1.2" give "Foo1.2"; a null version name appends
        // "null".
        fileNameString = app_name + bundle.getString("version_name");
        File flie = new File(FileHelper.getApkPath(fileNameString));
        // An existing file is reused only if it parses as an APK; in that case the installer
        // opens, and no notification or download follows.
        if (flie.exists()) {
            boolean isLack = getUninatllApkInfo(getApplicationContext(), fileNameString);
            if (isLack) {
                Intent intent1 = new Intent();
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.setAction(Intent.ACTION_VIEW);
                Uri uri = AppUtils.getFileUri(getApplicationContext(), flie);
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent1.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent1);
                return;
            } else {
                //删除不完整的包
                Log.e(TAG, "删除不完整的apk包   路径 == " + flie.getAbsolutePath());
                // A file that cannot be parsed is treated as a partial download and removed before
                // a new download starts.
                flie.delete();
            }
        }
        // Must run before download(), which saves to FileHelper.apkFile.
        FileHelper.initApkFile(app_name + bundle.getString("version_name"));
        createNotification();
        download();
    }

    /**
     * 安装apk
     */
    final void installAPKByUri() {
        // Turns the notification into a completed one with a tap-to-install intent and also opens
        // the installer directly. It then records the finished update in AppConfig and clears
        // FileHelper.isDownloading.
        LogUtil2.debug(TAG, "下载完成----installAPKByUri");
        Uri uri = AppUtils.getFileUri(getApplicationContext(), FileHelper.apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // The rebuilt notification replaces the old object and takes auto-cancel from the
        // builder's setAutoCancel(true).
        notification = builder.setContentIntent(pendingIntent).build();
        notificationManager.notify(0, notification);
        contentView.setTextViewText(R.id.notificationTitle, app_name + getString(R.string.down_sucess));
        contentView.setTextViewText(R.id.notificationPercent, "100%");
        contentView.setProgressBar(R.id.notificationProgress, 100, 100, false);
        notification.contentView = contentView;
        // Reusing the progress notification's id replaces it with the completed view, which
        // includes the content intent.
        notificationManager.notify(R.layout.notification_item, notification);
        Intent it = new Intent();
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setAction(Intent.ACTION_VIEW);
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        it.setDataAndType(uri,
                "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service, not
        // from an activity.
        startActivity(it);
        Bundle bundle = new Bundle();
        bundle.putInt("progress", 100);
        bundle.putString("update_file_path", FileHelper.getApkPath(fileNameString));
        // Records in AppConfig that an update was downloaded, and clears the global downloading
        // flag.
        AppConfig.getInstance().setUpdataFlag(true);
        FileHelper.isDownloading = false;
    }

    /**
     * 下载失败时更新通知栏
     */
    final void notifyDolownFail() {
        // Does nothing if createNotification never ran or failed before these fields were set.
        if (null != notification && null != notificationManager) {
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            // A new RemoteViews is used so that the progress bar can be hidden, and the same id is
            // reposted so the failure view replaces the progress notification.
            contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
            contentView.setTextViewText(R.id.notificationTitle, app_name + getString(R.string.down_fail));
            contentView.setTextViewText(R.id.notificationPercent, "0%");
            contentView.setViewVisibility(R.id.notificationProgress, View.GONE);
            notification.contentView = contentView;
            notificationManager.notify(R.layout.notification_item, notification);
        }
    }
}
