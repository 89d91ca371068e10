/*
 * A request made from a worker thread gets a reply carrying an error code, and the test checks
 * that the error reaches onError once, on the main looper, and that onSuccess never runs.
 */
package com.ixvavel.sixninexiu.common.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** OkHttp answers on a worker thread; the handler hands every outcome to the main thread. */
@RunWith(RobolectricTestRunner.class)
public class ParsedResponseHandlerTest {

    @Test
    public void anExpiredTokenIsReportedOnTheMainThread() throws Exception {
        // The canned body carries code 4101, which the test expects back as the status code passed
        // to onError.
        HallFakeApi.install().reply("/tcmsg/tim/getUserAllInfo", "{\"code\":4101,\"message\":\"登录已过期\"}");
        List<String> seen = new ArrayList<>();
        ParsedResponseHandler<BaseResultInfo> callback = new ParsedResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String json, String message, BaseResultInfo data) {
                seen.add("success " + statusCode);
            }

            @Override
            public void onError(int statusCode, String message) {
                // This records which looper delivered the error. A "worker" entry would mean the
                // handler called back without posting to the main thread.
                seen.add(statusCode + (Looper.myLooper() == Looper.getMainLooper() ? " main" : " worker"));
            }

            @Override
            public BaseResultInfo parseBaseResponse(String rawJsonData) {
                return new Gson().fromJson(rawJsonData, BaseResultInfo.class);
            }
        };
        // The fake answers on the calling thread, so the call is made from a worker as OkHttp's dispatcher would.
        Thread worker = new Thread(() -> SixNineClient.getInstance().getAsync(
                "https://api.chatroom.example/tcmsg/tim/getUserAllInfo", new NSRequestParams(), callback));
        worker.start();
        // Joining first makes sure the request has finished and its callback is queued before the
        // main looper is drained.
        worker.join();
        // Posted callbacks run only when the paused main looper is idled, so without this the list
        // stays empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("4101 main"), seen);
    }
}
