// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which no registry serves here:
// decodes SVGA files from assets, streams or URLs (downloads are cached under the app cache)
// into SVGAVideoEntity on a worker thread and reports on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.opensource.svgaplayer.utils.log.SVGALogger;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SVGAParser {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static final Companion Companion = new Companion();
    private static final SVGAParser sharedParser = new SVGAParser(null);

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return sharedParser;
        }
    }

    public static SVGAParser shareParser() {
        return sharedParser;
    }

    /** Fetches a URL; resume returns a block that cancels the transfer. */
    public static class FileDownloader {
        public Function0<Unit> resume(final URL url, final Function1<? super InputStream, Unit> complete,
                                      final Function1<? super Exception, Unit> failure) {
            final boolean[] cancelled = {false};
            EXECUTOR.execute(() -> {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(20000);
                    connection.setRequestMethod("GET");
                    connection.connect();
                    try (InputStream input = connection.getInputStream()) {
                        byte[] data = readAll(input);
                        if (!cancelled[0]) {
                            complete.invoke(new ByteArrayInputStream(data));
                        }
                    }
                } catch (Exception e) {
                    if (!cancelled[0]) {
                        failure.invoke(e);
                    }
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            });
            return () -> {
                cancelled[0] = true;
                return Unit.INSTANCE;
            };
        }
    }

    private Context mContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FileDownloader fileDownloader = new FileDownloader();

    public SVGAParser(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public FileDownloader getFileDownloader() {
        return fileDownloader;
    }

    public void setFileDownloader(FileDownloader fileDownloader) {
        this.fileDownloader = fileDownloader;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decodeFromAssets(name, callback, null);
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback, PlayCallback playCallback) {
        // Without a context, this stub reports onError on the main thread. The library instead
        // logs the problem and returns without calling the callback.
        if (mContext == null) {
            notifyError(callback, new IllegalStateException("SVGAParser has no context: call init first"));
            return;
        }
        EXECUTOR.execute(() -> {
            try (InputStream input = mContext.getAssets().open(name)) {
                notifyComplete(decode(readAll(input), "assets_" + name), callback);
            } catch (Exception e) {
                notifyError(callback, e);
            }
        });
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback, null);
    }

    /**
     * This stub returns nothing, while the library's version returns a block that cancels the
     * download. Without a context, this stub still downloads, skipping only the file cache; the
     * library logs and returns null.
     */
    public void decodeFromURL(final URL url, final ParseCompletion callback, PlayCallback playCallback) {
        final File cacheFile = cacheFile(url.toString());
        if (cacheFile != null && cacheFile.isFile()) {
            EXECUTOR.execute(() -> {
                try (InputStream input = new FileInputStream(cacheFile)) {
                    notifyComplete(decode(readAll(input), cacheFile.getName()), callback);
                } catch (Exception e) {
                    cacheFile.delete();
                    notifyError(callback, e);
                }
            });
            return;
        }
        fileDownloader.resume(url, input -> {
            try {
                byte[] data = readAll(input);
                if (cacheFile != null) {
                    cacheFile.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(cacheFile)) {
                        out.write(data);
                    }
                }
                notifyComplete(decode(data, url.toString()), callback);
            } catch (Exception e) {
                notifyError(callback, e);
            }
            return Unit.INSTANCE;
        }, e -> {
            notifyError(callback, e);
            return Unit.INSTANCE;
        });
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        decodeFromInputStream(inputStream, cacheKey, callback, false, null, null);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        decodeFromInputStream(inputStream, cacheKey, callback, closeInputStream, null, null);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback) {
        decodeFromInputStream(inputStream, cacheKey, callback, closeInputStream, playCallback, null);
    }

    public void decodeFromInputStream(final InputStream inputStream, final String cacheKey, final ParseCompletion callback,
                                      final boolean closeInputStream, PlayCallback playCallback, String alias) {
        EXECUTOR.execute(() -> {
            try {
                notifyComplete(decode(readAll(inputStream), cacheKey), callback);
            } catch (Exception e) {
                notifyError(callback, e);
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                        // already closed
                    }
                }
            }
        });
    }

    private void notifyComplete(final SVGAVideoEntity entity, final ParseCompletion callback) {
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onComplete(entity);
            }
        });
    }

    private void notifyError(final ParseCompletion callback, Exception error) {
        if (SVGALogger.INSTANCE.isLogEnabled()) {
            Log.e("SVGAParser", "decode failed", error);
        }
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onError();
            }
        });
    }

    private SVGAVideoEntity decode(byte[] data, String cacheKey) throws Exception {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            File dir = new File(cacheRoot(), "svga_" + md5(String.valueOf(cacheKey)));
            unzip(data, dir);
            File spec = new File(dir, "movie.spec");
            if (spec.isFile()) {
                try (InputStream in = new FileInputStream(spec)) {
                    return SVGAVideoEntity.fromJson(new JSONObject(new String(readAll(in), "UTF-8")), dir);
                }
            }
            File binary = new File(dir, "movie.binary");
            try (InputStream in = new FileInputStream(binary)) {
                return SVGAVideoEntity.fromProto(readAll(in));
            }
        }
        return SVGAVideoEntity.fromProto(inflate(data));
    }

    private static byte[] inflate(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return data; // not deflated: a plain movie
        } finally {
            inflater.end();
        }
        return out.size() == 0 ? data : out.toByteArray();
    }

    private static void unzip(byte[] data, File dir) throws IOException {
        dir.mkdirs();
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                File file = new File(dir, new File(entry.getName()).getName());
                if (!file.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(readAll(zip));
                }
            }
        }
    }

    private File cacheRoot() {
        return mContext != null ? mContext.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
    }

    private File cacheFile(String url) {
        if (mContext == null) {
            return null;
        }
        return new File(new File(mContext.getCacheDir(), "svga"), md5(url));
    }

    static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = input.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
