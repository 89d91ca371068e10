/*
 * Downloads music files in the background on request. Each start intent with a non-empty musicId
 * and musicUrl queues a MusicDownloadThread on a five-thread pool. The task writes the stream to
 * MUSIC_PATH under a name built from the id and the URL's last segment. Progress goes to the
 * service's MusicDownloadHandler as start, progress steps, then success or failure, each carrying
 * the music id.
 */
package com.ixvavel.sixninexiu.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.common.util.FileHelper;
import com.ixvavel.sixninexiu.view.sticker.StickerConfig;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownLoadMusicServer extends Service {

    static String TAG = DownLoadMusicServer.class.getSimpleName();

    /**
     * 下载音乐影响步长
     */
    private static final int down_step_custom = 2;

    /**
     * Message what codes sent to mHandler; arg1 carries a value only for download_progress.
     */
    private static final int download_progress = 10;

    private static final int download_success = 11;

    private static final int download_failed = 12;

    private static final int download_start = 13;

    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT = 10 * 1000;

    /**
     * Up to five downloads run at once; further requests wait in the pool's queue.
     */
    ExecutorService executorService = Executors.newFixedThreadPool(5);

    private Handler mHandler = new MusicDownloadHandler(this);

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown refuses new submissions but lets queued and running downloads finish.
        executorService.shutdown();

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Intents with no extras, or lacking either extra, are ignored; the service still
                // returns the default start mode.
                if (!TextUtils.isEmpty(extras.getString("musicId")) && !TextUtils.isEmpty(extras.getString("musicUrl"))) {
                    executorService.execute(new MusicDownloadThread(extras.getString("musicId"), extras.getString("musicUrl")));
                }
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }


    class MusicDownloadThread extends Thread {
        private String musicUrl;
        private String musicId;

        public MusicDownloadThread(String musicId, String musicUrl) {
            this.musicUrl = musicUrl;
            this.musicId = musicId;
        }

        /**
         * 通过URL获取文件并保存在指定的path
         *
         * @param address 下载的地址
         * @param path    包括后缀名的文件路径
         * @return 100
         * @throws Exception
         */
        public long downloadMusic(String address, String path) throws Exception {
            Log.e(TAG, "开始下载  下载地址 = " + address + "  保存文件路径  == " + path);
            URL url = new URL(address);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT);//设置连接超时时间
            connection.setReadTimeout(TIMEOUT);//设置读取超时时间
            // Content length is -1 when the server does not send it, which keeps nowNum at 0
            // below.
            int filelenth = connection.getContentLength();
            // After a 404 this throws, and run() then sends download_failed for the file.
            if (connection.getResponseCode() == 404) {
                connection.disconnect();
                throw new Exception("fail!");
            }

            InputStream is = null;
            FileOutputStream fileOutputStream = null;
            try {
                is = connection.getInputStream();
                FileHelper.prepareFile(path);
                fileOutputStream = new FileOutputStream(path, false);// 文件不存在会自动创建
                byte[] buffer = new byte[1024 * 1];
                int len;
                long total = 0;
                int numLastTime = 0;
                while ((len = is.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);

                    total += len;
                    // Integer percent, e.g. 30000 of 100000 bytes gives 30; multiplying before
                    // dividing keeps small fractions from truncating to 0.
                    int nowNum = filelenth > 0 ? (int) (total * 100 / filelenth) : 0;

                    // 每增加一个步长通知一次进度
                    if (numLastTime == 0 || (nowNum - down_step_custom >= numLastTime)) {
                        numLastTime = numLastTime + down_step_custom;

                        Message message = mHandler.obtainMessage();
                        message.what = download_progress;
                        message.arg1 = numLastTime;//下载进度
                        message.obj = musicId;//音乐id
                        mHandler.sendMessage(message);

                    }

                }
            } finally {
                // The nested finally disconnects the connection even if closing a stream throws.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } finally {
                    connection.disconnect();
                }
            }

            // 下载完成
            Message message = mHandler.obtainMessage();
            message.what = download_success;
            message.obj = musicId;
            mHandler.sendMessage(message);

            return 100;
        }

        @Override
        public void run() {
            // Example: id "7" and a URL ending in "/song.mp3" give MUSIC_PATH/7_song.mp3; a URL
            // without '/' uses the whole URL as the suffix.
            String fileName = musicId + "_" + musicUrl.substring(musicUrl.lastIndexOf("/") + 1);
            String fullPath = StickerConfig.MUSIC_PATH + "/" + fileName;
            try {
                // Sent before downloadMusic runs, so it precedes progress and download_success.
                Message message = mHandler.obtainMessage();
                message.what = download_start;
                message.obj = musicId;
                mHandler.sendMessage(message);

                downloadMusic(musicUrl, fullPath);

            } catch (Exception e) {
                Message message = mHandler.obtainMessage();
                message.what = download_failed;
                // Failure messages pack id and target path as "id,path", unlike the other
                // messages, which carry only the id.
                message.obj = musicId + "," + fullPath;
                mHandler.sendMessage(message);
                e.printStackTrace();

            }
        }
    }


}
