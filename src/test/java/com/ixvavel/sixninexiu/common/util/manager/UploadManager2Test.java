/*
 * Checks that turning the stealth setting on sends the logged-in user's uid with
 * enter_room_location=1 and stores the setting in ConfigPrefs. It then checks that a later refused
 * change leaves the stored value as it was and shows the server's message as a toast. Each step
 * installs a fresh fake API, so the second reply replaces the first.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The hide-location (stealth) setting is stored only once the server accepts it. */
@RunWith(RobolectricTestRunner.class)
public class UploadManager2Test {

    @Test
    public void stealthSettingIsStoredOnlyWhenAccepted() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1014);
        user.setToken("tok");
        // The request's uid parameter is taken from this global user, which is why uid=1014 is
        // expected in the sent body.
        AppGlobals.currentUser = user;
        HallFakeApi net = HallFakeApi.install()
                .reply("/userSetting/setStealthSetting", "{\"code\":200,\"message\":\"\"}");

        UploadManager2.getInstance().setStealthSetting(true);
        HallFakeApi.settle();

        assertTrue(net.sent("/userSetting/setStealthSetting").contains("enter_room_location=1"));
        assertTrue(net.sent("/userSetting/setStealthSetting").contains("uid=1014"));
        assertTrue(ConfigPrefs.getInstance().isLiveEnterRoomAddressStatus1());

        HallFakeApi.install().reply("/userSetting/setStealthSetting", "{\"code\":4003,\"message\":\"设置太频繁\"}");
        UploadManager2.getInstance().setStealthSetting(false);
        HallFakeApi.settle();

        // Code 4003 refuses the change to false, so the flag stored by the first call still reads
        // true.
        assertTrue(ConfigPrefs.getInstance().isLiveEnterRoomAddressStatus1());
        assertEquals("设置太频繁", ShadowToast.getTextOfLatestToast());
    }
}
