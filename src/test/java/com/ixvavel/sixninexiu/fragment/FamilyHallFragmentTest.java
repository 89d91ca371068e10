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

/** Family hall: 我的 → family opens the hall, which asks for its ads, then page 0 of the families, and lists them below the header. */
@RunWith(RobolectricTestRunner.class)
public class FamilyHallFragmentTest {

    @Test
    public void listsTheFamiliesOfTheFirstPage() throws Exception {
        HallFakeApi api = HallFakeApi.install()
                .reply("/channel/main/ad", "{\"code\":200,\"data\":[]}")
                .reply("/family/family/getFamilyList", "{\"code\":200,\"data\":{\"familyList\":["
                        + "{\"fid\":\"3\",\"fname\":\"星辰\",\"nickname\":\"老王\",\"fbadge\":\"12\",\"fnotic\":\"\"},"
                        + "{\"fid\":\"4\",\"fname\":\"晨曦\",\"nickname\":\"\",\"fbadge\":\"\",\"fnotic\":\"周五见\"}]}}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FamilyHallFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        HallFakeApi.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        assertTrue(api.requestsTo("/channel/main/ad").get(0).contains("position=25"));
        assertTrue(api.requestsTo("/family/family/getFamilyList").get(0).contains("page=0"));
        assertEquals(3, list.getAdapter().getItemCount());

        RecyclerView.ViewHolder second = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(2));
        list.getAdapter().bindViewHolder(second, 2);
        View row = second.itemView;
        assertEquals("晨曦", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("签约", ((TextView) row.findViewById(R.id.tv_family_leader)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_anchor)).getText().toString());
        assertEquals("周五见", ((TextView) row.findViewById(com.ixvavel.xjj.R.id.tv_anchor_name)).getText().toString());
    }
}
