/*
 * Builds the album list from the media store on a background thread, through a lazily created
 * singleton whose Album the picker and preview pages read via getAlbumItems and getPhotos. load
 * walks rows newest first and adds each photo to both the "all" album and its folder album. The
 * "all" album is created on the first usable row, so it comes first, and the other albums follow
 * the order of each folder's newest photo. Album indexes are meaningful only after a query has
 * finished; release drops both the data and the singleton.
 */
package com.welretia.picture.entity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.welretia.picture.config.SelectorConfig;
import com.welretia.picture.utils.AlbumKeyUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 从 MediaStore 读取图片（只选视频时读取视频），按文件夹分成相册，第一个相册是"全部"
 */
public class AlbumLoader {
    private static AlbumLoader instance;

    public final Album album = new Album();

    /**
     * Not synchronized; the instance is created on whichever thread calls this first.
     */
    public static AlbumLoader getInstance() {
        if (instance == null) {
            instance = new AlbumLoader();
        }
        return instance;
    }

    /**
     * 后台读取，完成后在主线程运行 callback
     */
    public void query(final Context context, final Runnable callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The callback runs only when context is an Activity; with any other context the
                // albums load but nothing is notified.
                load(context);
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(callback);
                }
            }
        }).start();
    }

    /**
     * synchronized stops two overlapping queries from interleaving rows into the same Album, since
     * each load starts by clearing it.
     */
    private synchronized void load(Context context) {
        album.clear();
        // Video-only mode reads the video table and otherwise the image table; the rest of the
        // loop is the same for both.
        Uri contentUri = SelectorConfig.isVideoOnly()
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT};
        // Sorting newest first makes the first usable row the cover of the "all" album and of each
        // folder album.
        Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return;
        }
        String allAlbumName = getAllAlbumName(context);
        while (cursor.moveToNext()) {
            // Column indexes follow the projection order: 0 id, 1 path, 2 name, 3 date, 4 MIME
            // type, 5 size, 6 width, 7 height.
            String path = cursor.getString(1);
            // Skips rows whose file is gone from disk, so album counts match files that are
            // present.
            if (path == null || !new File(path).exists()) {
                continue;
            }
            Uri uri = ContentUris.withAppendedId(contentUri, cursor.getLong(0));
            long duration = 0L;
            if (SelectorConfig.isVideoOnly()) {
                duration = com.welretia.picture.utils.media.MimeTypeUtils.getDuration(path);
                // videoMaxSecond is in seconds and is compared against the duration as
                // milliseconds, so a limit of 15 drops a 15001 ms clip. Duration is read only in
                // video-only mode, so image entries keep 0.
                if (SelectorConfig.videoMaxSecond > 0 && duration > SelectorConfig.videoMaxSecond * 1000L) {
                    continue;
                }
            }
            Photo photo = new Photo(cursor.getString(2), uri, path, cursor.getLong(3), cursor.getInt(6),
                    cursor.getInt(7), cursor.getLong(5), duration, cursor.getString(4));
            if (album.getAlbumItem(allAlbumName) == null) {
                // The "all" album gets an empty folder path and takes the first usable row's file
                // as its cover.
                album.addAlbumItem(allAlbumName, new AlbumItem(allAlbumName, "", path, uri));
            }
            album.getAlbumItem(allAlbumName).addPhoto(photo);
            String folderPath = new File(path).getParentFile().getAbsolutePath();
            String folderKey = AlbumKeyUtils.getAlbumKey(folderPath);
            // addAlbumItem does nothing when the key already exists, so the lookup on the next
            // line finds either the existing album or the one just made.
            album.addAlbumItem(folderKey, folderPath, path, uri);
            album.getAlbumItem(folderKey).addPhoto(photo);
        }
        cursor.close();
    }

    public String getAllAlbumName(Context context) {
        // The context is not used. The name depends only on video-only mode and is also the "all"
        // album's key.
        return SelectorConfig.isVideoOnly() ? "所有视频" : "所有照片";
    }

    public ArrayList<AlbumItem> getAlbumItems() {
        return album.albumItems;
    }

    public ArrayList<Photo> getPhotos(int albumIndex) {
        // Throws IndexOutOfBoundsException for an index past the list; PreviewActivity checks
        // against getAlbumItems().size() before calling.
        return album.albumItems.get(albumIndex).photos;
    }

    public void release() {
        // After release, the next getInstance call builds a fresh loader with an empty album.
        album.clear();
        instance = null;
    }
}
