/*
 * Selects a gift with gid 100 and tab 7 on a GiftSendLayout, then sets a recipient count of one.
 * It checks that the no-send reason view stays visible with its guard text.
 */
package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A gift that can't be sent stays blocked when a recipient is picked afterwards. */
@RunWith(RobolectricTestRunner.class)
public class GiftSendLayoutTest {

    @Test
    public void guardGiftStaysBlockedAfterARecipientIsChosen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GiftSendLayout layout = new GiftSendLayout(activity);
        GiftInfo guardGift = new GiftInfo();
        guardGift.setGid(100);
        guardGift.setTab(7);

        // The gift is chosen first and the recipient count set second, so the count update must
        // not clear the block the selection set up.
        layout.selectGift(guardGift, 0, null);
        layout.setSelectUserNum(1);

        TextView reason = layout.findViewById(R.id.gift_voice_no_send_tv);
        assertEquals(View.VISIBLE, reason.getVisibility());
        assertEquals("尚未开通守护", reason.getText().toString());
    }
}
