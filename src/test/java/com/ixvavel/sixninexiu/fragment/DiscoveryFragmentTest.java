package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J72 dynamic square feed: paging on from the last dynamic shown, and the empty state after a failed load. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    private static String page(long... ids) {
        StringBuilder data = new StringBuilder();
        for (long id : ids) {
            data.append(data.length() == 0 ? "" : ",").append("{\"dynamicid\":").append(id)
                    .append(",\"report_time\":").append(id * 10).append(",\"type\":1,\"content\":\"d").append(id).append("\",\"age\":\"20\",\"info\":{\"uid\":\"9\"}}");
        }
        return "{\"code\":200,\"message\":\"\",\"data\":[" + data + "]}";
    }

    private static DiscoveryFragment openFeed() {
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", DiscoveryFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoveryFragment) return (DiscoveryFragment) f;
        }
        throw new AssertionError("no feed page");
    }

    @Test
    public void loadMoreAsksForTheNextPageAfterTheLastDynamicShown() {
        HallFakeApi api = HallFakeApi.install().reply("/dynamic/dynamic/getHallList", page(501, 502));
        DiscoveryFragment feed = openFeed();
        HallFakeApi.await(() -> feed.getAdapter().getItemCount() == 2);
        SmartRefreshLayout refresh = feed.requireView().findViewById(R.id.refresh_layout);

        api.reply("/dynamic/dynamic/getHallList", page(503));
        feed.onLoadMore(refresh);
        HallFakeApi.await(() -> feed.getAdapter().getItemCount() == 3);
        api.reply("/dynamic/dynamic/getHallList", page());
        feed.onLoadMore(refresh);
        HallFakeApi.await(() -> api.to("/dynamic/dynamic/getHallList").size() == 3);
        HallFakeApi.settle();

        List<HallFakeApi.Sent> sent = api.to("/dynamic/dynamic/getHallList");
        assertEquals("0", sent.get(0).params.get("page"));
        assertEquals("1", sent.get(1).params.get("page"));
        assertEquals("502", sent.get(1).params.get("dynamicId"));
        assertEquals("5020", sent.get(1).params.get("report_time"));
        assertEquals("2", sent.get(2).params.get("page"));
        assertEquals("503", sent.get(2).params.get("dynamicId"));
        assertEquals(3, feed.getAdapter().getItemCount());
    }

    @Test
    public void failedFirstLoadShowsTheEmptyFeedPictureAndText() {
        HallFakeApi.install().reply("/dynamic/dynamic/getHallList", "{\"code\":500,\"message\":\"busy\"}");
        DiscoveryFragment feed = openFeed();
        StateView state = feed.requireView().findViewById(R.id.sv_state_view);
        TextView message = findText(state);
        HallFakeApi.await(() -> message.getVisibility() == View.VISIBLE);

        assertEquals(0, feed.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("暂无动态", message.getText().toString());
        assertNotNull(message.getCompoundDrawables()[1]); // the empty-box picture above the text
    }

    private static TextView findText(StateView state) {
        for (int i = 0; i < state.getChildCount(); i++) {
            if (state.getChildAt(i) instanceof TextView) return (TextView) state.getChildAt(i);
        }
        throw new AssertionError("state view shows no text");
    }
}
