/*
 * Receives an image file loaded by Glide for an ImageView in a chat row, decodes it, and shows it
 * either as a stretchable nine-patch background or as a plain bitmap. The tag given at
 * construction must still match the view's tag before anything is decoded, so a view rebound to
 * another row is left alone. A missing file or too little memory is caught, and the stream is
 * closed in the finally block in every case.
 */
package com.ixvavel.sixninexiu.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class ImageFileTarget extends CustomTarget<File> {
    final ImageView imageView;
    final String tag;
    final LiveRoomChatAdapter chatAdapter;

    ImageFileTarget(LiveRoomChatAdapter adapter, ImageView imageView, String mTag) {
        this.chatAdapter = adapter;
        this.imageView = imageView;
        this.tag = mTag;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        FileInputStream inputStream = null;
        try {
            // A null tag, or a tag whose string differs, means the view was rebound, and the file
            // is then ignored.
            if (imageView.getTag() != null && TextUtils.equals(tag, imageView.getTag().toString())) {
                inputStream = new FileInputStream(resource);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (bitmap != null) {
                    // Only PNGs compiled as nine-patches carry a valid chunk; such a drawable
                    // stretches with the view, so it is set as the background rather than as the
                    // image.
                    if (bitmap.getNinePatchChunk() != null && NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
                        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(chatAdapter.activity.getResources(), bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
                        imageView.setBackground(ninePatchDrawable);
                    } else {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        } catch (FileNotFoundException exception) {
            exception.printStackTrace();
        } catch (OutOfMemoryError error) {
            // An image too large to decode is skipped
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
