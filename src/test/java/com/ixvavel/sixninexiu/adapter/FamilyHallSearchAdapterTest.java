/*
 * Binds one family search result into a view holder and checks that the name, the owner's nickname
 * and the notice each land in their own text view. Gson builds the result from JSON fields fname,
 * nickname and fnotic, which the adapter maps to those views.
 */
package com.ixvavel.sixninexiu.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FamilyHallInfo;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Family search: each found family shows its name, owner and notice. */
@RunWith(RobolectricTestRunner.class)
public class FamilyHallSearchAdapterTest {

    @Test
    public void foundFamilyShowsNameOwnerAndNotice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyHallInfo[] found = new Gson().fromJson(
                "[{\"fid\":\"3\",\"fname\":\"星辰\",\"nickname\":\"族长老王\",\"fnotic\":\"每晚八点开会\"}]",
                FamilyHallInfo[].class);
        FamilyHallSearchAdapter adapter = new FamilyHallSearchAdapter();
        adapter.setItems(Arrays.asList(found));

        // The holder is created with the view type reported for position 0, as a RecyclerView
        // would create it, so a multi-type adapter still inflates the matching layout.
        BaseRecyclerViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        // Exactly one item is listed, matching the one result that was set.
        assertEquals(1, adapter.getItemCount());
        assertEquals("星辰", ((TextView) holder.itemView.findViewById(R.id.tv_family_name)).getText().toString());
        assertEquals("族长老王", ((TextView) holder.itemView.findViewById(R.id.tv_family_owner)).getText().toString());
        assertEquals("每晚八点开会", ((TextView) holder.itemView.findViewById(R.id.tv_family_notice)).getText().toString());
    }
}
