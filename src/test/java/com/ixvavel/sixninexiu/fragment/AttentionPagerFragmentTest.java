/*
 * Opens AttentionPagerFragment in SubPageActivity with uid 100 and finds the
 * AttentionAnchorListFragment among its child fragments. It checks that a followList request is
 * sent with type 1 and that uid, and that both returned anchors are shown in reply order. It also
 * checks that touching a row opens PersonalInforActivity for that row's uid. The rows are read
 * only after the main looper idles, once the adapter's items have been laid out.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 我的 → 关注 opens AttentionPagerFragment with the user's uid; its anchors tab lists the followed anchors, and a touch on a row opens that profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AttentionPagerFragmentTest {

    @Test
    public void anchorsTabListsTheFollowedAnchors() throws Exception {
        UserBase me = new UserBase();
        me.setUid(100);
        // A logged-in user is set globally, besides the uid passed as an extra below.
        AppGlobals.currentUser = me;
        HallFakeApi net = HallFakeApi.install().reply("/dynamic/videoshort/followList", "{\"code\":200,\"data\":["
                + "{\"uid\":\"8\",\"nickname\":\"阿宝\",\"anchor\":1,\"isfollow\":1},"
                + "{\"uid\":\"9\",\"nickname\":\"小鹿\",\"anchor\":1,\"isfollow\":1}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", AttentionPagerFragment.class);
        // The uid goes in as a string extra, while the profile extra checked at the end is a long.
        intent.putExtra("uid", "100");
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();

        AttentionAnchorListFragment anchors = null;
        // The anchor list lives in the hosted fragment's child manager. If none matched, anchors
        // would stay null and the view lookup below would throw.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof AttentionAnchorListFragment) anchors = (AttentionAnchorListFragment) f;
        }
        RecyclerView list = anchors.requireView().findViewById(R.id.attention_list);
        assertTrue(HallFakeApi.await(() -> list.getAdapter().getItemCount() == 2));
        // Passes if any followList request carries type 1 and uid 100; on failure, the message
        // lists every request sent.
        assertTrue(net.requests.toString(), net.to("/dynamic/videoshort/followList").stream()
                .anyMatch(s -> "1".equals(s.params.get("type")) && "100".equals(s.params.get("uid"))));
        // Idling lays out the rows, so getChildAt(0) and getChildAt(1) follow the reply order.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("阿宝", ((TextView) list.getChildAt(0).findViewById(R.id.anthor_name)).getText().toString());
        assertEquals("小鹿", ((TextView) list.getChildAt(1).findViewById(R.id.anthor_name)).getText().toString());

        // Touching the second row's content area must open the profile for uid 9 as a long extra;
        // the default of 0 would show it was missing.
        Touch.tap(list.getChildAt(1).findViewById(R.id.ll_content));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalInforActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(9L, profile.getLongExtra("uid", 0));
    }
}
