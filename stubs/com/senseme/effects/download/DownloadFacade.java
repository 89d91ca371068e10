// Stand-in for the SenseME effects download helper (com.senseme.effects.download), which no
// registry serves here: downloads a URL into a directory on OkHttp's
// threads and reports progress, success or failure to a DownloadCallback.
package com.senseme.effects.download;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadFacade {
    private static DownloadFacade facade;

    public static synchronized DownloadFacade getFacade() {
        if (facade == null) {
            facade = new DownloadFacade();
        }
        return facade;
    }

    public void startDownload(String url, String fileName, String dirPath, final DownloadCallback callback) {
        final File file = new File(dirPath, fileName);
        OkHttpManager.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    OkHttpManager.write(body.byteStream(), file, body.contentLength(), callback);
                    callback.onSuccess(file);
                } catch (IOException e) {
                    file.delete();
                    callback.onFailure(e);
                }
            }
        });
    }
}
