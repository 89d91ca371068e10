/*
 * Drives FansListFragment inside SubPageActivity for the logged-in user's own uid, with the fans
 * list endpoint faked. One test feeds a single fan and checks the request parameters, the page
 * title, and the row's nickname and mutual-follow label. The other feeds null data and checks that
 * the StateView shows the empty tip. AppGlobals.currentUser is static state shared across tests,
 * set at the start of each test and cleared after each one.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.view.StateView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的 → 粉丝 opens FansListFragment in SubPageActivity with the user's uid; it lists the fans. */
@RunWith(RobolectricTestRunner.class)
public class FansListFragmentTest {

    /**
     * Runs after every test so a logged-in user does not leak into later tests that run in the
     * same JVM.
     */
    @After
    public void logout() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void ownFansListShowsFansWithTheirFollowState() throws Exception {
        UserBase me = new UserBase();
        me.setUid(100);
        // The global user's uid equals the "uid" extra passed below, which is the own-list case
        // whose title is asserted as "我的粉丝".
        AppGlobals.currentUser = me;
        // The single fan has isfollow 2, and the row is expected to show that as "互相关注".
        HallFakeApi net = HallFakeApi.install().reply("/dynamic/videoshort/getFansList",
                "{\"code\":200,\"data\":[{\"uid\":\"8\",\"nickname\":\"阿宝\",\"isfollow\":2,\"wealthlevel\":\"1\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FansListFragment.class);
        intent.putExtra("uid", "100");
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.attention_list);
        assertTrue(HallFakeApi.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // The request is looked up by its full URL including the host, so the host here must match
        // the base URL the fake serves.
        String sent = net.sent("https://api.example/dynamic/videoshort/getFansList");
        assertNotNull(sent);
        // The first load must ask for page 0 of type 1 for uid 100; passing sent as the message
        // prints the real query when the check fails.
        assertTrue(sent, sent.contains("uid=100") && sent.contains("page=0") && sent.contains("type=1"));
        assertEquals("我的粉丝", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Measuring and laying out the list at 1080 by 1920 forces it to create row views, since
        // getChildAt(0) would otherwise have nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("阿宝", ((TextView) row.findViewById(R.id.anthor_name)).getText().toString());
        assertEquals("互相关注", ((TextView) row.findViewById(R.id.tv_attention_status)).getText().toString());
    }

    @Test
    public void ownFansListWithNoFansShowsTheEmptyTip() throws Exception {
        UserBase me = new UserBase();
        me.setUid(100);
        AppGlobals.currentUser = me;
        // The empty case is a null data field rather than an empty array; the page must still show
        // its empty tip.
        HallFakeApi.install().reply("/dynamic/videoshort/getFansList", "{\"code\":200,\"data\":null}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FansListFragment.class);
        intent.putExtra("uid", "100");
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();

        // The state view's id comes from the R class of the com.ixvavel.xjj package, not from this
        // app's R.
        StateView state = activity.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        assertTrue(HallFakeApi.await(() -> state.getVisibility() == View.VISIBLE));
        // Child 1 of the StateView is the text view that carries the tip.
        assertEquals("暂时没有粉丝", ((TextView) state.getChildAt(1)).getText().toString());
    }
}
