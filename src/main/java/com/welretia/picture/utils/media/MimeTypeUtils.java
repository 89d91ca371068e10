/*
 * Reads a media file's length in milliseconds from its metadata.
 */
package com.welretia.picture.utils.media;

import android.media.MediaMetadataRetriever;

/**
 * 媒体文件信息
 */
public class MimeTypeUtils {
    /** 视频时长（毫秒），图片或读取失败为 0 */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Files without a duration key, such as still images, give 0.
            return duration == null ? 0L : Long.parseLong(duration);
        } catch (Exception e) {
            return 0L;
        } finally {
            // release runs on every path so the native retriever is freed, and its own failure is
            // ignored.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
