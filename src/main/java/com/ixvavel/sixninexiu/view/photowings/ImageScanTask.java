/*
 * Builds the activity's folder list from the device media store. Each JPEG or PNG row, oldest
 * modification first, contributes its parent directory once, with that row's image as the cover
 * and the directory's filtered file count as its size. Totals accumulate in the activity, and a
 * handler message is posted when the scan ends.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

class ImageScanTask implements Runnable{
    final PhtotoWingsActivity activity;

    ImageScanTask(PhtotoWingsActivity activity){
        this.activity = activity;
    }

    public void run()
    {
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = activity.getContentResolver();
        Cursor cursor = cr.query(imageUri, null, "mime_type=? or mime_type=?", new String[] { "image/jpeg", "image/png" }, "date_modified");
        Log.e("TAG", cursor.getCount() + "");
        String firstImagePath = null;
        while (cursor.moveToNext())
        {
            String imagePath = cursor.getString(cursor.getColumnIndex("_data"));
            if (firstImagePath == null){
                firstImagePath = imagePath;
            }
            File file = new File(imagePath).getParentFile();
            if (file == null){
                continue;
            }
            String strip = file.getAbsolutePath();
            // The first image seen in a directory becomes its cover. For example, /a/x.jpg and
            // then /a/y.jpg give one folder for /a with x.jpg as the cover.
            if (activity.mDirPaths.contains(strip)){
                continue;
            }
            activity.mDirPaths.add(strip);
            ImageFolder dimgFolder = new ImageFolder();
            dimgFolder.setDirPath(strip);
            dimgFolder.setCoverPath(imagePath);
            String[] imageFiles=file.list(new ImageFileFilter(this));
            int length = 0;
            if (imageFiles!= null){
                length = imageFiles.length;
            }
            activity.totalCount += length;
            dimgFolder.setCount(length);
            activity.mImageFloders.add(dimgFolder);
        }
        cursor.close();
        // The de-duplication list is dropped here, so it must be assigned again before this task
        // can run a second time.
        activity.mDirPaths = null;
        activity.mHandler.sendEmptyMessage(272);
    }
}
