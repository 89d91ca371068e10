/*
 * Covers the launcher splash under Robolectric. It checks which screen the splash starts once its
 * wait runs out, which services it starts, and how a cached ad is shown and followed. Every test
 * installs a synchronous fake API with empty default replies. The saved ad JSON is cleared after
 * each test so an ad cannot leak into the next one. startAndWait collects the next activity from
 * before or after the timed wait. showTheCachedAd writes an ad whose time window contains now,
 * plus a matching file in the ad cache, before starting the splash.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.download.SplashVideoDownloadManager;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.ixvavel.sixninexiu.service.DownLoadService;
import com.ixvavel.sixninexiu.service.DownLoadSpecialService;
import com.zhongrun.zalvotia_base.utils.AppPaths;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The launcher splash waits out its display time, then routes to login or to the main tabs;
 * a cached ad shows with its skip countdown and a tap opens its target. It starts the
 * resource downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private HallFakeApi api;

    @Before
    public void setUp() {
        // Shared by all tests: unlisted paths get an empty body, and
        // aSavedUserGoesToTheMainTabsAndLogsInToIm reads the requests it recorded.
        api = HallFakeApi.install().otherwise("").synchronous();
    }

    @After
    public void forgetTheAds() {
        // An empty ad JSON leaves no ad for the next test's splash.
        AppConfig.getInstance().saveSplashAdJson("");
    }

    /**
     * Starts the splash and runs its posted work, then advances the main looper clock by millis.
     * An activity started before the wait wins over one started after, because the splash may
     * route at once. Either way the splash must be finishing by the end. Callers pass 3500 ms so a
     * route that waits out the display time is also caught.
     */
    private Intent startAndWait(long millis) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent early = shadowOf(splash).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return early != null ? early : next;
    }

    @Test
    public void withoutAUserTheSplashStartsTheDownloadsAndOpensTheLoginEntry() {
        AppGlobals.currentUser = null;
        Intent next = startAndWait(3500);
        assertEquals(LoginEntryActivity.class.getName(), next.getComponent().getClassName());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The two download services start in this order: DownLoadService first, then
        // DownLoadSpecialService.
        assertEquals(DownLoadService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(DownLoadSpecialService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aCachedAdShowsAndItsTapOpensItsTarget() throws Exception {
        SplashActivity splash = showTheCachedAd("https://img.example/ad/spring_07.png", "spring_07");

        // A click on the ad image opens MainTabActivity with the ad's link_url in the bundle
        // extra, and the splash finishes.
        splash.findViewById(R.id.iv_splash).performClick();
        Intent target = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("https://www.example/act/7", target.getBundleExtra("bundle").getString("url"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aCachedAdWhoseFileNameHasNoDotStillShows() throws Exception {
        // A cached name with no extension must still be found. The assertions inside
        // showTheCachedAd are the whole check.
        showTheCachedAd("https://img.example/ad/summer_08", "summer_08");
    }

    /** A logged-in user, an ad of the picture picUrl saved with its file cached under cachedName: the splash shows it with its skip count. */
    private static SplashActivity showTheCachedAd(String picUrl, String cachedName) throws Exception {
        UserSessionManager.getInstance();
        UserBase user = new UserBase();
        user.setUid(5006);
        user.setToken("tk6");
        AppGlobals.currentUser = user;
        // Times are in seconds. stime is one minute ago and etime is one hour ahead, so now falls
        // inside the ad's window.
        long now = System.currentTimeMillis() / 1000;
        AppConfig.getInstance().saveSplashAdJson("{\"code\":200,\"data\":[{\"id\":\"ad7\",\"ad_type\":\"1\","
                + "\"resource_type\":\"1\",\"pic_url\":\"" + picUrl + "\",\"title\":\"春节\","
                + "\"link_url\":\"https://www.example/act/7\",\"down_time\":\"5\",\"stime\":\"" + (now - 60)
                + "\",\"etime\":\"" + (now + 3600) + "\"}]}");
        AppPaths.getInstance().init(AppGlobals.appContext);
        File picture = new File(SplashVideoDownloadManager.Companion.getInstance().getCacheDir(), cachedName);
        // The file only has to exist under the cache dir with the cached name; the shown ad is
        // checked by its skip label, not its pixels.
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        // Records the cached name in AppConfig under the same name the file was written with.
        AppConfig.getInstance().markSplashVideoPlayed(cachedName);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView skip = splash.findViewById(R.id.tv_adver_into);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // down_time 5 from the saved JSON appears as the starting skip count.
        assertEquals("跳过 5", skip.getText().toString());
        return splash;
    }

    @Test
    public void aSavedUserGoesToTheMainTabsAndLogsInToIm() {
        UserSessionManager.getInstance();
        UserBase user = new UserBase();
        user.setUid(5005);
        user.setToken("tk5");
        AppGlobals.currentUser = user;
        Intent next = startAndWait(3500);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // The IM login that follows a saved user starts with a GET for the user signature.
        assertEquals("GET", api.find("/tcmsg/tim/getUserSig").method);
    }
}
