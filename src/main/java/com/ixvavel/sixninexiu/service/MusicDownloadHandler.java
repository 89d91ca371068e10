/*
 * Turns download-status messages from the music download service into shared cache updates and
 * broadcasts. A msg.what of 13, 10, 11 or 12 means start, progress, success or failure; obj holds
 * the music id, except on failure, where it holds "id,filePath". NotificationCache.counts keeps
 * the current progress for each id, and keyList collects the finished ids. Each case that handles
 * its message sends "record_music_download" with the id in a bundle.
 */
package com.ixvavel.sixninexiu.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.data.NotificationCache;

import java.io.File;

/**
 * 音乐下载管理的handler类
 */
class MusicDownloadHandler extends Handler {

    final DownLoadMusicServer server;

    MusicDownloadHandler(DownLoadMusicServer downLoadService) {
        server = downLoadService;
    }

    /*
    消息分发，做出不同的响应和处理
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle;
        switch (msg.what) {
            case 13:
                //开始下载
                Log.e(DownLoadMusicServer.TAG, "开始下载  音乐id = " + (String) msg.obj);
                // Progress starts at 0, so listeners see the id as downloading before the first
                // progress message arrives.
                NotificationCache.counts.put((String) msg.obj, 0);
                bundle = new Bundle();
                bundle.putString("musicId", (String) msg.obj);
                BroadcastHelper.getInstance().sendBroadcast("record_music_download", 1048581, bundle);
                break;
            case 11:
                Log.e(DownLoadMusicServer.TAG, "下载成功 音乐id = " + (String) msg.obj);
                NotificationCache.counts.remove((String) msg.obj);
                // The contains check keeps an id from being listed twice if success is reported
                // more than once.
                if (!NotificationCache.keyList.contains(msg.obj)) {
                    NotificationCache.keyList.add((String) msg.obj);
                }
                //下载音乐成功
                bundle = new Bundle();
                bundle.putString("musicId", (String) msg.obj);
                BroadcastHelper.getInstance().sendBroadcast("record_music_download", 1048581, bundle);
                break;
            case 10:
                //更新下载进度
                Log.e(DownLoadMusicServer.TAG, "更新下载进度 音乐id = " + (String) msg.obj + "  下载进度 = " + msg.arg1);
                // arg1 holds the new progress value, which overwrites the previous entry for this
                // id.
                NotificationCache.counts.put((String) msg.obj, msg.arg1);
                bundle = new Bundle();
                bundle.putString("musicId", (String) msg.obj);
                BroadcastHelper.getInstance().sendBroadcast("record_music_download", 1048581, bundle);
                break;
            case 12:
                Log.e(DownLoadMusicServer.TAG, "下载失败 音乐id = " + (String) msg.obj);
                String[] arr = ((String) msg.obj).split(",");
                //下载失败
                if (arr.length == 2) {
                    NotificationCache.counts.remove(arr[0]);
                    new File(arr[1]).delete();
                    bundle = new Bundle();
                    bundle.putString("musicId", arr[0]);
                    BroadcastHelper.getInstance().sendBroadcast("record_music_download", 1048581, bundle);
                }
                break;
        }

    }
}
