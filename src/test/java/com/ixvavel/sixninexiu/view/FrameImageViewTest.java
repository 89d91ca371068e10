/*
 * Writes three PNG frames into the live_up folder under the .live_carnival directory that AppPaths
 * resolves. It then checks that FrameImageView.startUpload shows the first frame, and after a
 * frame's delay the second, as the view's background. Each frame has its own width, so the bitmap
 * width tells which frame is showing.
 */
package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import com.zhongrun.zalvotia_base.utils.AppPaths;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The blessing room's frame animation: with its frames already unpacked, startUpload plays them one after another. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameImageViewTest {

    @Test
    public void startUploadShowsTheNextFrameAfterTheFrameDuration() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AppPaths must be initialised with a context before getDirPath can locate the frame
        // folder.
        AppPaths.getInstance().init(activity);
        File frames = new File(AppPaths.getInstance().getDirPath(".live_carnival"), "live_up");
        frames.mkdirs();
        // Files are named 1.png to 3.png with widths 10, 20 and 30 px.
        for (int i = 1; i <= 3; i++) { // frame i is 10*i px wide
            try (FileOutputStream out = new FileOutputStream(new File(frames, i + ".png"))) {
                Bitmap.createBitmap(10 * i, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        FrameImageView view = new FrameImageView(activity);
        activity.setContentView(view);

        view.startUpload();
        // idle runs only tasks that are already due, so the first frame appears without moving the
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, ((BitmapDrawable) view.getBackground()).getBitmap().getWidth());
        // A 35 ms step must advance exactly one frame, from the 10 px bitmap to the 20 px one and
        // not on to 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(35));

        assertEquals(20, ((BitmapDrawable) view.getBackground()).getBitmap().getWidth());
    }
}
