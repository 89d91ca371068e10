// Stand-in for the SenseME effects download helper (com.senseme.effects.download), which no
// registry serves here: an OkHttp client and a file download that
// writes a URL to a file and reports to the app's GiftDownResultCallback on the main thread.
package com.senseme.effects.download;

import android.os.Handler;
import android.os.Looper;

import com.ixvavel.sixninexiu.common.util.svg.down.GiftDownResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpManager {
    private static OkHttpManager instance;
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void downLoadVideoFile(String url, String path, String fileName, final File target, final GiftDownResultCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final File file = target != null ? target : new File(path, fileName);
        okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    write(body.byteStream(), file, 0, null);
                    handler.post(callback::onSuccess);
                } catch (IOException e) {
                    handler.post(() -> callback.onError(String.valueOf(e.getMessage())));
                }
            }
        });
    }

    /** Copies input into file, reporting progress against total when a listener is given. */
    static void write(InputStream input, File file, long total, DownloadCallback progress) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = input; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (progress != null) {
                    progress.onProgress(done, total);
                }
            }
        }
    }
}
