/*
 * Starts DownLoadSpecialService with a faked getPkPunishEffects reply and waits until AppConfig
 * holds the raw reply string as the stored effects data. The effects data is cleared before and
 * after the test because AppConfig.getInstance keeps it between tests.
 */
package com.ixvavel.sixninexiu.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starting the effects service fetches the PK punishment/gift sticker list and keeps it for the next start. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadSpecialServiceTest {

    @Test
    public void fetchedStickerListIsStored() throws Exception {
        // Clearing first stops a value left by another test from satisfying the wait below.
        AppConfig.getInstance().setArEffectDts("");
        String reply = "{\"code\":200,\"data\":{\"punishList\":[],\"giftList\":[]}}";
        HallFakeApi api = HallFakeApi.install().reply("/common/getPkPunishEffects", reply);

        Robolectric.buildService(DownLoadSpecialService.class,
                new Intent(AppGlobals.appContext, DownLoadSpecialService.class)).create().startCommand(0, 1);
        // The whole reply text, not only its data part, is expected to be kept.
        HallFakeApi.await(() -> reply.equals(AppConfig.getInstance().getArEffectDts()));

        assertEquals(1, api.to("/common/getPkPunishEffects").size());
        assertEquals(reply, AppConfig.getInstance().getArEffectDts());
        AppConfig.getInstance().setArEffectDts("");
    }
}
