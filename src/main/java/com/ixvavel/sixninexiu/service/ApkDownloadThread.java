/*
 * Downloads an APK on its own thread with HttpURLConnection for UpdateService, using the URL, app
 * name and version name carried in the starting Intent. The file name is app name plus version
 * name and is stored both on the service and in FileHelper. The target file is checked to stay
 * inside the update directory. While copying, each chunk yields a percentage that is compared with
 * the service's procressNum, so notification 1 is rebuilt only when progress rises. At end of
 * stream the service's down() runs and the notification is cancelled, while I/O errors stop the
 * service.
 */
package com.ixvavel.sixninexiu.service;

import android.content.Intent;
import android.widget.RemoteViews;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.FileHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.zhongrun.zalvotia_base.utils.AppPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;

class ApkDownloadThread extends Thread {
    final UpdateService service;
    final Intent intent;

    ApkDownloadThread(UpdateService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            // A null Intent means there is nothing to download, so only the progress notification
            // is removed.
            if (this.intent == null) {
                service.manager.cancel(1);
                return;
            }
            service.downUrl = this.intent.getStringExtra("Key_Down_Url");
            service.app_name = this.intent.getStringExtra("Key_App_Name");
            service.fileNameString = service.app_name + this.intent.getStringExtra("version_name");
            FileHelper.setFileName(service.app_name + this.intent.getStringExtra("version_name"));
            LogUtil2.debug("UpdateApkService== app_name===", service.app_name);
            LogUtil2.debug("UpdateApkService== fileNameString===", service.fileNameString);
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(service.downUrl).openConnection();
            // Kept as a double for the percent calculation; getContentLength returns -1 when the
            // server sends no length.
            double contentLength = (double) httpURLConnection.getContentLength();
            InputStream inputStream = httpURLConnection.getInputStream();
            if (inputStream != null) {
                String updateDir = AppPaths.Companion.getInstance().getPath("ZalvoTiaUpdateDir");
                File file = new File(updateDir + "/" + service.fileNameString + ".apk");
                // Rejects a file name containing segments such as "../" that would resolve outside
                // the update directory. The input stream is closed before throwing because the
                // finally block below is not yet in force.
                if (!isInsideDir(new File(updateDir + "/"), file)) {
                    inputStream.close();
                    throw new IOException("invalid file name: " + service.fileNameString);
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                byte[] buffer = new byte[10000];
                double downloaded = 0.0d;
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                        downloaded += (double) read;
                        String percent = service.percent(downloaded, contentLength);
                        // The percent string from service.percent is parsed back into a number. A
                        // percent parser reads "45%" as 0.45, and times 100 that gives 45. A
                        // string it rejects throws ParseException, which only skips this chunk's
                        // update.
                        NumberFormat percentInstance = NumberFormat.getPercentInstance();
                        try {
                            int progress = (int) (percentInstance.parse(percent).doubleValue() * 100.0d);
                            // procressNum is overwritten after each chunk even when the value is
                            // unchanged, so the notification is rebuilt only on a strict increase.
                            if (progress > service.procressNum) {
                                // A new RemoteViews is built for every update rather than reusing
                                // one.
                                RemoteViews remoteViews = new RemoteViews(service.getPackageName(), R.layout.notification_rela);
                                remoteViews.setTextViewText(R.id.textviewNo, "正在下载" + percent);
                                remoteViews.setProgressBar(R.id.id_progress, 100, progress, false);
                                service.notification.contentView = remoteViews;
                                service.manager.notify(1, service.notification);
                            }
                            service.procressNum = progress;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Flushed and closed before down() runs so the file is complete on disk
                        // when the service handles it.
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        service.down();
                        service.manager.cancel(1);
                        return;
                    }
                }
                } finally {
                    // Also runs after the return above, so both streams are closed and the
                    // connection is released on every path.
                    fileOutputStream.close();
                    inputStream.close();
                    httpURLConnection.disconnect();
                }
            } else {
                service.stopSelf();
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil2.debug("UpdateApkService", "下载失败 " + e.toString());
            service.stopSelf();
        }
    }

    /**
     * Compares canonical paths, which resolve "..", "." and symbolic links. The separator is
     * appended so a sibling directory with a shared prefix does not match: for dir /data/upd,
     * /data/upd2/x.apk fails against "/data/upd/" while /data/upd/x.apk passes.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath += File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }
}
