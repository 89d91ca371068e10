/*
 * Robolectric test of the friends list. One getfriendlist reply holds an anchor list and two
 * letter groups. The test checks the single request, the five rows, the count in the title, and
 * the names at chosen positions. The class-wide qualifiers give the screen a size so all five rows
 * are laid out as children.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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

/** Friends list: the list loads the friends, shows their rows, counts them in the title and puts the "#" group after the letters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyFriendListFragmentTest {

    /**
     * Reads the name shown at a position by making and binding a fresh holder through the adapter.
     * This works whether or not that row is on screen.
     */
    private static String name(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_friend_name)).getText().toString();
    }

    @Test
    public void listsAnchorsThenLetterGroupsWithHashLast() throws Exception {
        HallFakeApi api = HallFakeApi.install().reply("/tcmsg/tim/getfriendlist", "{\"code\":200,\"data\":{"
                + "\"anthorList\":[{\"uid\":\"1\",\"nickname\":\"主播甲\"}],"
                + "\"userList\":[{\"first_case\":\"#\",\"useres\":[{\"uid\":\"9\",\"nickname\":\"123\"}]},"
                + "{\"first_case\":\"B\",\"useres\":[{\"uid\":\"2\",\"nickname\":\"白\"},{\"uid\":\"3\",\"nickname\":\"贝\",\"remark_name\":\"表哥\"}]}]}}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", MyFriendListFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits on both the item count and the laid-out children, so the child count checked below
        // is of rows actually on screen.
        HallFakeApi.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5 && list.getChildCount() == 5);

        assertEquals(1, api.requestsTo("/tcmsg/tim/getfriendlist").size());
        assertEquals(5, list.getChildCount());
        // The title counts four friends, one anchor plus three users. The five rows also include
        // the 新的好友 entry at the top.
        assertEquals("好友列表（4）", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("新的好友", name(list, 0));
        assertEquals("主播甲", name(list, 1));
        // Row 3 is 贝, shown by its remark_name 表哥 in place of the nickname. The # group, first in
        // the reply, must end up last at row 4, after 白 at row 2.
        assertEquals("表哥", name(list, 3));
        assertEquals("123", name(list, 4));
    }
}
