/*
 * Hands NinePatchTarget a cache file whose bytes are plain text. It checks that onResourceReady
 * leaves the ImageView with no drawable and does not throw.
 */
package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import kotlin.jvm.internal.Ref;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A dress-up frame whose downloaded file is not an image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NinePatchTargetTest {

    @Test
    public void fileThatIsNotAnImageLeavesTheViewEmpty() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "frame.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not an image".getBytes("UTF-8"));
        }
        ImageView image = new ImageView(activity);
        // The image view is the only object the test reads back. The MyDressUpFrameView, the fresh
        // FloatRef and 0 are passed only to satisfy the constructor.
        NinePatchTarget target = new NinePatchTarget(image, new MyDressUpFrameView(activity), new Ref.FloatRef(), 0);

        // onResourceReady is called directly, so the unreadable file reaches the target with
        // nothing loaded in between.
        target.onResourceReady(file, null);

        assertNull(image.getDrawable());
    }
}
