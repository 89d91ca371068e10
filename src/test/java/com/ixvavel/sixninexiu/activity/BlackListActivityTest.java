/*
 * Walks from the privacy screen to the black list page and removes a blocked user. Scripted
 * replies return two blocked users for getBlackList and success for delBlackStaus. The test taps
 * containerBlack on AccountHideActivity and starts BlackListActivity from the intent that tap
 * produced. It then removes the second row through its button and the confirm dialog, and checks
 * both the recorded request parameter and the list that remains.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The privacy screen's black list page lists the blocked users and removes one. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    @Test
    public void listsTheBlockedUsersAndRemovesOne() {
        // Two blocked users, 701 and 702; any other path gets an empty reply.
        HallFakeApi api = HallFakeApi.install().otherwise("").synchronous()
                .reply("/tcmsg/tim/getBlackList", "{\"code\":200,\"data\":["
                        + "{\"uid\":\"701\",\"nickName\":\"first\",\"isanchor\":0,\"wealthlevel\":\"2\"},"
                        + "{\"uid\":\"702\",\"nickName\":\"second\",\"isanchor\":0,\"wealthlevel\":\"4\"}]}")
                .reply("/tcmsg/tim/delBlackStaus", "{\"code\":200}");
        // A logged-in user with a token is stored in the static AppGlobals.currentUser before the
        // screens open.
        UserBase user = new UserBase();
        user.setUid(4701);
        user.setToken("tk");
        AppGlobals.currentUser = user;
        AccountHideActivity privacy = Robolectric.buildActivity(AccountHideActivity.class).setup().get();
        HallFakeApi.settle();
        // The entry must be visible and laid out before it is clicked.
        assertTrue(privacy.findViewById(R.id.containerBlack).isShown() && privacy.findViewById(R.id.containerBlack).getHeight() > 0);
        privacy.findViewById(R.id.containerBlack).performClick();
        // Reusing the started intent gives the black list page exactly the extras the privacy
        // screen sends.
        Intent next = shadowOf(privacy).getNextStartedActivity();

        BlackListActivity page = Robolectric.buildActivity(BlackListActivity.class, next).setup().get();
        ListView list = page.findViewById(R.id.lvBlackList);
        // The wait's result is not asserted; the row lookups below fail on their own if the rows
        // never appear.
        HallFakeApi.await(() -> list.getChildCount() == 2);
        assertEquals("second", ((TextView) list.getChildAt(1).findViewById(com.ixvavel.xjj.R.id.anchor_name)).getText().toString());

        // The remove button of the second row, user 702.
        list.getChildAt(1).findViewById(R.id.ll_subscribe_btn).performClick();
        // The latest dialog must be an AlertDialog for this cast to succeed; its positive button
        // confirms the removal.
        Button confirm = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        HallFakeApi.await(() -> list.getChildCount() == 1);

        // The removed user's uid goes out as dstuid, so removing row 1 sends "702".
        assertEquals("702", api.find("/tcmsg/tim/delBlackStaus").params.get("dstuid"));
        assertEquals(1, list.getAdapter().getCount());
        // After removal only the first user is left, now at position 0.
        assertEquals("first", ((TextView) list.getChildAt(0).findViewById(com.ixvavel.xjj.R.id.anchor_name)).getText().toString());
    }
}
