/*
 * Opens the returning-user welfare page against a fake index reply. The reply holds two recharge
 * gifts, id 11 with status 0 and id 12 with status 1. It also holds a game block with game_status
 * 0, and the lottery area stays hidden. Tapping the second gift's 领取 sends getRechargePrize with
 * that gift's id, and the row then reads 已领取.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的 → returning-user welfare opens UserReturnWelfareAndLiveActivity; its recharge gifts can be claimed. */
@RunWith(RobolectricTestRunner.class)
public class UserReturnWelfareAndLiveActivityTest {

    @Test
    public void rechargeGiftsAreListedAndAClaimMarksTheGiftClaimed() throws Exception {
        HallFakeApi net = HallFakeApi.install()
                .reply("/activity/activity_olduserRecallV3/index", "{\"code\":200,\"message\":\"\",\"data\":{"
                        + "\"rechargeList\":{\"over_time\":0,\"list\":[{\"id\":11,\"status\":0},{\"id\":12,\"status\":1}]},"
                        + "\"gameList\":{\"game_status\":0,\"time\":0}}}")
                .reply("/activity/activity_olduserRecallV3/getRechargePrize", "{\"code\":200,\"message\":\"领取成功\"}");
        UserReturnWelfareAndLiveActivity activity = Robolectric.buildActivity(UserReturnWelfareAndLiveActivity.class).setup().get();

        RecyclerView pay = activity.findViewById(R.id.recyPay);
        // Waits for both gifts from rechargeList to reach the adapter.
        assertTrue(HallFakeApi.await(() -> pay.getAdapter().getItemCount() == 2));
        assertEquals(View.GONE, activity.findViewById(R.id.rlLottery).getVisibility());
        // The list is measured and laid out at 1080x1920 by hand so its rows exist as child views.
        pay.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pay.layout(0, 0, 1080, 1920);
        // Child 1 is the gift with id 12 and status 1, which shows 领取.
        TextView claim = pay.getChildAt(1).findViewById(R.id.tvPayStatus);
        assertEquals("领取", claim.getText().toString());

        claim.performClick();
        // claimed lays the list out again on each poll, so the rebound row is read only after a
        // layout pass.
        assertTrue(HallFakeApi.await(() -> claimed(pay)));
        String sent = net.sent("https://www.liveshow.example/activity/activity_olduserRecallV3/getRechargePrize");
        assertNotNull(sent);
        // If the check fails, the message is the full request text.
        assertTrue(sent, sent.contains("id=12"));
    }

    /** Lays the list out again and reads the second row's status as shown. */
    private static boolean claimed(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Null until the row at position 1 has been laid out, which counts as not yet claimed.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        return row != null && "已领取".contentEquals(((TextView) row.itemView.findViewById(R.id.tvPayStatus)).getText());
    }
}
