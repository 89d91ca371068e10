/*
 * Builds one OkHttpClient whose TLS uses SslConfig's trust manager, and in debug builds adds full
 * body logging, SslConfig's hostname verifier and the system HTTP proxy. enqueueDownload then
 * gives each URL to that client with a FileDownloadCallback carrying the directory, file name and
 * listener.
 */
package com.ixvavel.sixninexiu.common.download;

import android.net.Proxy;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.net.SslConfig;
import com.qiniu.android.utils.StringUtils;

import java.io.File;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Holds one OkHttpClient for file downloads. Each enqueueDownload runs asynchronously and reports
 * through FileDownloadCallback.
 */
public class DownloadManager {
    private final OkHttpClient client;
    private static DownloadManager instance;

    private DownloadManager() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        SSLSocketFactory mSSLSocketFactory = null;
        // If the trust manager or TLS context fails, the stack trace is printed and
        // mSSLSocketFactory stays null.
        try {
            X509TrustManager xtm = SslConfig.getTrustManager();
            SSLContext sslContext = null;
            sslContext = SSLContext.getInstance("TLS");

            sslContext.init(null, new TrustManager[]{xtm}, new SecureRandom());
            mSSLSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // OkHttp rejects a null factory by throwing, so a failed setup above ends in this catch
        // and the builder keeps its default socket factory instead of aborting construction.
        try {
            builder.sslSocketFactory(mSSLSocketFactory);
        } catch (Exception e) {
            e.printStackTrace();
            HttpLoggingInterceptor.Logger.DEFAULT.log("okhttp ssl 异常了");
        }
        // Debug builds only; release clients log nothing, keep OkHttp's default hostname
        // verification and set no explicit proxy.
        if (ZalvoTiaApplication.isDebug) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor)
                    .hostnameVerifier(SslConfig.getHostnameVerifier());
            try {
                String host = Proxy.getDefaultHost();
                int port = Proxy.getDefaultPort();

                // A blank host or a port of zero or less means no usable proxy and none is set; a
                // host with port 8888, for example, sends every download through that HTTP proxy.
                if (!StringUtils.isBlank(host) && port > 0) {
                    java.net.Proxy javaProxy = new java.net.Proxy(
                            java.net.Proxy.Type.HTTP,
                            new InetSocketAddress(host, port)
                    );
                    // 设置proxy
                    builder.proxy(javaProxy);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Connecting gives up after 30 seconds, and a single read or write stalls for at most 60;
        // no overall limit is set, so a slow but steady download can run longer.
        client = builder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Lazily creates the client on the first call; later calls return that same instance and its
     * connection pool.
     */
    public static DownloadManager getInstance() {
        if (null == instance) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Builds a plain GET; a malformed url makes Request.Builder.url throw on the caller's thread
     * before anything is queued, while the queued call reports to FileDownloadCallback from
     * OkHttp's dispatcher threads.
     */
    public void enqueueDownload(String url,String directory,String fileName,final GiftDownRecordListener listener) {
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new FileDownloadCallback(this,listener,directory,fileName));
    }

    /**
     * Download outcome contract: success with a File, progress as a count against a total, or
     * failure with an Exception; DownloadCompleteListener acts only on success.
     */
    public interface GiftDownRecordListener {
        void onDownloadSuccess(File file);
        void onDownloading(long progress, long total);
        void onDownloadFailed(Exception e);
    }
}
