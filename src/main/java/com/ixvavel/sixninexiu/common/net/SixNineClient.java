/*
 * Holds one shared OkHttp client, built once with timeouts, a 10 MiB disk cache, a response-header
 * interceptor and a TLS socket factory from SslConfig, and sends each helper's request through it
 * asynchronously. Each helper first maps the URL through DomainConfigManager. GETs merge the
 * common parameters into the parameter object with NetworkManager.fillRequestParams and put them
 * after "?", while POSTs append them to the URL with NetworkManager.appendCommonParams and send
 * the body as form data or a raw string. Tagged requests can be cancelled later through
 * cancelByTag, and getHandler offers a lazily made Handler for posting callbacks.
 */
package com.ixvavel.sixninexiu.common.net;

import android.net.Proxy;
import android.os.Handler;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.DeviceIdManager;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.qiniu.android.utils.StringUtils;

import java.io.File;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

/**
 * The class extends OkHttpClient, but requests go through the separate client field, not through
 * this instance's own configuration.
 */
public class SixNineClient extends OkHttpClient {
   private static SixNineClient instance;
   private Handler handler = null;
   /**
    * Used as the content type for every raw-string body, postJson's included.
    */
   private final MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
   /**
    * Field initialisers run in order, so handler and mediaType are set before buildClient runs;
    * buildClient passes this still-constructing object to ResponseHeaderInterceptor.
    */
   public final OkHttpClient client = this.buildClient();

   private SixNineClient() {
   }

   static String escapeUnicode(String unicodeStr) {
      if (unicodeStr == null) {
         return "";
      } else {
         StringBuffer escapes = new StringBuffer();
         int len = unicodeStr.length();

         for(int i = 0; i < len; ++i) {
            char current = unicodeStr.charAt(i);
            if (current > 31 && current < 127) {
               escapes.append(current);
            } else {
               escapes.append(String.format("\\u%04x", (int)current));
            }
         }

         return escapes.toString();
      }
   }

   /**
    * Created on the first call and reused after that; every helper sends through
    * getInstance().client, so calls made through any reference share one client.
    */
   public static SixNineClient getInstance() {
      if (instance == null) {
         instance = new SixNineClient();
      }

      return instance;
   }

   private OkHttpClient buildClient() {
      // Reads and writes time out after 30 s and connects after 10 s. The cache size 10485760 is
      // 10 × 1024 × 1024 bytes, a 10 MiB cache in the external cache directory's okhttpcache
      // folder, so AppGlobals.appContext must be set before the first getInstance call.
      OkHttpClient.Builder builder = (new OkHttpClient.Builder()).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).connectTimeout(10L, TimeUnit.SECONDS).retryOnConnectionFailure(true).cache(new Cache(new File(AppGlobals.appContext.getExternalCacheDir(), "okhttpcache"), 10485760L)).addInterceptor(new ResponseHeaderInterceptor(this));
      SSLSocketFactory sslFactory = null;

