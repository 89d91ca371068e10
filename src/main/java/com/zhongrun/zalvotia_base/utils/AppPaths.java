package com.zhongrun.zalvotia_base.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's storage folders: each name is a folder under the app's external files dir (or its
 * internal files dir when there is no external storage). A name ending in "/" gives a path ending
 * in "/". Call init(context) once at start. Callers reach the one instance as
 * AppPaths.getInstance(), AppPaths.Companion.getInstance() or AppPaths.PathManager.getInstance().
 */
public class AppPaths {

    private static final AppPaths INSTANCE = new AppPaths();

    private Context context;

    private AppPaths() {
    }

    public static AppPaths getInstance() {
        return INSTANCE;
    }

    public static final class Companion {
        private Companion() {
        }

        public static AppPaths getInstance() {
            return INSTANCE;
        }
    }

    public static final class PathManager {
        private PathManager() {
        }

        public static AppPaths getInstance() {
            return INSTANCE;
        }
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    private String rootDir() {
        if (context == null) {
            return "";
        }
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** Path of the folder name, not created. */
    public String getPath(String name) {
        return rootDir() + File.separator + name;
    }

    /** Path of the folder name, created when missing. */
    public String getDirPath(String name) {
        String path = getPath(name);
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    public String getFilePath(String name) {
        return getDirPath(name);
    }

    public String getGiftDir(String name) {
        return getDirPath(name);
    }

    public String placeAt(String name) {
        return getDirPath(name);
    }
}
