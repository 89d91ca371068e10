package com.ixvavel.sixninexiu.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.tencent.imsdk.v2.V2TIMManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A friend's page: a friend that the friend requests page's friend list brought shows there from the device when their info cannot be fetched. */
@RunWith(RobolectricTestRunner.class)
public class FriendInfoFragmentTest {

    @Test
    public void aListedFriendShowsOnTheirPageWithoutTheServer() {
        HallFakeApi api = HallFakeApi.install().reply("/tcmsg/tim/getUserSig", "{\"code\":200,\"data\":{\"imUserSig\":\"sig\"}}")
                .reply("/tcmsg/tim/getfriendlist", "{\"code\":200,\"data\":{\"friendInfoList\":["
                + "{\"uid\":\"9201\",\"nickname\":\"小鹿\",\"remark_name\":\"鹿鹿\"},{\"uid\":\"9202\",\"nickname\":\"小熊\"}]}}");
        ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        UserBase me = new UserBase(7001L, "Tom");
        me.setToken("tk-7001");
        UserSessionManager.getInstance().saveUser(me, "tk-7001", "", "");
        assertTrue(HallFakeApi.await(() -> "7001".equals(V2TIMManager.getInstance().getLoginUser())));
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(V2TIMManager.getMessageManager().createCustomMessage(
                "{\"user\":{\"id\":\"9203\",\"name\":\"u9203\"}}".getBytes()), "200000", "200000", null);
        Intent requests = new Intent(AppGlobals.appContext, SubPageActivity.class);
        requests.putExtra("CLASSFRAMENT", AddFriendsFragment.class);
        Robolectric.buildActivity(SubPageActivity.class, requests).setup();
        assertTrue(HallFakeApi.await(() -> !api.to("/tcmsg/tim/getfriendlist").isEmpty()));
        HallFakeApi.settle();

        Intent info = new Intent(AppGlobals.appContext, SubPageActivity.class);
        info.putExtra("CLASSFRAMENT", FriendInfoFragment.class);
        info.putExtra("uid", "9201");
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, info).setup().get();
        HallFakeApi.settle();

        assertEquals("鹿鹿", ((TextView) page.findViewById(R.id.friend_name)).getText().toString());
    }
}
