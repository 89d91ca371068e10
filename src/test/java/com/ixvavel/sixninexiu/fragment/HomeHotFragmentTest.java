package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import com.ixvavel.sixninexiu.bean.HomeInfo;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J13: the hall's hot page (tag 103) joins the main list, card rooms and banners, and lists recommended then hot rooms. */
@RunWith(RobolectricTestRunner.class)
public class HomeHotFragmentTest {

    private static String anchors(String prefix, int n) {
        StringBuilder s = new StringBuilder("[");
        for (int i = 1; i <= n; i++) {
            s.append(i > 1 ? "," : "").append("{\"rid\":\"").append(prefix).append(i).append("\",\"uid\":\"")
                    .append(prefix).append(i).append("\",\"nickname\":\"").append(prefix).append(i).append("\"}");
        }
        return s.append("]").toString();
    }

    @Test
    public void listsRecommendedThenHotRooms() throws Exception {
        HallFakeApi api = HallFakeApi.install()
                .reply("/v2/main", "{\"code\":200,\"data\":{\"recommend\":" + anchors("r", 2) + ",\"hot\":" + anchors("h", 3) + "}}")
                .reply("/v2/main/getUseCardRoom", "{\"code\":200,\"data\":{\"useCardRoom\":[]}}")
                .reply("/channel/main/ad", "{\"code\":200,\"data\":[]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeHotFragment hot = new HomeHotFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        HallFakeApi.await(() -> hot.getAdapter().getData().size() == 5);

        assertEquals(1, api.requestsTo("/v2/main?").size());
        assertEquals(5, hot.getAdapter().getData().size());
        Set<String> first = new HashSet<>();
        Set<String> rest = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            String name = ((HomeInfo) hot.getAdapter().getData().get(i)).getAnchorInfo().getNickname();
            (i < 2 ? first : rest).add(name);
        }
        // Each list is shuffled, but recommended rooms come before hot ones.
        assertEquals(new HashSet<>(Arrays.asList("r1", "r2")), first);
        assertEquals(new HashSet<>(Arrays.asList("h1", "h2", "h3")), rest);
    }
}
