package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J101: live-start reminder settings (NotifySettingFragment) list the anchors whose start the user subscribed to. */
@RunWith(RobolectricTestRunner.class)
public class NotifySettingFragmentTest {

    private static SubPageActivity open() {
        return Robolectric.buildActivity(SubPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                        .putExtra("CLASSFRAMENT", NotifySettingFragment.class)).setup().get();
    }

    @Test
    public void subscribedAnchorsAreListed() throws Exception {
        HallFakeApi net = HallFakeApi.install().reply("/user/getPushSubscribeList",
                "{\"code\":200,\"message\":\"\",\"data\":[{\"uid\":\"9\",\"nickname\":\"星星\",\"publicnotice\":\"每晚八点\"}]}");
        SubPageActivity activity = open();

        ListView list = activity.findViewById(com.ixvavel.xjj.R.id.listview);
        assertTrue(HallFakeApi.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        String sent = net.sent("https://api.liveapp.example/user/getPushSubscribeList");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("page=0"));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("星星", ((TextView) row.findViewById(com.ixvavel.xjj.R.id.anchor_name)).getText().toString());
        assertEquals("每晚八点", ((TextView) row.findViewById(R.id.anthor_notice)).getText().toString());
    }

    @Test
    public void noSubscriptionShowsTheNoDataView() throws Exception {
        HallFakeApi.install().reply("/user/getPushSubscribeList", "{\"code\":200,\"message\":\"\",\"data\":[]}");
        SubPageActivity activity = open();

        View noData = activity.findViewById(R.id.tv_nodata);
        assertTrue(HallFakeApi.await(() -> noData.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout).getVisibility());
    }
}
