package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Zodiac game (J47): AppUtils.enterZodiacGame opens ZodiacFragment in SubPageActivity, which enters the game room. */
@RunWith(RobolectricTestRunner.class)
public class ZodiacFragmentTest {

    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void refusedGameRoomShowsTheReasonAndLeaves() throws Exception {
        HallFakeApi server = HallFakeApi.install()
                .reply("/v2/room_live/enterRoom", "{\"code\":4001,\"message\":\"房间已关闭\"}");
        UserBase user = new UserBase(5501L, "viewer");
        user.setToken("tk-5501");
        AppGlobals.currentUser = user;
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(AppUtils.enterZodiacGame(room));
        Intent intent = shadowOf(room).getNextStartedActivity();
        assertEquals(SubPageActivity.class.getName(), intent.getComponent().getClassName());
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, intent).create().start().postCreate(null).get();
        // The reply is parsed on a worker thread and handed back to the main looper.
        HallFakeApi.await(() -> page.isFinishing() && "房间已关闭 错误码：4001".equals(ShadowToast.getTextOfLatestToast()));

        String sent = server.sent("/v2/room_live/enterRoom");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("rid=99001") && sent.contains("token=tk-5501"));
        assertEquals("房间已关闭 错误码：4001", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
