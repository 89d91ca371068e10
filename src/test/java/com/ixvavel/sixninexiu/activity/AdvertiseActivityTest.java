package com.ixvavel.sixninexiu.activity;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Anchor results page (J58): 我的 itemMyRoom/itemEarnWelath open the anchor's live results web page in AdvertiseActivity. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseActivityTest {

    @Test
    public void anchorResultsPageLoadsWithItsTitleAndNoShareButton() {
        // The intent PersonalCenterFragment builds for an anchor.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertiseActivity.class);
        intent.putExtra("url", "https://www.liveshow.example/mobileapp/mobile_result/mylive?uid=7001&token=tk-7001");
        intent.putExtra("advertiseMentTitle", "我的直播");
        intent.putExtra("noShare", true);

        AdvertiseActivity page = Robolectric.buildActivity(AdvertiseActivity.class, intent).create().start().postCreate(null).get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("我的直播", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.iv_share_button).getVisibility());
        WebView web = page.findViewById(com.ixvavel.xjj.R.id.advertise_detail_content);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertNotNull(loaded);
        assertTrue(loaded, loaded.contains("/mobileapp/mobile_result/mylive?uid=7001&token=tk-7001"));
    }
}
