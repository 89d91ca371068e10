/*
 * Indexes albums two ways: albumItems keeps insertion order for display, and the map finds an
 * album by key. Both add methods write to both structures only when the key is new, so no key
 * appears twice in the list. clear empties both together.
 */
package com.welretia.picture.entity;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 全部相册，按加入顺序，以键（文件夹路径，或"全部"相册名）查找
 */
public class Album {
    public ArrayList<AlbumItem> albumItems = new ArrayList<>();
    private final LinkedHashMap<String, AlbumItem> itemsByKey = new LinkedHashMap<>();

    /** 已有同键相册时不重复加入 */
    public void addAlbumItem(String key, String folderPath, String coverImagePath, Uri coverImageUri) {
        if (itemsByKey.get(key) == null) {
            // With a null folder path, the key becomes the display name. Otherwise the name is the
            // folder's last segment, so /sdcard/DCIM/Camera gives Camera.
            String name = folderPath == null ? key : new java.io.File(folderPath).getName();
            AlbumItem item = new AlbumItem(name, folderPath, coverImagePath, coverImageUri);
            itemsByKey.put(key, item);
            albumItems.add(item);
        }
    }

    /**
     * Stores an item the caller has already built; the loader uses it for the "all" album, whose
     * folder path is empty.
     */
    void addAlbumItem(String key, AlbumItem item) {
        if (itemsByKey.get(key) == null) {
            itemsByKey.put(key, item);
            albumItems.add(item);
        }
    }

    public AlbumItem getAlbumItem(String key) {
        return itemsByKey.get(key);
    }

    public void clear() {
        albumItems.clear();
        itemsByKey.clear();
    }
}
