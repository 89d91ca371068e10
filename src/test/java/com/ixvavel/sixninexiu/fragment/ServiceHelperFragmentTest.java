/*
 * Opens ServiceHelperFragment in SubPageActivity and drives its WebView help page and the JsBridge
 * registered as myFun. One test checks that the loaded URL carries the token and that the call
 * button's dialog lists both hotlines from getRecruitQQ. Two upload tests call getUploadImg on the
 * bridge and pick 拍照 or 相册 from the menu dialog. They then check the toast, the MediaStore rows or
 * the loading dialog. Another test fires onPageFinished for a problem page and taps its turn row,
 * and @After clears AppGlobals.currentUser.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.ImagePicker;
import com.ixvavel.sixninexiu.common.util.JsBridge;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 我的 → 帮助 opens ServiceHelperFragment: the help page with the user's token, and the hotline numbers from the server. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHelperFragmentTest {

    /**
     * Clears the static user so that uid 55 does not carry over into other tests.
     */
    @After
    public void logout() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void helpPageCarriesTheTokenAndTheCallButtonOffersBothHotlines() throws Exception {
        // The token tk55 set here must appear in the URL the WebView loads.
        UserBase me = new UserBase();
        me.setUid(55);
        me.setToken("tk55");
        AppGlobals.currentUser = me;
        // The two entries are kept in order: the first fills tv_first as 客服电话 and the second fills
        // tv_second as 未成年人专线, so the server titles do not reach the dialog.
        HallFakeApi net = HallFakeApi.install().reply("/common/getRecruitQQ",
                "{\"code\":200,\"data\":[{\"title\":\"客服热线\",\"phone\":\"400-100\"},{\"title\":\"未成年专线\",\"phone\":\"400-200\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();

        assertEquals("客服中心", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        WebView web = activity.findViewById(R.id.helperservice_web);
        // The URL is also the failure message, and only the prefix up to the token is checked.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl()
                .startsWith("https://www.liveapp.example/mobileapp/mobile_customer/index?token=tk55"));
        // The fragment sits in fl_sub_page_container, and its agentInfo becomes non-null once the
        // hotline reply has been parsed.
        ServiceHelperFragment fragment = (ServiceHelperFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container);
        assertTrue(HallFakeApi.await(() -> fragment.agentInfo != null));
        assertNotNull(net.sent("https://api.liveapp.example/common/getRecruitQQ"));

        // The click must open the dialog at once, so getLatestDialog returns it without any
        // idling.
        activity.findViewById(R.id.helperservice_onservciecall).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("客服电话：400-100", ((TextView) dialog.findViewById(R.id.tv_first)).getText().toString());
        assertEquals("未成年人专线：400-200", ((TextView) dialog.findViewById(R.id.tv_second)).getText().toString());
    }

    /** The page's photo upload, 拍照 on a device with no camera app: a toast, and no empty photo left behind. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void takingAPhotoWithNoCameraAppSaysSoAndLeavesNoEmptyPhoto() throws Exception {
        UserBase me = new UserBase();
        me.setUid(55);
        me.setToken("tk55");
        AppGlobals.currentUser = me;
        HallFakeApi.install().reply("/common/getRecruitQQ",
                "{\"code\":200,\"data\":[{\"title\":\"客服热线\",\"phone\":\"400-100\"},{\"title\":\"未成年专线\",\"phone\":\"400-200\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        // Both permissions are granted after setup but before the bridge call, so they hold when a
        // menu row is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // External storage is reported as mounted so the photo path can be created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app takes the camera intent

        WebView web = activity.findViewById(R.id.helperservice_web);
        ((JsBridge) shadowOf(web).getJavascriptInterface("myFun")).getUploadImg("https://www.liveapp.example/upload");
        // getUploadImg shows a dialog whose shop_pop_listview holds the choices: row 0 is 拍照 and
        // row 1 is 相册.
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.shop_pop_listview);
        // Idling first lets the ListView lay out its children before getChildAt is called.
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tap(menu.getChildAt(0)); // 拍照
        // Idling for one second runs the steps posted after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("无法打开相机", ShadowToast.getTextOfLatestToast());
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // One MediaStore insert for the planned photo and one delete under the external images URI
        // mean the row created for it is removed once the camera cannot start.
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals(1, resolver.getDeletedUris().size());
        assertTrue(resolver.getDeletedUris().get(0).toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
    }

    /** A help page whose id comes last opens, and its 有用 button can be tapped. */
    @Test
    public void aHelpPageWithItsIdLastOpensAndTakesAVote() throws Exception {
        HallFakeApi.install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.helperservice_web);

        // The URL ends with id=7, so the id is the last query parameter. onPageFinished is called
        // on the client directly, with no real load.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.liveapp.example/mobileapp/mobile_customer/problemText?id=7");
        // The turn row must then show detailsservice_ll_bottom, which holds the 有用 button.
        activity.findViewById(R.id.helperservice_ll_turn).performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.detailsservice_ll_bottom).getVisibility());
    }

    /** A photo picked through 相册 and cropped into a file that is no image: the upload ends with its failure toast. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aCroppedPhotoThatIsNoImageEndsTheUploadWithAFailure() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a file that is no picture decodes to null, as on a device
        HallFakeApi.install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        // Only the storage permission is granted, because this test takes the 相册 path rather than
        // the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        WebView web = activity.findViewById(R.id.helperservice_web);
        ((JsBridge) shadowOf(web).getJavascriptInterface("myFun")).getUploadImg("https://www.liveapp.example/upload");
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.shop_pop_listview);
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tap(menu.getChildAt(1)); // 相册
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first intent started for result is the gallery pick, and the result hands back a
        // media URI with id 7 as the chosen image.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The pick result starts a crop for result, and the test reads its output location from
        // ImagePicker.cropOutputUri.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        File cropped = new File(ImagePicker.getInstance().cropOutputUri.getPath());
        // The parent directory is created so that Files.write can put non-image bytes where the
        // crop output is expected.
        cropped.getParentFile().mkdirs();
        Files.write(cropped.toPath(), "no picture".getBytes(StandardCharsets.UTF_8));
        // The crop result carries no data, so the test relies on the file written above at
        // cropOutputUri being the one the upload reads.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The latest dialog right after the crop result is taken as the loading dialog, and it
        // must be closed by the time the failure toast appears.
        Dialog loading = ShadowDialog.getLatestDialog();

        assertTrue(HallFakeApi.await(() -> "网络异常，请重试".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(loading.isShowing());
    }
}
