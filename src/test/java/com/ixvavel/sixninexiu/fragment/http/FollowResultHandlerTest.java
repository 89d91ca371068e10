/*
 * Drives FollowResultHandler with canned JSON bodies and checks two outcomes: whether the reply
 * reaches the caller's callback, and what Robolectric's toast shadow records as the latest toast.
 */
package com.ixvavel.sixninexiu.fragment.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Follow: the follow reply runs the caller's callback on 200 and turns refusal codes into their messages. */
@RunWith(RobolectricTestRunner.class)
public class FollowResultHandlerTest {

    /**
     * Every reply arrives as HTTP 200 with no headers, so in these tests the JSON "code" field,
     * not the HTTP status, decides the outcome.
     */
    private static void reply(FollowResultHandler handler, String json) {
        handler.setUsePoolThread(true); // parse on this thread instead of a new one
        handler.onSuccess(200, null, json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void okRunsCallbackAndBlacklistCodeShowsItsMessage() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        List<BaseResultInfo> done = new ArrayList<>();
        // Records each result handed to it, so the list's size counts how many replies got through
        // to the caller.
        kotlin.jvm.functions.Function1<BaseResultInfo, kotlin.Unit> callback = r -> { done.add(r); return kotlin.Unit.INSTANCE; };

        // Code 4404 shows a fixed message rather than the reply's own "x", and the callback is not
        // run.
        reply(new FollowResultHandler(callback, RuntimeEnvironment.getApplication()), "{\"code\":4404,\"message\":\"x\"}");
        assertTrue(done.isEmpty());
        assertEquals("用户在您的黑名单列表，无法关注！", ShadowToast.getTextOfLatestToast());

        // Code 4999 shows the reply's own message field as the toast.
        reply(new FollowResultHandler(callback, RuntimeEnvironment.getApplication()), "{\"code\":4999,\"message\":\"关注太频繁\"}");
        assertEquals("关注太频繁", ShadowToast.getTextOfLatestToast());

        reply(new FollowResultHandler(callback, RuntimeEnvironment.getApplication()), "{\"code\":200,\"message\":\"ok\"}");
        // Exactly one entry proves that the 4404 and 4999 replies added nothing and that only the
        // 200 reply ran the callback.
        assertEquals(1, done.size());
        assertEquals(200, done.get(0).getCode());
    }
}
