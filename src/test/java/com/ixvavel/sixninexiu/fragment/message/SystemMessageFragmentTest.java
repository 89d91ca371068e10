/*
 * Five tests of the system messages page, each installing a getPushMessageList reply before
 * building the page so that its first load hits the fake. Each list entry's content is a JSON
 * object nested as a string, from which the page takes title, content and image URLs. The tests
 * cover a one-message page, the empty view, a poster row beside a plain row, leaving the page from
 * the main tab, and a failed page-2 load. The pull helper drives a drag gesture through the root
 * view and then settles, so each pull's request and reply finish before the assertions.
 */
package com.ixvavel.sixninexiu.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.ImageContentActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * System messages: the page asks for page 1 of the pushed messages (20 a page) and shows each message's title and
 * text, hiding the empty view; no messages show the empty view; a poster sits in its box over the words and opens large,
 * and a notice without a poster has no box and ends at its text; a pull for more whose request fails stops its spinner, and
 * the next pull asks for the same page.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageFragmentTest {

    @Test
    public void showsThePushedMessagesOfPageOne() throws Exception {
        // The quotes are escaped twice, once for Java and once for the outer JSON string, so the
        // page sees an inner JSON text after parsing the reply.
        String content = "{\\\"title\\\":\\\"活动通知\\\",\\\"content\\\":\\\"今晚八点开播\\\",\\\"send_time\\\":\\\"1700000000\\\","
                + "\\\"img_url\\\":\\\"\\\",\\\"big_img_url\\\":\\\"\\\"}";
        HallFakeApi api = HallFakeApi.install().reply("/tcmsg/tim/getPushMessageList",
                "{\"code\":200,\"data\":{\"total\":1,\"list\":[{\"tm_id\":\"55\",\"content\":\"" + content + "\"}]}}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", SystemMessageFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.sys_recycle);
        HallFakeApi.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        String request = api.requestsTo("/tcmsg/tim/getPushMessageList").get(0);
        // The first load must ask for msgtype=1, limit=20 and page=1.
        assertTrue(request, request.contains("msgtype=1") && request.contains("limit=20") && request.contains("page=1"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());
        // Binding a fresh holder reads the row's text without relying on layout.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("活动通知", ((TextView) row.itemView.findViewById(R.id.tv_system_msg_title)).getText().toString());
        assertEquals("今晚八点开播", ((TextView) row.itemView.findViewById(R.id.tv_system_msg_content)).getText().toString());
    }

    @Test
    public void noMessagesShowTheEmptyView() throws Exception {
        HallFakeApi.install().reply("/tcmsg/tim/getPushMessageList", "{\"code\":200,\"data\":{\"total\":0,\"list\":[]}}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", SystemMessageFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        View empty = activity.findViewById(R.id.no_data);
        // The empty view must be both shown and laid out with a height above 0; being VISIBLE
        // alone is not enough.
        assertTrue(HallFakeApi.await(() -> empty.isShown() && empty.getHeight() > 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPosterKeepsItsBoxAndATouchOpensItLarge() throws Exception {
        ZalvoTiaApplication.finishAllActivities(); // no live room left open by another test: the poster opens
        String content = "{\\\"title\\\":\\\"周年庆\\\",\\\"content\\\":\\\"点开看海报\\\",\\\"send_time\\\":\\\"1700000000\\\","
                + "\\\"img_url\\\":\\\"\\\",\\\"big_img_url\\\":\\\"https://img.example/poster.png\\\"}";
        String plain = "{\\\"title\\\":\\\"活动通知\\\",\\\"content\\\":\\\"今晚八点开播\\\",\\\"send_time\\\":\\\"1700000000\\\","
                + "\\\"img_url\\\":\\\"\\\",\\\"big_img_url\\\":\\\"\\\"}";
        // Message 56 has a big_img_url and message 57 has an empty one, so each row style is
        // present.
        HallFakeApi.install().reply("/tcmsg/tim/getPushMessageList",
                "{\"code\":200,\"data\":{\"total\":2,\"list\":[{\"tm_id\":\"56\",\"content\":\"" + content + "\"},"
                        + "{\"tm_id\":\"57\",\"content\":\"" + plain + "\"}]}}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", SystemMessageFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.sys_recycle);
        // Waiting for two children means both rows are laid out, so
        // findViewHolderForAdapterPosition returns holders with real sizes.
        assertTrue(HallFakeApi.await(() -> list.getChildCount() == 2));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // A notice without a poster carries no poster box, and its empty party rows take no room below its text.
        View plainRow = list.findViewHolderForAdapterPosition(1).itemView;
        assertFalse(plainRow.findViewById(R.id.iv_big_img).isShown());
        // The content's bottom equals the row height: nothing under the text takes space.
        assertEquals(plainRow.findViewById(R.id.tv_system_msg_content).getBottom(), plainRow.getHeight());
        View poster = row.findViewById(R.id.iv_big_img);
        // A 600x300 poster as Glide hands it over: the box keeps its size and the row's words stay on the screen.
        ((ImageView) poster).setImageBitmap(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888));
        // Idling the main looper runs the layout pass that the new bitmap requests.
        shadowOf(Looper.getMainLooper()).idle();

        // The box stays 320px, which is 160dp at this xhdpi screen, whatever the 600x300 bitmap's
        // shape. The row also stays shorter than the list, so its words remain visible.
        assertEquals(320, poster.getHeight());
        assertTrue(row.getHeight() < list.getHeight());

        Touch.tap(poster);

        // Tapping the poster starts ImageContentActivity to show it large.
        Intent large = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageContentActivity.class.getName(), large.getComponent().getClassName());
    }

    /** 消息 → 系统通知 opens the system messages, whose 返回 leaves the page; the room's own 返回 is not shown there. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void backFromTheMessagesTabLeavesThePage() {
        // otherwise("") answers every path without its own reply with an empty body, so the main
        // screen's requests all get an answer.
        HallFakeApi.install().otherwise("").reply("/tcmsg/tim/getPushMessageList", "{\"code\":200,\"data\":{\"total\":0,\"list\":[]}}");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Taps the bottom bar's third child, the messages tab.
        Touch.tap(((ViewGroup) main.findViewById(R.id.main_tab_bottom_layout)).getChildAt(2));
        HallFakeApi.settle();
        Intent opened = null;
        for (int touch = 0; touch < 3 && opened == null; touch++) { // a touch is dropped when the clock's millisecond turns between the tab's two quick-click checks (MessageCenterFragment.onClick)
            HallFakeApi.forgetLastTap();
            Touch.tap(main.findViewById(R.id.messagecenter_clv_systemnotification));
            opened = shadowOf(main).getNextStartedActivity();
        }
        // Robolectric only records the started intent, so the test builds the SubPageActivity from
        // it to get a live page.
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, opened).setup().get();
        HallFakeApi.settle();
        // The room's iv_left back is hidden; the page's own left_btn, worded 返回, is the one that
        // finishes it.
        assertFalse(page.findViewById(R.id.iv_left).isShown());
        View back = page.findViewById(R.id.left_btn);
        Touch.wordOn(back, "返回");
        Touch.tap(back);
        assertTrue(page.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFailedPullForMoreStopsTheSpinnerAndTheNextPullAsksForTheSamePage() {
        String content = "{\\\"title\\\":\\\"活动通知\\\",\\\"content\\\":\\\"今晚八点开播\\\",\\\"send_time\\\":\\\"1700000000\\\"}";
        // total is 3 but only one item comes back, so more pages remain and a pull can ask for
        // page 2.
        HallFakeApi api = HallFakeApi.install().reply("/tcmsg/tim/getPushMessageList",
                "{\"code\":200,\"data\":{\"total\":3,\"list\":[{\"tm_id\":\"55\",\"content\":\"" + content + "\"}]}}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", SystemMessageFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.sys_recycle);
        assertTrue(HallFakeApi.await(() -> list.getAdapter().getItemCount() == 1));

        // A null reply makes the page-2 request fail.
        api.reply("/tcmsg/tim/getPushMessageList", null); // no network for the next page
        pull(list.getRootView());
        // Two requests are expected: the first load and the failed page-2 attempt.
        assertEquals(2, api.to("/tcmsg/tim/getPushMessageList").size());
        assertFalse(((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).isRefreshing());

        pull(list.getRootView());
        // The third request (index 2) still asks for page "2", so the failed page was not counted
        // as loaded.
        assertEquals("2", api.to("/tcmsg/tim/getPushMessageList").get(2).params.get("page"));
    }

    /**
     * Drags down the middle of the screen from y 300 to 700: five 80px moves 20ms apart, then a
     * release at 120ms.
     */
    private static void pull(View root) {
        float x = root.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 300 + i * 80, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 700, 0));
        // settle lets the request sent by the gesture and its reply or failure finish before the
        // caller asserts.
        HallFakeApi.settle();
    }
}
