/*
 * Manages the app's files on disk. Downloads go to a "download" folder under the external files
 * directory, or under the internal files directory when external storage returns null. The video
 * cache goes to a folder under the cache directory. The update apk path is built from a name plus
 * ".apk", and initApkFile both stores it in the shared static apkFile and creates it empty. Unzip
 * extracts an archive into the folder that holds it and refuses entries that resolve outside that
 * folder.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.net.Uri;

import com.ixvavel.sixninexiu.AppGlobals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Files of the app: the update apk and other downloads, the video cache, zips of resources.
 */
public class FileHelper {

    /** The update apk being downloaded (set by initApkFile / setFileName). */
    public static File apkFile;
    public static boolean isDownloading;
    public static boolean isUpdating;

    /**
     * The folder is created on each call if it is missing; the mkdirs result is not checked, so a
     * folder that cannot be made still yields its path.
     */
    private static File downloadDir() {
        File base = AppGlobals.appContext.getExternalFilesDir(null);
        File dir = new File(base != null ? base : AppGlobals.appContext.getFilesDir(), "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Path of a downloaded file by name. */
    public static String getFilePath(String name) {
        // For example, name "a.zip" gives the absolute path of download/a.zip under the chosen
        // base.
        return new File(downloadDir(), name).getAbsolutePath();
    }

    /** Path of the apk of that name (".apk" added). */
    public static String getApkPath(String name) {
        return getFilePath(name + ".apk");
    }

    public static void initApkFile(String name) {
        // Replaces the static apkFile, which any other reader of FileHelper.apkFile then sees.
        apkFile = new File(getApkPath(name));
        // An existing file at that path is kept as it is, not truncated.
        createFile(apkFile.getAbsolutePath());
    }

    public static void setFileName(String name) {
        initApkFile(name);
    }

    public static File getVideoCacheDir() {
        File dir = new File(AppGlobals.appContext.getCacheDir(), "video-cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return AppUtils.getRealPathFromUri(context, uri);
    }

    /** Creates the file (and its folders) when it is not there. */
    public static void createFile(String path) {
        File file = new File(path);
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                // The boolean result is ignored, and an IOException is only printed, so a caller
                // cannot tell that creation failed.
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Makes the folders of a file about to be written. */
    public static void prepareFile(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /**
     * Children are removed first because File.delete fails on a non-empty folder; the result
     * reflects only this file, and a failed child delete is not reported.
     */
    public static boolean deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null for a plain file, so the loop is skipped and the file itself is
        // deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteDir(File dir) {
        return deleteRecursive(dir);
    }

    /** Unzips dir/name into dir; false on a failure. */
    public static boolean unzip(String dir, String name) {
        File target = new File(dir).getAbsoluteFile();
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(new File(dir, name)))) {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            // The canonical root resolves ".." and links, so it can be compared with each entry's
            // canonical path.
            String root = target.getCanonicalPath();
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                String outPath = out.getCanonicalPath();
                // For example, with root /d/res, entry "../x" resolves to /d/x and is rejected;
                // adding the separator keeps /d/res2/x from counting as inside /d/res. Files
                // written before a rejected entry stay on disk.
                if (!outPath.equals(root) && !outPath.startsWith(root + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Folders are created here too, since an archive may list a file without a
                // separate entry for its folder.
                prepareFile(out.getAbsolutePath());
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // read returns -1 at the end of the current entry, not of the whole archive.
                    while ((n = in.read(buf)) != -1) {
                        os.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean unzipFile(String dir, String name) {
        return unzip(dir, name);
    }
}
