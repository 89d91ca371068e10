/*
 * Robolectric test of the subscribed-lives page opened in SubPageActivity. It waits for the first
 * page of /index.php/user/getUserFollowList to load and checks the request's paging fields and the
 * parsed entries. It then makes and binds one row by hand to check its name and the square icon.
 */
package com.ixvavel.sixninexiu.fragment.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.SubscribeLiveAdapter;
import com.ixvavel.sixninexiu.bean.SubscribeAnchorInfo;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The subscribed-lives page (SubPageActivity) loads the first page of followed lives and lists them, each row with a square icon. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeLiveFragmentTest {

    @Test
    public void listsTheFollowedLives() throws Exception {
        HallFakeApi api = HallFakeApi.install().reply("/index.php/user/getUserFollowList",
                "{\"code\":200,\"count\":2,\"data\":[{\"rid\":\"11\",\"followuid\":\"1\",\"nickname\":\"live one\",\"status\":\"1\"},"
                        + "{\"rid\":\"12\",\"followuid\":\"2\",\"nickname\":\"live two\",\"status\":\"1\"}]}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", SubscribeLiveFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        SubscribeLiveFragment fragment = (SubscribeLiveFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_sub_page_container);
        // The wait ends when getPageIndex becomes 1. The request checked below went out with
        // page=0.
        assertTrue(HallFakeApi.await(() -> fragment.getPageIndex() == 1));

        String sent = api.requestsTo("/index.php/user/getUserFollowList").get(0);
        // The request must ask for page 0, type 2, and 10 entries per page.
        assertTrue(sent, sent.contains("page=0") && sent.contains("type=2") && sent.contains("pagesize=10"));
        assertEquals(2, fragment.getAdapter().getData().size());
        SubscribeAnchorInfo second = (SubscribeAnchorInfo) fragment.getAdapter().getData().get(1);
        assertEquals("live two", second.getNickname());
        // Entries from this reply get item type 1, the same view type used to make the row below.
        assertEquals(1, second.getItemType());
        // The row's icon is made square in its FrameLayout.
        SubscribeLiveAdapter adapter = (SubscribeLiveAdapter) fragment.getAdapter();
        // Binding position 1 shows the second entry, live two, in a holder made inside a bare
        // FrameLayout.
        SubscribeLiveAdapter.ApplicationHolder row = adapter.createViewHolder(new FrameLayout(activity), 1);
        adapter.bindViewHolder(row, 1);
        assertEquals("live two", ((TextView) row.itemView.findViewById(R.id.anchor_name)).getText().toString());
        // The width must be a real pixel size. MATCH_PARENT and WRAP_CONTENT are negative
        // constants and would fail this check.
        assertTrue(row.iconView.getLayoutParams().width > 0);
        assertEquals(row.iconView.getLayoutParams().width, row.iconView.getLayoutParams().height);
    }
}
