/*
 * Holds one album's name, folder, cover and photos. The package-private constructor means albums
 * are created only inside this package. Photos are added through two addPhoto overloads; the
 * indexed one inserts at a position and shifts later entries.
 */
package com.welretia.picture.entity;

import android.net.Uri;

import java.util.ArrayList;

/**
 * 一个相册：名称、文件夹、封面和其中的照片
 */
public class AlbumItem {
    public String name;
    public String folderPath;
    public String coverImagePath;
    public Uri coverImageUri;
    public ArrayList<Photo> photos = new ArrayList<>();

    AlbumItem(String name, String folderPath, String coverImagePath, Uri coverImageUri) {
        this.name = name;
        this.folderPath = folderPath;
        this.coverImagePath = coverImagePath;
        this.coverImageUri = coverImageUri;
    }

    public void addPhoto(Photo photo) {
        photos.add(photo);
    }

    public void addPhoto(int index, Photo photo) {
        photos.add(index, photo);
    }
}
