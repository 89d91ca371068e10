/*
 * Shows PlayEndDialog for a finished room and taps its follow button against a synchronous
 * HallFakeApi. The room is parsed from JSON as the server would send it. The first test checks the
 * request's fields and the success toast. The second test follows and then unfollows, checking
 * that the button text and the fan count change together. logOut clears the global user after each
 * test so it does not carry into the next.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Following the anchor from the room's end-of-live card asks the server and confirms it. */
@RunWith(RobolectricTestRunner.class)
public class PlayEndDialogTest {

    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void followingTheAnchorSendsItsUidAndConfirms() throws Exception {
        // synchronous makes the request and its reply finish within the click; settle then drains
        // what is posted back.
        HallFakeApi net = HallFakeApi.install().synchronous()
                .reply("/user/subscribeFollow", "{\"code\":200,\"message\":\"ok\"}");
        UserBase user = new UserBase(7001, "viewer");
        user.setToken("tok7001");
        AppGlobals.currentUser = user;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // artistuid 5001 is the anchor, whose uid the follow request must carry; fans_count 10 is
        // the base the second test counts from.
        RoomInfo room = new Gson().fromJson(
                "{\"rid\":88001,\"roomType\":1,\"artistuid\":5001,\"nickname\":\"anchor\",\"fans_count\":10}",
                RoomInfo.class);

        // The dialog needs a host Fragment, and a bare one is enough here.
        new PlayEndDialog().show(activity, room, null, new Fragment());
        // The button lives in the dialog's window, so it is looked up from the decor view of the
        // latest dialog.
        TextView follow = ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewById(R.id.pay_attention_btn);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        HallFakeApi.settle();

        String sent = net.sent("/user/subscribeFollow");
        // The recorded requests serve as the failure message, so a missing call shows what was
        // sent instead.
        assertTrue(net.requests.toString(), sent != null && sent.contains("followuid=5001"));
        assertTrue(sent, sent.contains("identify=1"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followingAndUnfollowingShowOnTheButtonAndTheFanCount() {
        HallFakeApi.install().synchronous().reply("/user/subscribeFollow", "{\"code\":200,\"message\":\"ok\"}");
        AppGlobals.currentUser = new UserBase(7001, "viewer");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomInfo room = new Gson().fromJson("{\"rid\":88001,\"artistuid\":5001,\"nickname\":\"anchor\",\"fans_count\":10}", RoomInfo.class);

        new PlayEndDialog().show(activity, room, null, new Fragment());
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView follow = card.findViewById(R.id.pay_attention_btn), fans = card.findViewById(R.id.fans_count);
        follow.performClick();
        HallFakeApi.settle();
        assertEquals("已关注", follow.getText().toString());
        // A good follow adds one to the shown count, 10 to 11, and the unfollow below takes it
        // back to 10.
        assertEquals("关注人数：11", fans.getText().toString());
        // Called between the two clicks on the same button so the second one is handled as its own
        // tap and sends the unfollow.
        HallFakeApi.forgetLastTap();
        follow.performClick();
        HallFakeApi.settle();
        assertEquals("关注", follow.getText().toString());
        assertEquals("关注人数：10", fans.getText().toString());
    }
}
