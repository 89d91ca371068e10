/*
 * Drives the number-search screen under Robolectric. A user is stored in the shared global, and
 * the fake network answers the search path with results grouped by key. Typing into the search box
 * must send a request and fill the result grid with every match.
 */
package com.ixvavel.sixninexiu.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Typing a number searches the shop and lists every length group's matches in one grid. */
@RunWith(RobolectricTestRunner.class)
public class StoreBeautyNumberSearchActivityTest {

    @Test
    public void typedNumberIsSearchedAndAllMatchesAreListed() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1009);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        // The reply groups matches by key, two under "4" and one under "5", so a grid that merges
        // the groups holds 2 + 1 = 3 items.
        HallFakeApi net = HallFakeApi.install().reply("/shop/search", "{\"code\":200,\"data\":{"
                + "\"4\":[{\"accountid\":\"8886\"},{\"accountid\":\"8887\"}],\"5\":[{\"accountid\":\"88866\"}]}}");
        StoreBeautyNumberSearchActivity activity =
                Robolectric.buildActivity(StoreBeautyNumberSearchActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.et_search)).setText("888");
        // Lets the pending request and its reply finish before anything is checked; no button is
        // pressed, so the text change alone has to start the search.
        HallFakeApi.settle();

        String sent = net.sent("/shop/search");
        assertNotNull(sent);
        // The typed text travels as the accountid parameter, and the recorded request is searched
        // as plain text.
        assertTrue(sent, sent.contains("accountid=888"));
        RecyclerView grid = activity.findViewById(R.id.rv_search_result);
        assertEquals(3, grid.getAdapter().getItemCount());
    }
}
