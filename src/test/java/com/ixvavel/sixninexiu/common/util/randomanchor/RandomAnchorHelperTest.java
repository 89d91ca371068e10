package com.ixvavel.sixninexiu.common.util.randomanchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J19: at start-up (SplashActivity) the app fetches the recommended room that MainTabActivity later enters. */
@RunWith(RobolectricTestRunner.class)
public class RandomAnchorHelperTest {

    private static final String PATH = "/v2/main/getStartupRecommendRoom";

    @Test
    public void startupRequestKeepsTheRecommendedRoom() throws Exception {
        AppGlobals.deviceId = "dev-1";
        HallFakeApi api = HallFakeApi.install()
                .reply(PATH, "{\"code\":200,\"data\":{\"rid\":\"777\",\"uid\":\"7\",\"nickname\":\"lucky\"}}");

        RandomAnchorHelper.anchorInfo = null;
        new RandomAnchorHelper().requestRandomAnchor();
        HallFakeApi.await(() -> RandomAnchorHelper.anchorInfo != null);

        String sent = api.requestsTo(PATH).get(0);
        assertTrue(sent, sent.contains("ch=dev-1"));
        assertEquals("777", RandomAnchorHelper.anchorInfo.getRid());
    }

    @Test
    public void aRefusedAnswerKeepsTheEarlierRoom() throws Exception {
        HallFakeApi.install().reply(PATH, "{\"code\":200,\"data\":{\"rid\":\"777\"}}");
        RandomAnchorHelper.anchorInfo = null;
        new RandomAnchorHelper().requestRandomAnchor();
        HallFakeApi.await(() -> RandomAnchorHelper.anchorInfo != null);

        HallFakeApi.install().reply(PATH, "{\"code\":500,\"data\":{\"rid\":\"888\"}}");
        new RandomAnchorHelper().requestRandomAnchor();
        HallFakeApi.settle();

        assertEquals("777", RandomAnchorHelper.anchorInfo.getRid());
    }
}
