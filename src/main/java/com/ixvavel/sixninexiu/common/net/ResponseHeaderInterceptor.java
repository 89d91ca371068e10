package com.ixvavel.sixninexiu.common.net;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.AbiUtil;
import com.ixvavel.sixninexiu.common.util.AndroidUtils;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.MiitHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class ResponseHeaderInterceptor implements Interceptor {

        /**
         * Source of the shuMeiDeviceId header, read on every request.
         */
        final SixNineClient headerHelper;

        ResponseHeaderInterceptor(SixNineClient headerHelper)
        {
            this.headerHelper = headerHelper;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            try{
                // Headers are rebuilt for each request, so a change of user or network type shows
                // up on the next call. make is first added from Build.MANUFACTURER, then the later
                // header("make", ...) call replaces it, so only the MiitHelper value is sent; uid
                // is "0" when no user is logged in.
                Request request = chain.request().newBuilder()
                        .addHeader("deviceName", SixNineClient.escapeUnicode(MiitHelper.getInstance().info.getDeviceName()))
                        .addHeader("make", SixNineClient.escapeUnicode(Build.MANUFACTURER))
                        .addHeader("deviceOsVer", SixNineClient.escapeUnicode(MiitHelper.getInstance().info.getDeviceOsVer()))
                        .addHeader("deviceNetType", SixNineClient.escapeUnicode(MiitHelper.getInstance().info.getDeviceNetType()))
                        .addHeader("deviceId", SixNineClient.escapeUnicode(MiitHelper.getInstance().info.getDeviceId()))
                        .addHeader("androidId", SixNineClient.escapeUnicode(MiitHelper.getInstance().info.androidId))
                        .addHeader("carrierType", SixNineClient.escapeUnicode(MiitHelper.getInstance().info.getCarrierType()))
                        .addHeader("networkingType", SixNineClient.escapeUnicode(AppUtils.getNetworkType()))
                        .addHeader("versionName", SixNineClient.escapeUnicode(MiitHelper.getInstance().info.getVersionName()))
                        .addHeader("versionCode", SixNineClient.escapeUnicode("353"))
                        .addHeader("channel",
                                SixNineClient.escapeUnicode(MiitHelper.getInstance().info.getChannel()))
                        .addHeader("sub_channel",
                                SixNineClient.escapeUnicode(AppGlobals.channelName))
                        .addHeader("uniqueCode", SixNineClient.escapeUnicode(AppUtils.encodeBase64(MiitHelper.getInstance().info.getUniqueId())))
                        .addHeader("appid", SixNineClient.escapeUnicode(AppGlobals.appContext.getPackageName()))
                        .addHeader("shuMeiDeviceId", SixNineClient.escapeUnicode(headerHelper.getDeviceId()))
                        .addHeader("uid", SixNineClient.escapeUnicode(AppGlobals.currentUser == null ? "0" : AppGlobals.currentUser.getUid() + ""))
                        .addHeader("oaid",SixNineClient.escapeUnicode(MiitHelper.getInstance().info == null ? "" : MiitHelper.getInstance().info.getOaid()))
                        .header("make",SixNineClient.escapeUnicode(MiitHelper.getInstance().info == null ? "" : MiitHelper.getInstance().info.getMake()))
                        .addHeader("http.useragent",SixNineClient.escapeUnicode(WebSettings.getDefaultUserAgent(AppGlobals.appContext)))
                        .addHeader("archType",SixNineClient.escapeUnicode(AbiUtil.getArchType(AppGlobals.appContext)))
                        .addHeader("screenpx", SixNineClient.escapeUnicode(AndroidUtils.getScreenWidth(AppGlobals.appContext) + "X" + AndroidUtils.getScreenHeight(AppGlobals.appContext)))
                        .addHeader("User-Agent",WebSettings.getDefaultUserAgent(AppGlobals.appContext))
                        .build();
                // Proceeds with the decorated request; the caching rewrite below applies to
                // whatever response comes back, including error statuses.
                Response response=chain.proceed(request);
                //添加 Cache-Control 头，指定缓存策略
                String cacheControl=request.cacheControl().toString();
                // A request with no cache directives has an empty CacheControl string, and its
                // response gets "public, max-age=60"; otherwise the request's own directives are
                // copied onto the response.
                String s_cacheControl= TextUtils.isEmpty(cacheControl)?"public, max-age=" + 60:cacheControl;

                return response.newBuilder().header("Cache-Control", s_cacheControl).removeHeader("Pragma").build();

            }catch (Exception e){
                // Every failure, including runtime ones from the header getters, is rethrown as
                // IOException, the only checked type intercept may throw; only the message is
                // kept, not the original cause.
                throw new IOException(e.getMessage());
            }

        }
    }
