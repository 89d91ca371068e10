/*
 * Posts a download notification when created and starts an ApkDownloadThread for each start
 * command. down() runs an UpdateRunnable on a new thread, and percent() formats progress as a
 * whole percentage. update() marks the update as finished in AppConfig, opens the installer for
 * the APK named fileNameString under the ZalvoTiaUpdateDir path, and stops the service.
 */
package com.ixvavel.sixninexiu.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.FileHelper;
import com.zhongrun.zalvotia_base.utils.AppPaths;

import java.io.File;
import java.math.RoundingMode;
import java.text.NumberFormat;

public class UpdateService extends Service {

    String downUrl;
    Notification notification;
    NotificationManager manager;
    String app_name;
    int procressNum;
    public static final String ZalvoTiaApplication = "ZalvoTiaUpdateDir";
    String fileNameString;

    void down() {
        new Thread(new UpdateRunnable(UpdateService.this)).start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = null;
        // Android O and later need a "subscribe" channel; setOnlyAlertOnce stops repeated updates
        // to this notification from alerting again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "subscribe";
            String name = "订阅消息";
            NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(UpdateService.this, id);
            builder.setOnlyAlertOnce(true);
        } else {
            builder = new NotificationCompat.Builder(UpdateService.this);
        }
        notification = builder.build();

        notification.icon = R.drawable.apk_download_stat;
        notification.tickerText = "版本更新";
        notification.when = System.currentTimeMillis();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_rela);
        remoteViews.setTextViewText(R.id.textviewNo, getApplicationContext().getString(R.string.app_name) + "正在下载" + 0 + "%");
        remoteViews.setTextColor(R.id.textviewNo, getResources().getColor(R.color.color_333333));
        remoteViews.setProgressBar(R.id.id_progress, 100, 0, false);
        notification.contentView = remoteViews;
        // Id 1 identifies this notification, so any later notify with id 1 replaces it.
        manager.notify(1, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command gets its own thread with its intent, so that work runs off the main
        // thread.
        new ApkDownloadThread(UpdateService.this, intent).start();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Formats downloaded/total as a locale percent string, rounding half up with no fraction
     * digits: 512 of 1024 gives "50%" and 2 of 3 gives "67%". A total of 0 yields Infinity or NaN
     * before formatting, not an exception.
     */
    public String percent(double downloaded, double total) {
        String str;
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setRoundingMode(RoundingMode.HALF_UP);
        nf.setMinimumFractionDigits(0);
        double fraction = downloaded / total;
        str = nf.format(fraction);
        return str;
    }

    void update() {
        Bundle bundle = new Bundle();
        bundle.putInt("progress", 100);

        bundle.putString("update_file_path", FileHelper.getApkPath(fileNameString));
        // Records the finished update and clears the global downloading flag before the installer
        // opens.
        AppConfig.getInstance().setUpdataFlag(true);
        FileHelper.isDownloading = false;

        // The APK is read from the ZalvoTiaUpdateDir path as fileNameString plus ".apk", which
        // must match where the download saved it; this is not the FileHelper path put in the
        // bundle.
        File file = new File(AppPaths.getInstance().getPath(ZalvoTiaApplication), fileNameString + ".apk");
        installApk(UpdateService.this, file);
        // The service stops right after launching the installer, and the install goes on in the
        // system installer.
        stopSelf();
    }

    /** Opens the system installer for the downloaded apk. */
    public static void installApk(Context context, File file) {
        Intent it = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the context may be a service rather than an activity.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //Android 7.0及以上通过FileProvider提供安装包的Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".FileProvider" and must match a provider
            // declared for this app; read permission is granted so the installer can open the
            // content Uri.
            Uri apkUri = FileProvider.getUriForFile(context, "com.ixvavel.sixninexiu" + ".FileProvider", file);
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            it.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            it.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(it);
    }

    private RemoteViews remoteViews;
    private TextView textview;
}
