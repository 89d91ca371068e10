/*
 * Opens GiftWallHomeFragment in SubPageActivity with an anchor id and a self flag passed in a
 * "bundle" extra, and fakes the card info reply. It waits for the header's name to appear, then
 * checks that the request carried the anchor id and that the lit count and the rank show in the
 * header.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile's gift wall entry opens GiftWallHomeFragment, whose header shows the card info of the anchor. */
@RunWith(RobolectricTestRunner.class)
public class GiftWallHomeFragmentTest {

    @Test
    public void headerShowsNameLitCountAndRank() throws Exception {
        HallFakeApi net = HallFakeApi.install().reply("/giftWall/giftWall/cardInfoIndex",
                "{\"code\":200,\"message\":\"\",\"data\":{\"nickname\":\"花花\",\"total\":\"27\",\"anchorrank\":51}}");
        Bundle args = new Bundle(); // as PersonalDataFragment's giftWallView
        args.putLong("anchor_id", 4242L);
        args.putBoolean("is_self", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra("CLASSFRAMENT", GiftWallHomeFragment.class).putExtra("bundle", args);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();

        TextView name = activity.findViewById(R.id.gift_wall_home_user_name_tv);
        // The name is awaited because the header fills only once the reply is handled;
        // contentEquals compares the CharSequence directly, without calling toString.
        assertTrue(HallFakeApi.await(() -> "花花".contentEquals(name.getText())));
        String sent = net.sent("https://api.liveapp.example/giftWall/giftWall/cardInfoIndex");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("anchor_id=4242"));
        assertEquals("27", ((TextView) activity.findViewById(R.id.gift_wall_home_count_tv)).getText().toString());
        // The rank of 51 from the reply is expected to show as "50+", while the total of "27"
        // shows as sent.
        assertEquals("50+", ((TextView) activity.findViewById(R.id.gift_wall_home_pack_count)).getText().toString());
    }
}
