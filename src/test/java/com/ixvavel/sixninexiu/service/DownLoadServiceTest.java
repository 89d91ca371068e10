/*
 * Starts DownLoadService under Robolectric with HallFakeApi replies and waits until the service
 * has stopped itself, then checks the giftversion stored in the "gift_version" preferences and the
 * requests recorded per path. A remote version above the stored one loads the gift list with type
 * 1 and the car resources, then stores the new version; an equal version stops without loading. An
 * isReload intent skips the version check, deletes cached gift images from the zip dir and loads
 * both lists.
 */
package com.ixvavel.sixninexiu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A newer remote resource version reloads the gift and car lists and then stores that version. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadServiceTest {

    /**
     * Reads the same preference file and key that the service writes the version to.
     */
    private static SharedPreferences versions() {
        return AppGlobals.appContext.getSharedPreferences("gift_version", Context.MODE_PRIVATE);
    }

    @Test
    public void newerVersionLoadsGiftAndCarListsThenStoresIt() throws Exception {
        // The remote version is 7 against the default of 0, so the lists must be reloaded.
        HallFakeApi api = HallFakeApi.install()
                .reply("/common/resourceversion", "{\"code\":200,\"data\":7}")
                .reply("/index.php/common/getgiftlist", "{\"code\":200,\"data\":[]}")
                .reply("/index.php/common/getresource", "{\"code\":200,\"data\":{\"carlist\":[]}}");
        DownLoadService service = Robolectric.buildService(DownLoadService.class,
                new Intent(AppGlobals.appContext, DownLoadService.class)).create().startCommand(0, 1).get();

        // Both conditions are waited for because the version may be stored before the service
        // stops itself.
        HallFakeApi.await(() -> versions().getLong("giftversion", 0L) == 7L && shadowOf(service).isStoppedBySelf());

        assertEquals(7L, versions().getLong("giftversion", 0L));
        assertEquals("1", api.to("/index.php/common/getgiftlist").get(0).params.get("type"));
        assertEquals(1, api.to("/index.php/common/getresource").size());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void sameVersionStopsWithoutLoadingLists() throws Exception {
        // commit writes synchronously, so the stored 7 is in place before the service reads it.
        versions().edit().putLong("giftversion", 7L).commit();
        HallFakeApi api = HallFakeApi.install().reply("/common/resourceversion", "{\"code\":200,\"data\":7}");
        DownLoadService service = Robolectric.buildService(DownLoadService.class,
                new Intent(AppGlobals.appContext, DownLoadService.class)).create().startCommand(0, 1).get();

        HallFakeApi.await(() -> shadowOf(service).isStoppedBySelf());

        assertTrue(shadowOf(service).isStoppedBySelf());
        // Stopping without a getgiftlist request shows that equal versions skip the reload.
        assertTrue(api.to("/index.php/common/getgiftlist").isEmpty());
    }

    @Test
    public void reloadWithCachedImagesClearsThemAndReloadsTheGiftList() throws Exception {
        File zipDir = AppUtils.getZipDir(AppGlobals.appContext);
        File oldImage = new File(zipDir, "mgift12_3.png");
        // createNewFile returns false if the file is left from an earlier run, so an existing file
        // is also accepted.
        assertTrue(oldImage.createNewFile() || oldImage.exists());
        HallFakeApi api = HallFakeApi.install()
                .reply("/index.php/common/getgiftlist", "{\"code\":200,\"data\":[]}")
                .reply("/index.php/common/getresource", "{\"code\":200,\"data\":{\"carlist\":[]}}");
        Intent reload = new Intent(AppGlobals.appContext, DownLoadService.class).putExtra("isReload", true);

        DownLoadService service = Robolectric.buildService(DownLoadService.class, reload).create().startCommand(0, 1).get();
        HallFakeApi.await(() -> shadowOf(service).isStoppedBySelf());

        assertFalse(oldImage.exists());
        // A reload must not ask for the resource version at all.
        assertTrue(api.to("/common/resourceversion").isEmpty());
        assertEquals(1, api.to("/index.php/common/getgiftlist").size());
        assertEquals(1, api.to("/index.php/common/getresource").size());
    }
}
