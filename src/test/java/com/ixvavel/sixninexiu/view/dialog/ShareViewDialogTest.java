/*
 * Drives the share flow end to end under Robolectric. A canned answer for the rank endpoint is
 * registered first, then the event page is opened in AdvertiseActivity. The page's JavaScript
 * bridge is called directly, as the page script would call it, and the dialog that results is
 * checked against the reply's fields. The main looper is idled after the activity is built and
 * after the bridge call, so posted work runs before the next step looks for its result.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Seasonal PK event: the S13 event page, open in AdvertiseActivity, calls the "myFun" bridge's
 * s13ShareImage; the share dialog asks /activity/activity_2022s13pk/getUserRankInfo and shows the rank card.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareViewDialogTest {

    @Test
    public void eventPageShareShowsTheUsersSeasonRankCard() {
        // Registered before anything runs, so the dialog's request finds a canned answer. The JSON
        // fields map to the views checked below: nickname, rank 12, and the userdan name, points
        // 3456 and star 3.
        HallFakeApi net = HallFakeApi.install().reply("/activity/activity_2022s13pk/getUserRankInfo",
                "{\"code\":200,\"data\":{\"nickname\":\"小鱼\",\"headimage\":\"\",\"rank\":12,"
                        + "\"userdan\":{\"name\":\"王者\",\"points\":3456,\"star\":3}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertiseActivity.class);
        intent.putExtra("url", "https://www.live-show.example/activity/ac2022/s13pk/index.html");
        intent.putExtra("advertiseMentTitle", "S13巅峰赛");
        // The lifecycle stops after postCreate. The assertNotNull below shows the bridge is
        // already registered by then, so resume is not needed.
        AdvertiseActivity page = Robolectric.buildActivity(AdvertiseActivity.class, intent).create().start().postCreate(null).get();
        shadowOf(Looper.getMainLooper()).idle();

        // This id comes from the com.ixvavel.xjj R class rather than com.ixvavel.sixninexiu.R.
        WebView web = page.findViewById(com.ixvavel.xjj.R.id.advertise_detail_content);
        // Robolectric's WebView shadow keeps each object passed to addJavascriptInterface under
        // its name. That lets the Java test fetch the object the page script sees as myFun and
        // call it.
        WebViewInterface bridge = (WebViewInterface) shadowOf(web).getJavascriptInterface("myFun");
        assertNotNull(bridge);
        // Calling s13ShareImage from the test stands in for the page's script; the dialog it leads
        // to shows once the looper runs.
        bridge.s13ShareImage();
        shadowOf(Looper.getMainLooper()).idle();

        // getLatestDialog returns the dialog shown last, so the cast fails if anything opened
        // after the share dialog.
        ShareViewDialog dialog = (ShareViewDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The reply is filled in after the dialog is already showing. Checking the other fields
        // before this wait could see the layout's initial values.
        TextView stars = dialog.findViewById(R.id.share_user_rank_start_num_tv);
        // The badge's star count is the last view the reply fills.
        assertTrue(HallFakeApi.await(() -> "3".contentEquals(stars.getText())));
        // This confirms the dialog really requested the endpoint, so the values below came from
        // the canned reply.
        assertNotNull(net.sent("/activity/activity_2022s13pk/getUserRankInfo"));
        assertEquals("小鱼", ((TextView) dialog.findViewById(R.id.share_user_name)).getText().toString());
        assertEquals("12", ((TextView) dialog.findViewById(R.id.share_user_rank_tv)).getText().toString());
        assertEquals("3456", ((TextView) dialog.findViewById(R.id.share_user_score_tv)).getText().toString());
        assertEquals("王者", ((TextView) dialog.findViewById(R.id.share_user_rank_name_tv)).getText().toString());
        // Filling the star count is not enough: for a star count of 3 the view must also be
        // visible.
        assertEquals(View.VISIBLE, stars.getVisibility());
    }
}
