// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which no registry serves here:
// per-playback replacements (images, texts, hidden keys, click areas) keyed by image key.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SVGADynamicEntity {
    final Map<String, Boolean> dynamicHidden = new HashMap<>();
    final Map<String, Bitmap> dynamicImage = new HashMap<>();
    final Map<String, String> dynamicText = new HashMap<>();
    final Map<String, TextPaint> dynamicTextPaint = new HashMap<>();
    final Set<String> clickAreaKeys = new HashSet<>();
    Runnable invalidateCallback;

    public void setHidden(boolean value, String forKey) {
        dynamicHidden.put(forKey, value);
    }

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }

    /** Loads the image at url in the background and shows it under forKey once loaded. */
    public void setDynamicImage(final String url, final String forKey) {
        // Unlike SVGAPlayer-Android, this stub posts to the main looper rather than the calling
        // thread's looper. After storing the bitmap it also runs invalidateCallback so the view
        // redraws, where the library only stores it. On failure it drops the exception silently,
        // where the library prints it.
        final Handler handler = new Handler(Looper.getMainLooper());
        SVGAParser.EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(20000);
                connection.setRequestMethod("GET");
                connection.connect();
                try (InputStream stream = connection.getInputStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    if (bitmap != null) {
                        handler.post(() -> {
                            setDynamicImage(bitmap, forKey);
                            if (invalidateCallback != null) {
                                invalidateCallback.run();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // The image key keeps its own artwork.
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicText.put(forKey, text);
        dynamicTextPaint.put(forKey, textPaint);
    }

    public void setClickArea(String clickKey) {
        clickAreaKeys.add(clickKey);
    }

}
