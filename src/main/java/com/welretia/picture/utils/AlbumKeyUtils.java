/*
 * Lower-cases a folder path into an album key; null gives empty.
 */
package com.welretia.picture.utils;

/**
 * 相册以所在文件夹的路径为键
 */
public class AlbumKeyUtils {
    public static String getAlbumKey(String folderPath) {
        return folderPath == null ? "" : folderPath.toLowerCase();
    }
}
