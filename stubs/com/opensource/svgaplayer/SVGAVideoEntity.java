// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which no registry serves here:
// a decoded SVGA movie. It reads the 2.x binary movie (protobuf: view box, fps, frame count,
// images, sprites with per-frame alpha/layout/transform) and the 1.x movie.spec JSON. Vector
// shapes, masks and audio are not read.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SVGAVideoEntity {
    double viewBoxWidth;
    double viewBoxHeight;
    int fps = 15;
    int frames;
    final Map<String, Bitmap> images = new HashMap<>();
    final List<Sprite> sprites = new ArrayList<>();

    static final class Sprite {
        String imageKey;
        final List<Frame> frames = new ArrayList<>();
    }

    static final class Frame {
        float alpha;
        final RectF layout = new RectF();
        final Matrix transform = new Matrix();
    }

    SVGAVideoEntity() {
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    /** Drops the decoded images; the entity draws nothing afterwards. */
    public void clear() {
        images.clear();
        sprites.clear();
    }

    // ---- 2.x binary movie ----

    static SVGAVideoEntity fromProto(byte[] bytes) {
        SVGAVideoEntity entity = new SVGAVideoEntity();
        Proto movie = new Proto(bytes, 0, bytes.length);
        while (movie.hasMore()) {
            int tag = movie.tag();
            switch (tag >>> 3) {
                case 2: {
                    Proto params = movie.message();
                    while (params.hasMore()) {
                        int t = params.tag();
                        switch (t >>> 3) {
                            case 1: entity.viewBoxWidth = params.float32(); break;
                            case 2: entity.viewBoxHeight = params.float32(); break;
                            case 3: entity.fps = (int) params.varint(); break;
                            case 4: entity.frames = (int) params.varint(); break;
                            default: params.skip(t);
                        }
                    }
                    break;
                }
                case 3: {
                    Proto entry = movie.message();
                    String key = null;
                    byte[] value = null;
                    while (entry.hasMore()) {
                        int t = entry.tag();
                        if ((t >>> 3) == 1) {
                            key = entry.string();
                        } else if ((t >>> 3) == 2) {
                            value = entry.bytes();
                        } else {
                            entry.skip(t);
                        }
                    }
                    if (key != null && value != null) {
                        // The image is decoded at full size, whereas SVGAPlayer-Android scales
                        // movie images down to the frame width and height given to the entity.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(value, 0, value.length);
                        if (bitmap != null) {
                            entity.images.put(key, bitmap);
                        }
                    }
                    break;
                }
                case 4:
                    entity.sprites.add(readSprite(movie.message()));
                    break;
                default:
                    movie.skip(tag);
            }
        }
        return entity;
    }

    private static Sprite readSprite(Proto p) {
        Sprite sprite = new Sprite();
        while (p.hasMore()) {
            int t = p.tag();
            if ((t >>> 3) == 1) {
                sprite.imageKey = p.string();
            } else if ((t >>> 3) == 2) {
                sprite.frames.add(readFrame(p.message()));
            } else {
                p.skip(t);
            }
        }
        return sprite;
    }

    private static Frame readFrame(Proto p) {
        Frame frame = new Frame();
        while (p.hasMore()) {
            int t = p.tag();
            switch (t >>> 3) {
                case 1:
                    frame.alpha = p.float32();
                    break;
                case 2: {
                    Proto l = p.message();
                    float[] v = new float[4];
                    while (l.hasMore()) {
                        int lt = l.tag();
                        int n = lt >>> 3;
                        if (n >= 1 && n <= 4 && (lt & 7) == 5) {
                            v[n - 1] = l.float32();
                        } else {
                            l.skip(lt);
                        }
                    }
                    frame.layout.set(v[0], v[1], v[0] + v[2], v[1] + v[3]);
                    break;
                }
                case 3: {
                    Proto m = p.message();
                    float[] v = {1, 0, 0, 1, 0, 0};
                    while (m.hasMore()) {
                        int mt = m.tag();
                        int n = mt >>> 3;
                        if (n >= 1 && n <= 6 && (mt & 7) == 5) {
                            v[n - 1] = m.float32();
                        } else {
                            m.skip(mt);
                        }
                    }
                    frame.transform.setValues(new float[]{v[0], v[2], v[4], v[1], v[3], v[5], 0, 0, 1});
                    break;
                }
                default:
                    p.skip(t);
            }
        }
        return frame;
    }

    /** A minimal protobuf wire-format reader. */
    private static final class Proto {
        private final byte[] buf;
        private int pos;
        private final int end;

        Proto(byte[] buf, int pos, int end) {
            this.buf = buf;
            this.pos = pos;
            this.end = end;
        }

        boolean hasMore() {
            return pos < end;
        }

        int tag() {
            return (int) varint();
        }

        long varint() {
            long result = 0;
            int shift = 0;
            while (pos < end) {
                byte b = buf[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
                shift += 7;
            }
            throw new IllegalArgumentException("truncated varint");
        }

        float float32() {
            int bits = (buf[pos] & 0xff) | (buf[pos + 1] & 0xff) << 8 | (buf[pos + 2] & 0xff) << 16 | (buf[pos + 3] & 0xff) << 24;
            pos += 4;
            return Float.intBitsToFloat(bits);
        }

        private int length() {
            int len = (int) varint();
            if (len < 0 || pos + len > end) {
                throw new IllegalArgumentException("bad length");
            }
            return len;
        }

        Proto message() {
            int len = length();
            Proto p = new Proto(buf, pos, pos + len);
            pos += len;
            return p;
        }

        byte[] bytes() {
            int len = length();
            byte[] out = new byte[len];
            System.arraycopy(buf, pos, out, 0, len);
            pos += len;
            return out;
        }

        String string() {
            int len = length();
            String s = new String(buf, pos, len, StandardCharsets.UTF_8);
            pos += len;
            return s;
        }

        void skip(int tag) {
            switch (tag & 7) {
                case 0: varint(); break;
                case 1: pos += 8; break;
                case 2: pos += length(); break;
                case 5: pos += 4; break;
                default: throw new IllegalArgumentException("bad wire type");
            }
        }
    }

    // ---- 1.x movie.spec ----

    static SVGAVideoEntity fromJson(JSONObject json, File dir) throws Exception {
        SVGAVideoEntity entity = new SVGAVideoEntity();
        JSONObject movie = json.optJSONObject("movie");
        if (movie != null) {
            JSONObject viewBox = movie.optJSONObject("viewBox");
            if (viewBox != null) {
                entity.viewBoxWidth = viewBox.optDouble("width", 0);
                entity.viewBoxHeight = viewBox.optDouble("height", 0);
            }
            entity.fps = movie.optInt("fps", 20);
            entity.frames = movie.optInt("frames", 0);
        }
        JSONObject images = json.optJSONObject("images");
        if (images != null) {
            Iterator<String> keys = images.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String name = images.optString(key);
                File file = new File(dir, name.endsWith(".png") ? name : name + ".png");
                if (!file.exists()) {
                    file = new File(dir, key + ".png");
                }
                // As with the binary movie, the file is decoded at full size with no scaling to a
                // frame size, unlike SVGAPlayer-Android.
                Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
                if (bitmap != null) {
                    entity.images.put(key.replace(".matte", ""), bitmap);
                }
            }
        }
        JSONArray sprites = json.optJSONArray("sprites");
        if (sprites != null) {
            for (int i = 0; i < sprites.length(); i++) {
                JSONObject s = sprites.getJSONObject(i);
                Sprite sprite = new Sprite();
                sprite.imageKey = s.optString("imageKey", null);
                JSONArray frames = s.optJSONArray("frames");
                for (int j = 0; frames != null && j < frames.length(); j++) {
                    JSONObject f = frames.getJSONObject(j);
                    Frame frame = new Frame();
                    frame.alpha = (float) f.optDouble("alpha", 0);
                    JSONObject l = f.optJSONObject("layout");
                    if (l != null) {
                        float x = (float) l.optDouble("x", 0);
                        float y = (float) l.optDouble("y", 0);
                        frame.layout.set(x, y, x + (float) l.optDouble("width", 0), y + (float) l.optDouble("height", 0));
                    }
                    JSONObject t = f.optJSONObject("transform");
                    if (t != null) {
                        frame.transform.setValues(new float[]{
                                (float) t.optDouble("a", 1), (float) t.optDouble("c", 0), (float) t.optDouble("tx", 0),
                                (float) t.optDouble("b", 0), (float) t.optDouble("d", 1), (float) t.optDouble("ty", 0),
                                0, 0, 1});
                    }
                    sprite.frames.add(frame);
                }
                entity.sprites.add(sprite);
            }
        }
        return entity;
    }
}
