package com.ixvavel.sixninexiu.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Charge record: the recharge page's record entry (llList) opens ChargeRecordActivity, which starts
 * from that intent. (The record page's own content was missing from the source; only the entry is the app's.)
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeRecordActivityTest {

    @Test
    public void rechargePageRecordEntryOpensTheChargeRecordPage() {
        UserBase user = new UserBase();
        user.setUid(1001);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        // The tips request gets no answer (like an unreachable host); the entry works without it.
        HallFakeApi.install();
        ZhiFuActivity pay = Robolectric.buildActivity(ZhiFuActivity.class).setup().get();
        HallFakeApi.settle();

        pay.findViewById(R.id.llList).performClick();

        Intent next = shadowOf(pay).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChargeRecordActivity.class.getName(), next.getComponent().getClassName());
        ChargeRecordActivity record = Robolectric.buildActivity(ChargeRecordActivity.class, next).setup().get();
        assertFalse(record.isFinishing());
        assertFalse(pay.isFinishing());
    }
}
