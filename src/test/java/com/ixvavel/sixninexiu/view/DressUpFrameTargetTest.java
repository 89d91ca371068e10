package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.ImageView;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A frame download that is not an image leaves the frame empty instead of crashing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding, so a broken file decodes to null
public class DressUpFrameTargetTest {

    @Test
    public void aBrokenFrameDownloadShowsNothingAndDoesNotCrash() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView frame = new ImageView(activity);
        File broken = File.createTempFile("frame", ".png");
        Files.write(broken.toPath(), "partial download".getBytes());

        new DressUpFrameTarget(frame, new DressUpFrameView(activity), 0).onResourceReady(broken, null);

        assertNull(frame.getDrawable());
        assertNull(frame.getBackground());
    }
}
