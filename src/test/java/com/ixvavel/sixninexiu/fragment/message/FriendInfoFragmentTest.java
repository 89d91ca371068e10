/*
 * Holds two tests of the friend info page in SubPageActivity. Each first logs in as user 7001 and
 * waits for the IM login to finish before any page opens. The first test fetches a friend list
 * through the friend requests page, gives getUserInfo no reply, and expects the info page to take
 * the friend's name from what that list left on the device. The second test serves a normal
 * getUserInfo reply and a successful addBlackStaus reply. It then walks the block tap, the confirm
 * dialog and the request, and checks that the page stays open with the rows swapped.
 */
package com.ixvavel.sixninexiu.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.tencent.imsdk.v2.V2TIMManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A friend's page: a friend that the friend requests page's friend list brought shows there from the device when their info cannot be fetched. */
@RunWith(RobolectricTestRunner.class)
public class FriendInfoFragmentTest {

    @Test
    public void aListedFriendShowsOnTheirPageWithoutTheServer() {
        // Only getUserSig and getfriendlist get replies here, so the name on the info page can
        // only come from the stored list. In that list, 9201 has both the remark 鹿鹿 and the
        // nickname 小鹿, while 9202 has only a nickname.
        HallFakeApi api = HallFakeApi.install().reply("/tcmsg/tim/getUserSig", "{\"code\":200,\"data\":{\"imUserSig\":\"sig\"}}")
                .reply("/tcmsg/tim/getfriendlist", "{\"code\":200,\"data\":{\"friendInfoList\":["
                + "{\"uid\":\"9201\",\"nickname\":\"小鹿\",\"remark_name\":\"鹿鹿\"},{\"uid\":\"9202\",\"nickname\":\"小熊\"}]}}");
        // appSettings is pointed at the session manager before saveUser, so the user and token
        // saved next are the ones the app reads.
        ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        UserBase me = new UserBase(7001L, "Tom");
        me.setToken("tk-7001");
        UserSessionManager.getInstance().saveUser(me, "tk-7001", "", "");
        // Saving the user leads to the IM login with the signature served by getUserSig. await
        // returns whether its condition came true, so asserting on it fails the test at once if
        // the login never completes.
        assertTrue(HallFakeApi.await(() -> "7001".equals(V2TIMManager.getInstance().getLoginUser())));
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(V2TIMManager.getMessageManager().createCustomMessage(
                "{\"user\":{\"id\":\"9203\",\"name\":\"u9203\"}}".getBytes()), "200000", "200000", null);
        Intent requests = new Intent(AppGlobals.appContext, SubPageActivity.class);
        requests.putExtra("CLASSFRAMENT", AddFriendsFragment.class);
        // Building the requests page is what sends getfriendlist; the activity itself is not kept,
        // because only what it stores matters.
        Robolectric.buildActivity(SubPageActivity.class, requests).setup();
        // The test first waits until the list request is recorded. settle then lets its reply be
        // handled and stored before the info page opens.
        assertTrue(HallFakeApi.await(() -> !api.to("/tcmsg/tim/getfriendlist").isEmpty()));
        HallFakeApi.settle();

        Intent info = new Intent(AppGlobals.appContext, SubPageActivity.class);
        info.putExtra("CLASSFRAMENT", FriendInfoFragment.class);
        // The info page takes uid as a top-level extra, unlike the chat details page, which reads
        // it from a bundle.
        info.putExtra("uid", "9201");
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, info).setup().get();
        HallFakeApi.settle();

        // Expecting 鹿鹿 rather than 小鹿 checks that the stored remark name wins over the nickname.
        assertEquals("鹿鹿", ((TextView) page.findViewById(R.id.friend_name)).getText().toString());
    }

    /** Blocking a friend, confirmed and granted by the server, leaves the page open with 取消拉黑 in place of 拉黑. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void blockingAFriendKeepsThePageOpenAndOffersToUnblock() {
        // getUserInfo reports is_friend 1 and is_black 0, so the page opens on the block row. Its
        // empty remark_name leaves 小鹿 as the shown name, which the test waits for before tapping.
        // The fixed 360x640dp screen gives the page a real layout, so isShown and taps act on
        // laid-out views.
        HallFakeApi api = HallFakeApi.install().reply("/tcmsg/tim/getUserSig", "{\"code\":200,\"data\":{\"imUserSig\":\"sig\"}}")
                .reply("/tcmsg/tim/getUserInfo", "{\"code\":200,\"data\":{\"is_anchor\":0,\"is_friend\":1,\"is_black\":0,"
                        + "\"nickname\":\"小鹿\",\"remark_name\":\"\",\"portrait\":\"\"}}")
                .reply("/tcmsg/tim/addBlackStaus", "{\"code\":200,\"message\":\"已拉黑\"}");
        ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        UserBase me = new UserBase(7001L, "Tom");
        me.setToken("tk-7001");
        UserSessionManager.getInstance().saveUser(me, "tk-7001", "", "");
        assertTrue(HallFakeApi.await(() -> "7001".equals(V2TIMManager.getInstance().getLoginUser())));
        Intent info = new Intent(AppGlobals.appContext, SubPageActivity.class);
        info.putExtra("CLASSFRAMENT", FriendInfoFragment.class);
        info.putExtra("uid", "9201");
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, info).setup().get();
        // The block row is looked up before the tap so the same view can be checked as hidden
        // afterwards.
        View block = page.findViewById(R.id.ll_block);
        assertTrue(HallFakeApi.await(() -> "小鹿".equals(((TextView) page.findViewById(R.id.friend_name)).getText().toString())));

        // The tap raises a confirm AlertDialog, and only pressing its positive button sends
        // addBlackStaus.
        Touch.tap(block);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HallFakeApi.await(() -> !api.to("/tcmsg/tim/addBlackStaus").isEmpty());
        // settle lets the 已拉黑 reply be handled so the rows can swap before the assertions.
        HallFakeApi.settle();

        // The blocked uid travels as dstuid and must match the 9201 the page was opened with.
        assertEquals("9201", api.find("/tcmsg/tim/addBlackStaus").params.get("dstuid"));
        assertFalse(page.isFinishing());
        assertTrue(page.findViewById(R.id.ll_unblock).isShown());
        assertFalse(block.isShown());
    }
}
