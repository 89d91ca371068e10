package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import androidx.viewpager.widget.ViewPager;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.fragment.CupidGameFragment;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Sending a gift (J26): in the cupid game room (AppUtils.enterCupidGame) the chat bar's gift
 * button opens GiftManager's panel, which loads /index.php/common/getAllGiftList; a gift is
 * picked and given to the room's anchor through ServerUrls.sendGiftUrl.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftManagerTest {

    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void aGiftPickedInThePanelGoesToTheAnchorAndTheBalanceFollowsTheReply() throws Exception {
        HallFakeApi net = HallFakeApi.install()
                .reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":99002,\"artistuid\":6601,"
                        + "\"nickname\":\"cupid anchor\"}}")
                .reply("/index.php/common/getAllGiftList", "{\"code\":200,\"data\":[[{\"gid\":3001,\"name\":\"rose\","
                        + "\"price\":10},{\"gid\":3002,\"name\":\"car\",\"price\":500}],[],[],[],[]]}")
                .reply("/gift/sendGift", "{\"code\":200,\"data\":{\"srcmoney\":880,\"srctokencoin\":12,"
                        + "\"srcwealthlevel\":3}}");
        UserBase me = new UserBase(5501L, "viewer");
        me.setToken("tk-5501");
        me.setMoney(1000);
        AppGlobals.currentUser = me;
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(AppUtils.enterCupidGame(hall));
        Intent intent = shadowOf(hall).getNextStartedActivity();
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        CupidGameFragment game = (CupidGameFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertTrue(HallFakeApi.await(() -> game.getGiftPanel() != null && game.getFragment().getView() != null));

        game.getFragment().getView().findViewById(R.id.live_chat_gift).performClick();
        GiftManager panel = game.getGiftPanel();
        assertTrue(HallFakeApi.await(() -> panel.getGiftsByTab() != null && panel.giftPopup.isShowing()));
        assertEquals("cupid anchor", panel.sendNameText.getText().toString());
        ViewPager tabs = panel.giftPopup.getContentView().findViewById(R.id.live_room_gift_viewpager);
        GridView hot = tabs.getChildAt(0).findViewById(R.id.live_room_gift_gridview);
        assertTrue(HallFakeApi.await(() -> hot.getChildCount() == 2));
        hot.performItemClick(hot.getChildAt(1), 1, 1);
        panel.giveButton.performClick();
        assertTrue(HallFakeApi.await(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast())));

        Map<String, String> sent = net.find("/gift/sendGift").params;
        assertEquals("6601", sent.get("dstuid"));
        assertEquals("99002", sent.get("rid"));
        assertEquals("3002", sent.get("gid"));
        assertEquals("1", sent.get("count"));
        assertEquals("2", sent.get("isstock")); // bought, not from the bag
        assertEquals(880, AppGlobals.currentUser.getMoney());
        assertEquals(12, AppGlobals.currentUser.getTokencoin());
    }
}
