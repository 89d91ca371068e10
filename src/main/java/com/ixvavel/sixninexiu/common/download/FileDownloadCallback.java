/*
 * An OkHttp callback that saves a response body as directory/fileName and reports to a
 * GiftDownRecordListener, which may be null. Transport failures and any exception while copying go
 * to onDownloadFailed. Percent progress goes to onDownloading while bytes stream in, and the
 * finished file goes to onDownloadSuccess.
 */
package com.ixvavel.sixninexiu.common.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

 class FileDownloadCallback implements Callback {

     final DownloadManager manager;
     final String directory;
     final DownloadManager.GiftDownRecordListener listener;
     final String fileName;

    FileDownloadCallback(
            DownloadManager manager,
            DownloadManager.GiftDownRecordListener listener,
            String directory,
            String fileName
    ) {
        this.manager = manager;
        this.listener = listener;
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (null != listener) {
            listener.onDownloadFailed(e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        byte[] buf = new byte[8 * 1024];
        int lenght = 0;
        InputStream is = null;
        FileOutputStream fos = null;
        File file;

            // Missing directories are made first, so that opening the FileOutputStream below finds
            // a parent to write into.
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, fileName);

        // 定义一个输入
        try {
            is = response.body().byteStream();
            // A non-2xx status is thrown as an IOException before the output file is opened, and
            // the catch below passes it to onDownloadFailed.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected HTTP status " + response.code());
            }
            long total = response.body().contentLength();
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((lenght = is.read(buf)) != -1) {
                fos.write(buf, 0, lenght);
                sum += lenght;
                // Progress is reported only when the body length is known and positive. With total
                // 16384 and sum 4096, the percent is 0.25 × 100 = 25.
                if (total > 0) {
                    long progress = (long) (sum * 1.0f / total * 100);
                    if (null != listener) listener.onDownloading(progress, total);
                }
            }
            fos.flush();
            // 下载完成
            if (null != listener) listener.onDownloadSuccess(file);

        } catch (Exception e) {
            // Any exception here, including the status one above, ends in onDownloadFailed, and
            // onDownloadSuccess is not called.
            if (null != listener) listener.onDownloadFailed(e);
        } finally {
            // Both streams are closed whether or not the copy succeeded, and an error while
            // closing is ignored.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {

            }
        }
    }
}