      // If building the TLS context fails, sslFactory stays null.
      try {
         X509TrustManager trustManager = SslConfig.getTrustManager();
         SSLContext sslContext = SSLContext.getInstance("TLS");
         sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
         sslFactory = sslContext.getSocketFactory();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // A null factory, or one the builder rejects, throws here; the exception is logged and the
      // builder keeps its default socket factory.
      try {
         builder.sslSocketFactory(sslFactory);
      } catch (Exception e) {
         e.printStackTrace();
         HttpLoggingInterceptor.Logger.DEFAULT.log("okhttp ssl 异常了");
      }

      // Debug builds log full bodies, use SslConfig's hostname verifier, and use the system proxy
      // when it has a non-blank host and a positive port.
      if (ZalvoTiaApplication.isDebug) {
         HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
         loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
         builder.addInterceptor(loggingInterceptor).hostnameVerifier(SslConfig.getHostnameVerifier());

         try {
            String hostName = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            if (!StringUtils.isBlank(hostName) && port > 0) {
               java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(hostName, port));
               builder.proxy(proxy);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return builder.build();
   }

   /**
    * Prefers the stored smDeviceId; a null or empty value falls back to DeviceIdManager's verify
    * id.
    */
   public String getDeviceId() {
      String deviceId = AppConfig.getInstance().getSmDeviceId();
      if (TextUtils.isEmpty(deviceId)) {
         deviceId = DeviceIdManager.getInstance().getVerifyId();
      }

      return deviceId;
   }

   /**
    * The URL is the resolved domain, then "?", then the filled parameters' string form; the call
    * is enqueued and returned so the caller can cancel it.
    */
   public Call getAsync(String domain, NSRequestParams params, Callback callback) {
      domain = DomainConfigManager.companion.getInstance().resolveUrl(domain);
      params = NetworkManager.fillRequestParams(params);
      Request request = (new Request.Builder()).url(domain + "?" + params).get().build();
      Call call = getInstance().client.newCall(request);
      call.enqueue(callback);
      return call;
   }

   /** A plain GET with the common parameters, as getAsync. */
   public Call request(String domain, NSRequestParams params, Callback callback) {
      return getAsync(domain, params, callback);
   }

   /**
    * Made on the first call. A Handler built with no arguments binds to the calling thread's
    * Looper, so the first caller's thread decides where posted runnables run, and that thread must
    * have a Looper.
    */
   public synchronized Handler getHandler() {
      if (this.handler == null) {
         this.handler = new Handler();
      }

      return this.handler;
   }

   /**
    * Each map entry becomes a form field in the body, while the common parameters go on the URL,
    * not in the form.
    */
   public void postForm(String domain, HashMap<String, String> params, Callback callback) {
      domain = DomainConfigManager.companion.getInstance().resolveUrl(domain);
      String requestURL = NetworkManager.appendCommonParams(domain);
      FormBody.Builder builder = new FormBody.Builder();

      for (String key : params.keySet()) {
         builder.add(key, params.get(key));
      }

      FormBody formBody = builder.build();
      Request request = (new Request.Builder()).url(requestURL).post(formBody).build();
      getInstance().client.newCall(request).enqueue(callback);
   }

   /**
    * The parameters' string form is sent as the body with the form media type, and the Call is
    * returned for cancelling.
    */
   public Call postParams(String domain, NSRequestParams params, Callback callback) {
      domain = DomainConfigManager.companion.getInstance().resolveUrl(domain);
      String requestURL = NetworkManager.appendCommonParams(domain);
      RequestBody body = RequestBody.create(this.mediaType, params.toString());
      Request request = (new Request.Builder()).url(requestURL).post(body).build();
      Call call = getInstance().client.newCall(request);
      call.enqueue(callback);
      return call;
   }

   /**
    * Same as postParams, but tags the request so cancelByTag can find it; no Call is returned.
    */
   public void postParamsWithTag(String domain, NSRequestParams params, Object tag, Callback callback) {
      domain = DomainConfigManager.companion.getInstance().resolveUrl(domain);
      String requestURL = NetworkManager.appendCommonParams(domain);
      RequestBody body = RequestBody.create(this.mediaType, params.toString());
      Request request = (new Request.Builder()).url(requestURL).tag(tag).post(body).build();
      getInstance().client.newCall(request).enqueue(callback);
   }

   /**
    * Same steps as postForm, for any Map.
    */
   public void postFormMap(String domain, Map<String, String> params, Callback callback) {
      domain = DomainConfigManager.companion.getInstance().resolveUrl(domain);
      String requestURL = NetworkManager.appendCommonParams(domain);
      FormBody.Builder builder = new FormBody.Builder();

      for (String key : params.keySet()) {
         builder.add(key, params.get(key));
      }

      FormBody formBody = builder.build();
      Request request = (new Request.Builder()).url(requestURL).post(formBody).build();
      getInstance().client.newCall(request).enqueue(callback);
   }

   /**
    * The JSON text is sent as the body with the same form media type as postParams.
    */
   public void postJson(String domain, JSONObject json, Callback callback) {
      domain = DomainConfigManager.companion.getInstance().resolveUrl(domain);
      String requestURL = NetworkManager.appendCommonParams(domain);
      RequestBody body = RequestBody.create(this.mediaType, json.toString());
      Request request = (new Request.Builder()).url(requestURL).post(body).build();
      getInstance().client.newCall(request).enqueue(callback);
   }

   /**
    * Builds the URL the same way as getAsync and adds a tag for cancelByTag.
    */
   public Call getWithTag(String domain, NSRequestParams params, Object tag, Callback callback) {
      domain = DomainConfigManager.companion.getInstance().resolveUrl(domain);
      params = NetworkManager.fillRequestParams(params);
      Request request = (new Request.Builder()).url(domain + "?" + params).tag(tag).get().build();
      Call call = getInstance().client.newCall(request);
      call.enqueue(callback);
      return call;
   }

   /**
    * Headers with null values are skipped, and addHeader keeps any earlier header with the same
    * name instead of replacing it.
    */
   public void postWithHeadersTag(String domain, Map<String, String> headers, NSRequestParams params, Object tag, Callback callback) {
      domain = DomainConfigManager.companion.getInstance().resolveUrl(domain);
      String requestURL = NetworkManager.appendCommonParams(domain);
      RequestBody body = RequestBody.create(this.mediaType, params.toString());
      Request.Builder builder = (new Request.Builder()).url(requestURL).tag(tag).post(body);

      for (String key : headers.keySet()) {
         String value = headers.get(key);
         if (value != null) {
            builder.addHeader(key, value);
         }
      }

      getInstance().client.newCall(builder.build()).enqueue(callback);
   }

   /**
    * Like postWithHeadersTag without a tag, and it returns the Call.
    */
   public Call postWithHeaders(String domain, Map<String, String> headers, NSRequestParams params, Callback callback) {
      domain = DomainConfigManager.companion.getInstance().resolveUrl(domain);
      String requestURL = NetworkManager.appendCommonParams(domain);
      RequestBody body = RequestBody.create(this.mediaType, params.toString());
      Request.Builder builder = (new Request.Builder()).url(requestURL).post(body);

      for (String key : headers.keySet()) {
         String value = headers.get(key);
         if (value != null) {
            builder.addHeader(key, value);
         }
      }

      Call call = getInstance().client.newCall(builder.build());
      call.enqueue(callback);
      return call;
   }

   /**
    * Does nothing when no instance exists or the tag is null. Otherwise it cancels each queued
    * call, then each running call, of the shared client whose request tag equals the given tag by
    * equals().
    */
   public void cancelByTag(Object tag) {
      if (instance != null && tag != null) {
         LogUtil2.info("请求   tag=" + tag + "===========请求数量=" + instance.dispatcher().queuedCalls().size());
         LogUtil2.info("请求   tag=" + tag + "===========已结束请求数量=" + instance.dispatcher().queuedCallsCount());

         for (Call call : instance.client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
               call.cancel();
            }
         }

         LogUtil2.info("请求   tag=" + tag + "===========请求数量222=" + instance.dispatcher().runningCalls().size());

         for (Call call : instance.client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
               call.cancel();
            }
         }

      }
   }

   /**
    * Cancels every queued and running call on the shared client, tagged or not; before the first
    * getInstance it does nothing.
    */
   public void cancelAll2() {
      if (instance != null) {
         instance.client.dispatcher().cancelAll();
      }
   }
}
