/*
 * Opens SubPageActivity on two video fragments for uid "77" with canned HallFakeApi replies. One
 * test checks the query sent for the user's short videos and binds a single grid cell by hand. The
 * other checks that AuditVideoFragment packs its videos two to a list row and that a row view
 * reused for another position shows its right cell again.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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

/** My videos: 我的 → my videos asks for page 0 of the user's short videos and shows each with its title and likes. */
@RunWith(RobolectricTestRunner.class)
public class MyVideoFragmentTest {

    @Test
    public void showsTheUsersVideos() throws Exception {
        // Two videos are returned, so the grid should reach two items; likenum 12 must show as the
        // text "12".
        HallFakeApi api = HallFakeApi.install().reply("/dynamic/videoshort/userIndex",
                "{\"code\":200,\"data\":[{\"vid\":1,\"video_title\":\"海边\",\"likenum\":3},{\"vid\":2,\"video_title\":\"夜跑\",\"likenum\":12}]}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", MyVideoFragment.class);
        intent.putExtra("uid", "77");
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        HallFakeApi.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);

        // requestsTo lists the requests sent to that path; the first one must carry uid=77, page=0
        // and type=1.
        String request = api.requestsTo("/dynamic/videoshort/userIndex").get(0);
        assertTrue(request, request.contains("uid=77") && request.contains("page=0") && request.contains("type=1"));
        assertEquals("我的小视频", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Creating and binding a holder for position 1 by hand fills the second video's cell, 夜跑
        // with 12 likes, without depending on which cells the RecyclerView has laid out.
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(1));
        grid.getAdapter().bindViewHolder(cell, 1);
        assertEquals("夜跑", ((TextView) cell.itemView.findViewById(R.id.tv_short_video_title)).getText().toString());
        assertEquals("12", ((TextView) cell.itemView.findViewById(R.id.tv_short_video_like)).getText().toString());
    }

    @Test
    public void auditedVideosShowTwoToARow() throws Exception {
        // Three videos fill rows in pairs: row 0 holds 海边 and 夜跑, row 1 holds 雪山 alone.
        HallFakeApi.install().reply("/dynamic/video/getVideos", "{\"data\":{\"video\":["
                + "{\"id\":1,\"video_title\":\"海边\",\"viewnum\":\"5\",\"videoHot\":\"8\",\"replynum\":\"1\"},"
                + "{\"id\":2,\"video_title\":\"夜跑\",\"viewnum\":\"9\",\"videoHot\":\"3\",\"replynum\":\"0\"},"
                + "{\"id\":3,\"video_title\":\"雪山\",\"viewnum\":\"2\",\"videoHot\":\"4\",\"replynum\":\"6\"}]}}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", AuditVideoFragment.class);
        intent.putExtra("uid", "77");
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        // The fragment is taken from fl_sub_page_container so its listView and adapter fields can
        // be read directly.
        AuditVideoFragment page = (AuditVideoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container);
        HallFakeApi.await(() -> page.listView.getChildCount() == 3);

        // The odd video leaves row 1's right cell empty; reused for row 0, that row shows both videos.
        View row = page.listView.getChildAt(1);
        assertEquals("雪山", ((TextView) row.findViewById(R.id.item_left).findViewById(R.id.video_title)).getText().toString());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.item_right).getVisibility());
        // Passing row as convertView makes the adapter refill those same views for position 0, so
        // the right cell hidden for 雪山 must become visible again and show 夜跑 with viewnum "9".
        page.adapter.getView(0, row, page.listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_right).getVisibility());
        assertEquals("夜跑", ((TextView) row.findViewById(R.id.item_right).findViewById(R.id.video_title)).getText().toString());
        assertEquals("9", ((TextView) row.findViewById(R.id.item_right).findViewById(R.id.tv_watchNumber)).getText().toString());
    }
}
