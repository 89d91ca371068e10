/*
 * Robolectric test for the order list page. The first reply fills two rows. A pull-up load-more
 * then gets no reply, and a second pull-up must request the same page number again before two more
 * rows are appended. HallFakeApi supplies each reply and records every request with its params.
 */
package com.ixvavel.sixninexiu.fragment.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 我的订单: the first page of orders shows; a load-more that failed is asked again for the same page. */
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {

    /**
     * Builds a getMyOrderList reply with one order per id, all sharing the same status, type,
     * count and amount. A comma goes before every row but the first, so orders("A1", "A2") gives a
     * two-element data array.
     */
    private static String orders(String... ids) {
        StringBuilder rows = new StringBuilder();
        for (String id : ids) {
            rows.append(rows.length() == 0 ? "" : ",").append("{\"order_id\":\"").append(id)
                    .append("\",\"status\":\"1\",\"sell_type\":\"1\",\"goods_name\":\"goods ").append(id)
                    .append("\",\"count\":1,\"amount\":\"12.5\",\"is_show_money\":1}");
        }
        return "{\"code\":200,\"data\":[" + rows + "]}";
    }

    /** Pulls the list up past the footer's trigger, as a finger does to load more. */
    private static void pullUp(View list) {
        // Events are dispatched at the root so every parent of the list can intercept the drag, as
        // with a real finger.
        View root = list.getRootView();
        float x = root.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // The drag starts at y 900 and moves up 80 px in each of five 20 ms steps, then releases
        // at y 500: 400 px upward in all.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 900, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 900 - i * 80, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 500, 0));
        // Idling the main looper runs work the drag posted, and settle lets the fake network's
        // reply arrive before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        HallFakeApi.settle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        HallFakeApi api = HallFakeApi.install().reply("/getMyOrderList", orders("A1", "A2"));
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", OrderListFragment.class);
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_auction_order_list);
        assertTrue(HallFakeApi.await(() -> list.getAdapter().getItemCount() == 2));

        // With the reply cleared, this load-more fails, so the page it asked for must be asked for
        // again.
        api.reply("/getMyOrderList", null); // no network for this load-more
        pullUp(list);
        api.reply("/getMyOrderList", orders("A3", "A4"));
        pullUp(list);

        // Three requests are expected: the first load and the two load-mores. Both load-mores
        // carry page 1, so the failure did not move the page on. Four rows come from A1, A2 plus
        // A3, A4.
        assertEquals(3, api.to("/getMyOrderList").size());
        assertEquals("1", api.to("/getMyOrderList").get(1).params.get("page"));
        assertEquals("1", api.to("/getMyOrderList").get(2).params.get("page"));
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
