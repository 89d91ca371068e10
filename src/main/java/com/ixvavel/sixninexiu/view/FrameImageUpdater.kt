/*
 * Advances a frame animation on a FrameImageView by loading image files from a folder under the
 * app's .live_carnival directory. The runnable reposts itself every frame duration while the view
 * reports playing. The first frame shown is loaded as a drawable and used to size a scratch
 * bitmap, and later frames are decoded into that bitmap through the saved decode options.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.zhongrun.zalvotia_base.utils.AppPaths
import java.io.File

class FrameImageUpdater(private val view: FrameImageView) : Runnable {
    override fun run() {
        if (!view.getPlaying()) {
            view.setLoaded(false);
            return;
        }
        view.setLoaded(true);
        // Rescheduled before decoding, so a failed or skipped frame does not stop the loop; only
        // getPlaying turning false ends it.
        view.postDelayed(this, view.getFrameDuration().toLong());
        // While the view is hidden, the frame index does not advance.
        if (view.isShown) {
            val nextFrame = view.nextFrame();
            val path = AppPaths.Companion.getInstance().getDirPath(".live_carnival") + File.separator + view.getPath();
            if (view.getDecodeOptions() != null) {
                try {
                    val file = File(path, nextFrame)
                    val options = view.getDecodeOptions()
                    requireNotNull(options)
                    val decodeBitmapOf = view.decodeBitmapOf(file, options)
                    if (decodeBitmapOf != null) {
                        view.setImageBitmap(decodeBitmapOf);
                    }
                } catch (e: Exception) {
                    e.printStackTrace();
                }
            } else {
                val loadDrawableOf = view.loadDrawableOf(File(path, nextFrame));
                view.adjustSizeOf(loadDrawableOf?.intrinsicHeight ?: 0, loadDrawableOf?.intrinsicWidth ?: 0);
                view.setImageDrawable(loadDrawableOf);
                if (view.getDrawable() != null) {
                    // Assumes the drawable is a BitmapDrawable; copying its size and config lets
                    // inBitmap reuse one allocation for every later frame.
                    val bitmap = (view.getDrawable() as BitmapDrawable).bitmap;
                    val width = bitmap.width;
                    val height = bitmap.height;
                    val config = bitmap.config;
                    view.setBitmapOf(Bitmap.createBitmap(width, height, config));
                    view.setDecodeOptionsOf(BitmapFactory.Options());
                    view.getDecodeOptions()!!.inBitmap = view.getBitmap();
                    view.getDecodeOptions()!!.inMutable = true;
                    view.getDecodeOptions()!!.inSampleSize = 1;
                }
            }
        }
    }
}
