/*
 * Checks how the friends adapter picks a display name and shows the picker's selection mark. Two
 * friends are built from JSON: one with a remark name and selector set, one with an empty remark
 * name. Each is bound into a holder created for its own view type.
 */
package com.ixvavel.sixninexiu.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserListBean;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Friends list: a friend shows the remark name when set, else the nickname; the picker shows the selection mark. */
@RunWith(RobolectricTestRunner.class)
public class FriendsListAdapterTest {

    @Test
    public void remarkNameWinsAndPickerShowsSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty remark name counts as unset, so the second friend falls back to the nickname
        // "小李", while the first shows its remark "表妹".
        List<UserListBean> friends = Arrays.asList(new Gson().fromJson(
                "[{\"nickname\":\"阿花\",\"remark_name\":\"表妹\",\"selector\":true},{\"nickname\":\"小李\",\"remark_name\":\"\"}]",
                UserListBean[].class));
        // The adapter is built with true as its second argument, and with it the selection mark is
        // expected to be visible.
        FriendsListAdapter adapter = new FriendsListAdapter(friends, true);
        FrameLayout parent = new FrameLayout(activity);

        BaseRecyclerViewHolder first = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(first, 0);
        BaseRecyclerViewHolder second = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(second, 1);

        assertEquals(2, adapter.getItemCount());
        assertEquals("表妹", ((TextView) first.itemView.findViewById(R.id.tv_friend_name)).getText().toString());
        assertEquals("小李", ((TextView) second.itemView.findViewById(R.id.tv_friend_name)).getText().toString());
        View mark = first.itemView.findViewById(R.id.iv_friend_select);
        assertEquals(View.VISIBLE, mark.getVisibility());
        // The selected state of the mark follows the friend's selector field, which is true for
        // the first friend.
        assertTrue(mark.isSelected());
    }
}
