/*
 * Tests FriendRequestAdapter in two ways. The first passes a label item and two requests through
 * the adapter's own create and bind calls, using the view type it reports for each. It checks the
 * label text, the first add-word shown as info, and the agree button of the pending request
 * (status 0), including what a tap on that button reports. It also checks the hidden button and
 * expired text of the other request (status 1, daylimit 2). The second test checks that
 * appendItems reports one insertion placed after the existing items.
 */
package com.ixvavel.sixninexiu.adapter.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FriendRequestItem;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Add friends: the new-friend list shows a label row, an agree button for a pending request, and states for the rest. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestAdapterTest {

    @Test
    public void pendingRequestCanBeAgreedAndOthersShowTheirState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FriendRequestItem[] reply = new Gson().fromJson("["
                + "{\"label\":\"近三天\"},"
                + "{\"nickname\":\"阿花\",\"srcuid\":\"11\",\"status\":0,\"daylimit\":0,\"addwords\":[\"你好\",\"在吗\"]},"
                + "{\"nickname\":\"小李\",\"srcuid\":\"12\",\"status\":1,\"daylimit\":2}]", FriendRequestItem[].class);
        FriendRequestAdapter adapter = new FriendRequestAdapter(activity);
        // Items go straight into the adapter's list with no notify call; the rows below are
        // created and bound by hand, so no observer is involved here.
        adapter.getItems().addAll(Arrays.asList(reply));
        List<FriendRequestItem> agreed = new ArrayList<>();
        // The listener keeps the item the agree tap hands over; assertSame below requires that
        // exact object from the parsed array.
        adapter.setOnFriendActionListener(agreed::add);
        FrameLayout parent = new FrameLayout(activity);

        View[] rows = new View[3];
        for (int i = 0; i < 3; i++) {
            BaseRecyclerViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            rows[i] = holder.itemView;
        }

        assertEquals("近三天", ((TextView) rows[0].findViewById(R.id.tv_label)).getText().toString());
        // Of the two addwords, only the first is expected in the info view.
        assertEquals("你好", ((TextView) rows[1].findViewById(R.id.tv_friend_info)).getText().toString());
        assertEquals(View.VISIBLE, rows[1].findViewById(R.id.btn_agree).getVisibility());
        assertEquals("同意", ((TextView) rows[1].findViewById(R.id.btn_agree)).getText().toString());
        rows[1].findViewById(R.id.btn_agree).performClick();
        assertEquals(1, agreed.size());
        assertSame(reply[1], agreed.get(0));

        assertEquals(View.GONE, rows[2].findViewById(R.id.btn_agree).getVisibility());
        assertEquals("已过期", ((TextView) rows[2].findViewById(R.id.tv_req_status)).getText().toString());
    }

    @Test
    public void appendedRequestsAreReportedAsInsertedRows() {
        FriendRequestAdapter adapter = new FriendRequestAdapter(Robolectric.buildActivity(Activity.class).setup().get());
        // Two items are already present, so the three appended ones should land at positions 2 to
        // 4, reported as "inserted 2+3".
        adapter.getItems().addAll(Arrays.asList(new FriendRequestItem(), new FriendRequestItem()));
        List<String> reported = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(int start, int count) { reported.add("inserted " + start + "+" + count); }
            public void onItemRangeChanged(int start, int count) { reported.add("changed " + start + "+" + count); }
        });

        adapter.appendItems(Arrays.asList(new FriendRequestItem(), new FriendRequestItem(), new FriendRequestItem()));

        // A whole-range change or any extra event would add a second entry and fail this equality.
        assertEquals(Arrays.asList("inserted 2+3"), reported);
    }
}
