package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A hall tag tab asks for its tag's live rooms and lays them out in the live grid. */
@RunWith(RobolectricTestRunner.class)
public class LiveTabChildFragmentTest {

    private static String rooms(int n) {
        StringBuilder s = new StringBuilder("{\"code\":200,\"data\":[");
        for (int i = 1; i <= n; i++) {
            s.append(i > 1 ? "," : "").append("{\"rid\":\"").append(i).append("\",\"uid\":\"").append(i)
                    .append("\",\"nickname\":\"tab").append(i).append("\"}");
        }
        return s.append("]}").toString();
    }

    @Test
    public void tagTabListsItsRooms() throws Exception {
        HallFakeApi api = HallFakeApi.install()
                .reply("/channel/main/ad", "{\"code\":200,\"data\":[]}")
                .reply("/channel/main/channelTag", rooms(5));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveTabChildFragment tab = LiveTabChildFragment.Companion.newInstance("17", 17, "才艺", 1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        HallFakeApi.await(() -> tab.getTabDataList().size() == 5);

        String sent = api.requestsTo("/channel/main/channelTag").get(0);
        assertTrue(sent, sent.contains("tag=17") && sent.contains("page=0"));
        assertEquals("tab1", tab.getTabDataList().get(0).getNickname());
        // The first item holds two rooms, each later item one: 5 rooms give 4 items.
        assertEquals(4, tab.getTabChildAdapter().getItemCount());
        assertEquals(0, api.requestsTo("/v2/main/getUseCardRoom").size()); // card rooms only on tabs 2 and 3
    }

    /** On tab 2 the card-room request fails; the tag's rooms stay listed. */
    @Test
    public void aFailedCardRoomRequestKeepsTheTagsRooms() throws Exception {
        HallFakeApi api = HallFakeApi.install()
                .reply("/channel/main/ad", "{\"code\":200,\"data\":[]}")
                .reply("/channel/main/channelTag", rooms(5)); // nothing answers the card rooms: that request fails
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveTabChildFragment tab = LiveTabChildFragment.Companion.newInstance("2", 2, "热门", 0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertTrue(HallFakeApi.await(() -> api.requestsTo("/v2/main/getUseCardRoom").size() == 1));
        HallFakeApi.settle();

        assertEquals(5, tab.getTabDataList().size());
        assertEquals("tab1", tab.getTabDataList().get(0).getNickname());
        assertEquals(4, tab.getTabChildAdapter().getItemCount());
    }
}
