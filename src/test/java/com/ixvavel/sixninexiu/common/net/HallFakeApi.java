package com.ixvavel.sixninexiu.common.net;

import android.content.Context;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.util.concurrent.MoreExecutors;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpEntityEnclosingRequest;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.HttpContext;
import cz.msebera.android.httpclient.util.EntityUtils;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * The tests' one network fake: the app's clients (NSAsyncHttpClient, SixNineClient's OkHttp client,
 * DomainOkHttpManager) build their requests as usual; only the last hop is replaced, so each request is
 * recorded and answered with the JSON set for its path (a path with no reply fails like a host that
 * does not resolve, unless {@link #otherwise} names a reply). OkHttp calls run on the calling thread;
 * loopj replies reach the app's handlers through the main looper (or at once after {@link #synchronous}).
 * TestNSApp calls {@link #beforeTest}/{@link #afterTest}, so what a test swaps or sets in the app's
 * statics does not reach the next test in the same JVM.
 */
public final class HallFakeApi {

    /** One recorded request. */
    public static final class Sent {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        final String line;

        Sent(String method, URI uri, String body) {
            this.method = method;
            this.host = uri.getHost();
            this.path = uri.getPath();
            this.line = method + " " + uri + (body == null ? "" : " " + body);
            parse(uri.getRawQuery(), params);
            parse(body, params);
        }

        @Override
        public String toString() {
            return line;
        }
    }

    /** Statics the app's tests set; each is put back after every test. */
    private static final String[] STATICS = {
            "com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient#instance",
            "com.ixvavel.sixninexiu.AppGlobals#currentUser",
            "com.ixvavel.sixninexiu.AppGlobals#deviceId",
            "com.ixvavel.sixninexiu.AppGlobals#channelName",
            "com.ixvavel.sixninexiu.AppGlobals#shortSide", // the screen's sides, measured once per process as a page asks
            "com.ixvavel.sixninexiu.AppGlobals#longSide",
            "com.ixvavel.sixninexiu.AppGlobals#statusBarHeight",
            "com.ixvavel.sixninexiu.application.ZalvoTiaApplication#appSettings",
            "com.ixvavel.sixninexiu.application.ZalvoTiaApplication#province",
            "com.ixvavel.sixninexiu.application.ZalvoTiaApplication#thirdPartySdkInitialized",
            "com.ixvavel.sixninexiu.pay.PayOrderManager#currentRid",
            "com.ixvavel.sixninexiu.common.util.randomanchor.RandomAnchorHelper#anchorInfo",
            "com.ixvavel.sixninexiu.common.util.UserSessionManager#pendingFlag",
            "com.ixvavel.sixninexiu.common.util.UserSessionManager#currentState",
            "com.ixvavel.sixninexiu.common.stat.DeviceStatManager#instance",
            "com.ixvavel.sixninexiu.fragment.FamilyEditFragment#hasChanged",
            "com.ixvavel.sixninexiu.bean.ConnectVoiceInfo#currentOptMicNum",
            "com.tencent.qcloud.tim.uikit.TUIKitImpl#sAppContext",
            "com.tencent.qcloud.tim.uikit.TUIKitImpl#isInitTimSDK",
            "com.tencent.imsdk.v2.V2TIMManager#instance",
            "com.ixvavel.sixninexiu.tencentim.TxImUikitWrapper#instance",
    };
    /** The app's tap guards: each keeps the last accepted tap in a static and drops taps soon after it. */
    private static final String[] TAP_GUARDS = {
            "com.ixvavel.sixninexiu.common.util.CommonUtil", "com.ixvavel.sixninexiu.common.util.AppUtils",
            "com.ixvavel.sixninexiu.common.util.FastClickUtil", "com.ixvavel.sixninexiu.view.ViewFitterUtilKt",
            "com.ixvavel.sixninexiu.view.popuwindo.LiveMoreVoicePhizPopup", "com.tencent.qcloud.tim.uikit.utils.Utils",
    };
    private static final Map<Field, Object> saved = new LinkedHashMap<>();
    private static OkHttpClient sixOriginal;
    private static OkHttpClient manager2Original;
    private static boolean swapped;

    /** Each request as "METHOD url[ body]". */
    public final List<String> requests = new ArrayList<>();
    /** Each request with its host, path and decoded params. */
    public final List<Sent> calls = new ArrayList<>();
    private final Map<String, String> replies = new LinkedHashMap<>();
    private String otherwise;
    private boolean synchronous;

    public static HallFakeApi install() {
        HallFakeApi api = new HallFakeApi();
        SixNineClient six = SixNineClient.getInstance();
        six.getHandler();
        DomainOkHttpManager manager2 = DomainOkHttpManager.Companion.getInstance();
        if (!swapped) {
            sixOriginal = six.client;
            manager2Original = manager2.getClient();
            swapped = true;
        }
        OkHttpClient fake = sixOriginal.newBuilder()
                .dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService()))
                .addInterceptor(chain -> api.answer(chain.request()))
                .build();
        setSixClient(fake);
        manager2.setClient(fake);

        NSAsyncHttpClient.instance = new NSAsyncHttpClient() {
            @Override
            protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                String contentType, ResponseHandlerInterface handler, Context context) {
                String body = null;
                try {
                    if (uriRequest instanceof HttpEntityEnclosingRequest) {
                        HttpEntity entity = ((HttpEntityEnclosingRequest) uriRequest).getEntity();
                        body = entity == null ? null : EntityUtils.toString(entity, "UTF-8");
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                String json = api.record(new Sent(uriRequest.getMethod(), uriRequest.getURI(), body));
                handler.setRequestURI(uriRequest.getURI());
                handler.setUseSynchronousMode(api.synchronous);
                handler.sendStartMessage();
                if (json == null) {
                    handler.sendFailureMessage(0, null, null, new IOException("unknown host"));
                } else {
                    handler.sendSuccessMessage(200, new Header[0], json.getBytes(StandardCharsets.UTF_8));
                }
                handler.sendFinishMessage();
                return new RequestHandle(null);
            }
        };
        return api;
    }

    /** Called before each test: remembers the statics above and lets the first tap through. */
    public static void beforeTest() {
        saved.clear();
        for (String s : STATICS) {
            try {
                Field f = Class.forName(s.substring(0, s.indexOf('#'))).getDeclaredField(s.substring(s.indexOf('#') + 1));
                f.setAccessible(true);
                saved.put(f, f.get(null));
            } catch (ReflectiveOperationException | LinkageError ignored) {
                // not in this build
            }
        }
        forgetLastTap();
    }

    /** Lets the next tap through the app's tap guards (done before each test). */
    public static void forgetLastTap() {
        for (String guard : TAP_GUARDS) {
            try {
                Field last = Class.forName(guard).getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, -1_000_000_000_000L);
            } catch (ReflectiveOperationException | LinkageError ignored) {
                // not in this build
            }
        }
    }

    /** Called after each test: puts back the clients it swapped and the statics the test set. */
    public static void afterTest() {
        try {
            for (Map.Entry<Field, Object> e : saved.entrySet()) {
                e.getKey().set(null, e.getValue());
            }
            forgetLocalReceivers();
            if (swapped) {
                setSixClient(sixOriginal);
                DomainOkHttpManager.Companion.getInstance().setClient(manager2Original);
                swapped = false;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        saved.clear();
    }

    /**
     * LocalBroadcastManager is one per process: a page that a test left open (or that failed before
     * it was destroyed) would still hear the next test's broadcasts.
     */
    private static void forgetLocalReceivers() throws ReflectiveOperationException {
        Class<?> lbm = LocalBroadcastManager.class;
        Field instance = lbm.getDeclaredField("mInstance");
        instance.setAccessible(true);
        Object manager = instance.get(null);
        if (manager == null) return;
        Field receivers = lbm.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        Map<?, ?> lock = (Map<?, ?>) receivers.get(manager);
        synchronized (lock) {
            for (String name : new String[] {"mReceivers", "mActions"}) {
                Field f = lbm.getDeclaredField(name);
                f.setAccessible(true);
                ((Map<?, ?>) f.get(manager)).clear();
            }
            Field pending = lbm.getDeclaredField("mPendingBroadcasts");
            pending.setAccessible(true);
            ((List<?>) pending.get(manager)).clear();
        }
    }

    private static void setSixClient(OkHttpClient client) {
        try {
            Field field = SixNineClient.class.getField("client");
            field.setAccessible(true);
            field.set(SixNineClient.getInstance(), client);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until done holds (at most 15 s); the app parses some replies on its own
     * threads before posting them back. Returns whether done holds.
     */
    public static boolean await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** Runs the main looper for a while, for replies that are expected to change nothing. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() >= end);
    }

    /** Answers every request whose path ends with key (or, failing that, whose URL contains key). */
    public HallFakeApi reply(String key, String json) {
        replies.put(key, json);
        return this;
    }

    /** Answers requests that have no reply with json instead of failing them. */
    public HallFakeApi otherwise(String json) {
        otherwise = json;
        return this;
    }

    /** Hands loopj replies to the app's handlers before the request call returns. */
    public HallFakeApi synchronous() {
        synchronous = true;
        return this;
    }

    /** The recorded requests whose URL contains part. */
    public synchronized List<String> requestsTo(String part) {
        List<String> found = new ArrayList<>();
        for (Sent s : calls) {
            if (s.line.split(" ")[1].contains(part)) {
                found.add(s.line);
            }
        }
        return found;
    }

    /** The first recorded request whose URL contains part, or null. */
    public synchronized String sent(String part) {
        List<String> found = requestsTo(part);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The requests whose path ends with pathEnd. */
    public synchronized List<Sent> to(String pathEnd) {
        List<Sent> out = new ArrayList<>();
        for (Sent s : calls) {
            if (s.path.endsWith(pathEnd)) out.add(s);
        }
        return out;
    }

    /** The first request whose path ends with pathEnd; fails the test if there is none. */
    public Sent find(String pathEnd) {
        List<Sent> found = to(pathEnd);
        if (found.isEmpty()) throw new AssertionError("no request to " + pathEnd + "; sent " + requests);
        return found.get(0);
    }

    private synchronized String record(Sent s) {
        calls.add(s);
        requests.add(s.line);
        for (Map.Entry<String, String> e : replies.entrySet()) {
            if (s.path.endsWith(e.getKey())) return e.getValue();
        }
        for (Map.Entry<String, String> e : replies.entrySet()) {
            if (s.line.split(" ")[1].contains(e.getKey())) return e.getValue();
        }
        return otherwise;
    }

    private Response answer(Request request) throws IOException {
        String body = null;
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        String json = record(new Sent(request.method(), request.url().uri(), body));
        if (json == null) {
            throw new IOException("unknown host " + request.url().host());
        }
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty() || query.startsWith("{")) return;
        try {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
