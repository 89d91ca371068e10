/*
 * Robolectric test of the new-friends page. The first getFriendRequestList reply has both lists
 * empty, so the state view's message shows. The reply is then swapped for one with a request in
 * each list, and a downward drag asks again. The test checks that two requests were made, the list
 * holds four items, and the message is hidden.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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

/** New friends, opened as a friend request notification opens it: the requests of the last three days and before. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewFriendListFragmentTest {

    /** No requests shows 暂时没有好友申请; a pull asks again, and the two requests of that reply take its place. */
    @Test
    public void aPullAfterNoRequestsShowsTheRequestsInsteadOfTheMessage() {
        HallFakeApi api = HallFakeApi.install().reply("/tcmsg/tim/getFriendRequestList",
                "{\"code\":200,\"data\":{\"within3days\":[],\"ago3days\":[]}}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", NewFriendListFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        // The state view's id comes from the com.ixvavel.xjj R class. Its child at index 1 is
        // taken as the message text.
        ViewGroup state = activity.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        TextView message = (TextView) state.getChildAt(1);
        // isShown is true only when the view and all its parents are visible, so this passes once
        // the empty state is actually on screen.
        assertTrue(HallFakeApi.await(() -> message.isShown() && "暂时没有好友申请".equals(message.getText().toString())));

        // The new reply has one request within three days with status 0 and one older request with
        // status 1.
        api.reply("/tcmsg/tim/getFriendRequestList", "{\"code\":200,\"data\":{\"within3days\":["
                + "{\"srcuid\":\"801\",\"nickname\":\"小鹿\",\"status\":0,\"daylimit\":0}],"
                + "\"ago3days\":[{\"srcuid\":\"802\",\"nickname\":\"小熊\",\"status\":1,\"daylimit\":0}]}}");
        RecyclerView list = activity.findViewById(R.id.rv_new_friend_list);
        View root = list.getRootView();
        float x = root.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // The drag starts at y 500 and moves down 80 px in each of five steps, releasing at y 900:
        // 400 px downward, the reverse of a load-more pull.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 500, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 500 + i * 80, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 900, 0));
        // Waits for four items from the two requests, then settles any calls still in flight
        // before the counts are read.
        HallFakeApi.await(() -> list.getAdapter().getItemCount() == 4);
        HallFakeApi.settle();

        // Two requests are expected: the first load and the one the drag started.
        assertEquals(2, api.to("/tcmsg/tim/getFriendRequestList").size());
        assertEquals(4, list.getAdapter().getItemCount());
        assertFalse(message.isShown());
    }
}
