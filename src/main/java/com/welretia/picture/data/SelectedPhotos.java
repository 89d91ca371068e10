/*
 * Keeps the current selection in one static list shared by the grid and preview pages. List order
 * is selection order, which the badges show as 1-based numbers. addPhoto enforces only the
 * per-kind limits; callers check the overall maxCount before calling it.
 */
package com.welretia.picture.data;

import com.welretia.picture.config.SelectorConfig;
import com.welretia.picture.entity.Photo;

import java.util.ArrayList;

/**
 * 已选照片
 */
public class SelectedPhotos {
    public static ArrayList<Photo> photos = new ArrayList<>();

    /**
     * 添加照片
     *
     * @return 0 成功，-1 图片已达上限，-2 视频已达上限
     */
    public static int addPhoto(Photo photo) {
        boolean video = isVideo(photo);
        // Counts the selected entries of the same kind as the new one. For example, with
        // maxImageCount 3 and two images plus one video selected, sameType is 2, so the image is
        // added.
        int sameType = 0;
        for (Photo p : photos) {
            if (isVideo(p) == video) {
                sameType++;
            }
        }
        if (video && sameType >= SelectorConfig.maxVideoCount) {
            return -2;
        }
        if (!video && sameType >= SelectorConfig.maxImageCount) {
            return -1;
        }
        // The selected flag is kept in step with list membership; removePhoto and clear set it
        // back to false.
        photo.selected = true;
        photos.add(photo);
        return 0;
    }

    public static void removePhoto(Photo photo) {
        photo.selected = false;
        photos.remove(photo);
    }

    /** 已选的照片取消选择，未选的照片加入选择 */
    public static void updatePhoto(Photo photo) {
        // contains goes through Photo.equals, which compares paths ignoring case, so a different
        // Photo object for the same file counts as already selected.
        if (photos.contains(photo)) {
            removePhoto(photo);
        } else {
            addPhoto(photo);
        }
    }

    public static int count() {
        return photos.size();
    }

    public static void clear() {
        for (Photo p : photos) {
            p.selected = false;
        }
        photos.clear();
    }

    public static boolean isVideo(Photo photo) {
        // Decides by the MIME type prefix; a null type is treated as an image.
        return photo.type != null && photo.type.startsWith("video");
    }
}
