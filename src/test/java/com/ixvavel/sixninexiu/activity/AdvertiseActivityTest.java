/*
 * Opens AdvertiseActivity with the intent extras that callers use: url, a title key, and
 * optionally noShare. It checks what the embedded WebView loads and how the page's WebChromeClient
 * and JavaScript bridge behave. Each test reaches the WebView through the com.ixvavel.xjj resource
 * id and drives it through Robolectric's WebView shadow. It covers the file chooser (a picked
 * picture returned across a stop and restart, and a camera intent's output address), and the title
 * set through the "myFun" bridge after a login broadcast. The main looper is idled wherever the
 * page posts work.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** Anchor results page: 我的 itemMyRoom/itemEarnWelath open the anchor's live results web page in AdvertiseActivity. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseActivityTest {

    @Test
    public void anchorResultsPageLoadsWithItsTitleAndNoShareButton() {
        // The intent PersonalCenterFragment builds for an anchor.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertiseActivity.class);
        intent.putExtra("url", "https://www.liveshow.example/mobileapp/mobile_result/mylive?uid=7001&token=tk-7001");
        intent.putExtra("advertiseMentTitle", "我的直播");
        intent.putExtra("noShare", true);

        // Built up to postCreate but not resumed; the looper idle afterwards runs the work the
        // page posted, including the URL load.
        AdvertiseActivity page = Robolectric.buildActivity(AdvertiseActivity.class, intent).create().start().postCreate(null).get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("我的直播", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // noShare true must hide the share button entirely (GONE, not INVISIBLE).
        assertEquals(View.GONE, page.findViewById(R.id.iv_share_button).getVisibility());
        // The WebView's id comes from the com.ixvavel.xjj R class, not the app's own R.
        WebView web = page.findViewById(com.ixvavel.xjj.R.id.advertise_detail_content);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertNotNull(loaded);
        // Only the path and query are checked, so the test still passes if the page adds anything
        // around the URL it was given.
        assertTrue(loaded, loaded.contains("/mobileapp/mobile_result/mylive?uid=7001&token=tk-7001"));
    }

    @Test
    public void aPicturePickedForThePageReachesItWithoutThePageLoadingAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertiseActivity.class);
        intent.putExtra("url", "https://www.liveshow.example/mobileapp/mobile_result/mylive?uid=7001&token=tk-7001");
        intent.putExtra("advertiseMentTitle", "我的直播");
        intent.putExtra("noShare", true);
        ActivityController<AdvertiseActivity> controller = Robolectric.buildActivity(AdvertiseActivity.class, intent).create().start().postCreate(null).resume();
        shadowOf(Looper.getMainLooper()).idle();
        AdvertiseActivity page = controller.get();
        WebView web = page.findViewById(com.ixvavel.xjj.R.id.advertise_detail_content);

        // The page's file input asks for a picture; the chooser opens over the page and returns one.
        Uri[][] given = new Uri[1][];
        // Calls the page's own chrome client as the WebView would; the page is expected to start a
        // chooser for a result.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> given[0] = uris, null);
        // The chooser intent is kept so the result can be delivered back against the same request.
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        // Stop then restart, as happens when the chooser covers the page; the result is delivered
        // after restart and before resume, the order Android uses for onActivityResult.
        controller.pause().stop();
        controller.restart();
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The callback received exactly the picked URI.
        assertEquals("content://media/external/images/media/7", given[0][0].toString());
        // The last load is the endAudio script call rather than the page URL, so returning from
        // the chooser did not reload the page.
        assertEquals("javascript:endAudio()", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theCameraOfferedForThePagesFileInputWritesToAContentAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertiseActivity.class);
        intent.putExtra("url", "https://www.liveshow.example/mobileapp/mobile_result/mylive?uid=7001&token=tk-7001");
        AdvertiseActivity page = Robolectric.buildActivity(AdvertiseActivity.class, intent).setup().get();
        WebView web = page.findViewById(com.ixvavel.xjj.R.id.advertise_detail_content);
        // A resolvable capture activity is registered so the page finds a camera and adds a
        // capture intent to the chooser.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // As on a device, the shared Pictures folder lies in external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The Pictures folder is created so the page has somewhere to put its image file.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();

        // The URIs are ignored here; only the chooser intent the page builds matters.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, null);

        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        // The capture intent is the first of the chooser's EXTRA_INITIAL_INTENTS.
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertTrue(output.toString(), output.getPath().endsWith(".jpg"));
    }

    @Test
    public void afterLoggingInFromThePageItStillSetsItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertiseActivity.class);
        // This page receives its title under the "title" key rather than "advertiseMentTitle".
        intent.putExtra("url", "https://www.liveshow.example/activity/ac2021/20221AnnualEvent/index.html");
        intent.putExtra("title", "2021年度盛典");
        AdvertiseActivity page = Robolectric.buildActivity(AdvertiseActivity.class, intent).setup().get();
        WebView web = page.findViewById(com.ixvavel.xjj.R.id.advertise_detail_content);

        // The page sends the user to log in; the login handler sets the user and tells web pages.
        ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        UserBase me = new UserBase(7001L, "Tom");
        me.setToken("tk-7001");
        UserSessionManager.getInstance().saveUser(me, "tk-7001", "", "");
        // The same broadcast the login handler sends to web pages once a user is set.
        BroadcastHelper.getInstance().sendBroadcast("action_web_login_success", null);
        shadowOf(Looper.getMainLooper()).idle();

        // The bridge registered under "myFun" must still be a WebViewInterface after the login
        // broadcast.
        WebViewInterface bridge = (WebViewInterface) shadowOf(web).getJavascriptInterface("myFun");
        // The user data handed to the page must carry the new token; the failure message shows the
        // data.
        assertTrue(bridge.getUserData(), bridge.getUserData().contains("tk-7001"));
        bridge.setNavTitle("年度盛典投票");
        // Runs what the bridge posted to the main thread, so the title is read only after it has
        // been updated.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("年度盛典投票", ((TextView) page.findViewById(R.id.title)).getText().toString());
    }
}
