/*
 * Turns download-status messages from DownLoadVideoService into shared cache updates and
 * broadcasts. A msg.what of 13, 10, 11 or 12 means start, progress, success or failure; obj holds
 * the video id, or "id,filePath" on failure. NotificationCache.statusCounts tracks progress for
 * each id, and pendingKeys gathers the finished ids. Start and progress broadcast
 * "short_video_download", while success and failure each use their own action.
 */
package com.ixvavel.sixninexiu.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.data.NotificationCache;

import java.io.File;

class VideoDownloadHandler extends Handler {

    final DownLoadVideoService service;

    VideoDownloadHandler(DownLoadVideoService downLoadService) {
        service = downLoadService;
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
                LogUtil2.info(DownLoadVideoService.TAG, "开始下载 " + " 视频id = " + (String) msg.obj);
                // Progress begins at 0, so the id shows as downloading before any progress message
                // arrives.
                NotificationCache.statusCounts.put((String) msg.obj, 0);
                bundle = new Bundle();
                bundle.putString("videoId", (String) msg.obj);
                BroadcastHelper.getInstance().sendBroadcast("short_video_download", 1048581, bundle);
                break;
            case 11:
                //下载成功
                LogUtil2.info(DownLoadVideoService.TAG, "下载成功 " + " 视频id = " + (String) msg.obj);
                NotificationCache.statusCounts.remove((String) msg.obj);
                // The contains check keeps a repeated success report from adding the id twice.
                if (!NotificationCache.pendingKeys.contains(msg.obj)) NotificationCache.pendingKeys.add((String) msg.obj);
                bundle = new Bundle();
                bundle.putString("videoId", (String) msg.obj);
                BroadcastHelper.getInstance().sendBroadcast("short_video_download_success", 1048581, bundle);
                break;
            case 10:
                //更新下载进度
                LogUtil2.info(DownLoadVideoService.TAG, "更新下载进度 视频id = " + (String) msg.obj + "  下载进度 = " + msg.arg1);
                // arg1 is the new progress value, and it overwrites the previous entry for this
                // id.
                NotificationCache.statusCounts.put((String) msg.obj, Integer.valueOf(msg.arg1));
                bundle = new Bundle();
                bundle.putString("videoId", (String) msg.obj);
                BroadcastHelper.getInstance().sendBroadcast("short_video_download", 1048581, bundle);
                break;
            case 12:
                LogUtil2.info(DownLoadVideoService.TAG, "下载失败 视频id = " + (String) msg.obj);
                String[] strings = ((String) msg.obj).split(",");
                //下载失败
                if (strings.length == 2) {
                    NotificationCache.statusCounts.remove(strings[0]);
                    File file = new File(strings[1]);
                    file.delete();

                    bundle = new Bundle();
                    bundle.putString("videoId", strings[0]);
                    BroadcastHelper.getInstance().sendBroadcast("short_video_download_failed", 1048581, bundle);
                }
                break;
        }

    }
}
