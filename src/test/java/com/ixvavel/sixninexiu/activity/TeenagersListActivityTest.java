package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J124: in teen mode the app opens the teen anchor list, filled from the teen channel tag (3). */
@RunWith(RobolectricTestRunner.class)
public class TeenagersListActivityTest {

    @Test
    public void listsTheTeenChannelAnchorsTwoPerRow() throws Exception {
        HallFakeApi api = HallFakeApi.install().reply("tag=3&page=0",
                "{\"code\":200,\"data\":[{\"rid\":\"11\",\"uid\":\"11\",\"nickname\":\"teen1\"},"
                        + "{\"rid\":\"12\",\"uid\":\"12\",\"nickname\":\"teen2\"},"
                        + "{\"rid\":\"13\",\"uid\":\"13\",\"nickname\":\"teen3\"}]}")
                .reply("tag=3&page=1", "{\"code\":200,\"data\":[]}");
        TeenagersListActivity activity = Robolectric.buildActivity(TeenagersListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // The list, shown in full in its refresh layout, asks for page 1 at once; the empty page ends loading.
        HallFakeApi.await(() -> api.to("/channel/main/channelTag").size() == 2);
        HallFakeApi.settle();

        HallFakeApi.Sent sent = api.to("/channel/main/channelTag").get(0);
        assertEquals("3", sent.params.get("tag"));
        assertEquals("0", sent.params.get("page"));
        assertEquals(2, list.getAdapter().getCount());
        TextView second = list.getAdapter().getView(0, null, list).findViewById(R.id.item_right)
                .findViewById(R.id.anchor_name);
        assertEquals("teen2", second.getText().toString());
    }
}
