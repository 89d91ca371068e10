/*
 * Robolectric tests for the video cover page opened in SubPageActivity. The first feeds a
 * two-cover /anchor/videoList reply. It checks that one request was made, both covers are listed,
 * the tip text carries the uploadCount of 3, and the second row shows its times. The second test
 * covers the page with an empty Fragment on the back stack and pops back, so the page's view is
 * built again. It then checks the list holds exactly one item decoration.
 */
package com.ixvavel.sixninexiu.fragment.cover;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Video covers: 我的 → video cover loads the user's covers with the monthly upload count and lists them; coming back
 * to it from a page opened over it keeps the cells' spacing.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCoverFragmentTest {

    @Test
    public void listsTheCoversAndTheUploadAllowance() throws Exception {
        // uploadCount arrives as the string "3" and must appear in the tip text. The second cover
        // has status 0 and times 00:30.
        HallFakeApi api = HallFakeApi.install().reply("/anchor/videoList",
                "{\"code\":200,\"data\":{\"uploadCount\":\"3\",\"iscanUpload\":1,\"list\":["
                        + "{\"id\":\"5\",\"status\":1,\"times\":\"00:12\",\"video_url\":\"a.mp4\"},"
                        + "{\"id\":\"6\",\"status\":0,\"times\":\"00:30\",\"video_url\":\"b.mp4\"}]}}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", VideoCoverFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.videoCoverList);
        // The adapter is checked for null first, since it may not be set yet when polling begins.
        HallFakeApi.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        assertEquals(1, api.requestsTo("/anchor/videoList").size());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("动态封面每月仅支持上传3次，仅支持mp4视频",
                ((TextView) activity.findViewById(R.id.uploadTipsTv)).getText().toString());
        // The row for position 1 is made and bound directly through the adapter with the view type
        // the adapter reports, so no layout pass is needed.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("00:30", ((TextView) row.itemView.findViewById(R.id.timeTv)).getText().toString());
    }

    @Test
    public void comingBackToThePageKeepsOneSpacingPerCell() {
        HallFakeApi.install().reply("/anchor/videoList", "{\"code\":200,\"data\":{\"iscanUpload\":1,\"list\":["
                + "{\"id\":\"5\",\"status\":1,\"video_url\":\"a.mp4\"},{\"id\":\"6\",\"status\":1,\"video_url\":\"b.mp4\"}]}}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", VideoCoverFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        // Replacing the container's fragment while adding to the back stack destroys the cover
        // page's view but keeps the fragment itself.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_sub_page_container, new Fragment()).addToBackStack(null).commit();
        // Runs the commit now, so the pop below has a back-stack entry to undo.
        activity.getSupportFragmentManager().executePendingTransactions();

        activity.getSupportFragmentManager().popBackStackImmediate(); // back to the covers: their view is made again

        RecyclerView list = activity.findViewById(R.id.videoCoverList);
        // Had the spacing decoration been added on each view creation, the rebuilt list would hold
        // more than one; exactly one is expected.
        assertEquals(1, list.getItemDecorationCount());
    }
}
