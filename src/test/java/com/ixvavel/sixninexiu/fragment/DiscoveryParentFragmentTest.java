/*
 * Tests the discovery tab through DiscoveryParentFragment opened in SubPageActivity. The helper
 * searches each top-level fragment's child fragment manager for the square's DiscoveryFragment and
 * returns its list. A row is then built and bound by hand with the adapter's createViewHolder and
 * bindViewHolder, so the checks do not depend on the row being laid out on screen. The tests cover
 * a normal dynamic with a nick, text and photos, and a dynamic that has no author info.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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
 * Dynamic square: the discovery tab's first page (the square feed) asks for the hall list and binds each dynamic
 * into a row that shows its author's nick, its text and its photos.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryParentFragmentTest {

    @Test
    public void squarePageShowsTheHallDynamicWithNickTextAndPhotos() {
        // One type-0 dynamic with author info and a single photo thumbnail, so the image area
        // should be shown.
        HallFakeApi api = HallFakeApi.install().reply("/dynamic/dynamic/getHallList", "{\"code\":200,\"message\":\"\","
                + "\"data\":[{\"dynamicid\":501,\"type\":0,\"content\":\"今天去看海\",\"age\":\"22\",\"sex\":\"2\","
                + "\"addtime\":1612108800,\"status\":\"1\",\"info\":{\"uid\":\"88\",\"nickname\":\"海风\"},"
                + "\"photo\":[{\"photothumburl\":\"sea_s.jpg\"}]}]}");
        RecyclerView list = openTheSquareList();
        HallFakeApi.await(() -> list.getAdapter().getItemCount() == 1);

        // find returns the recorded request to the path; the first load must ask for page 0.
        assertEquals("0", api.find("/dynamic/dynamic/getHallList").params.get("page"));
        // The holder is created for the view type of position 0 and then bound by hand, so the row
        // is checked even if the list never laid it out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(holder, 0);
        View row = holder.itemView;
        assertEquals("海风", ((TextView) row.findViewById(R.id.item_dynamic_tv_nickname)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.item_dynamic_tv_content)).getText().toString().contains("今天去看海"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_dynamic_images).getVisibility());
    }

    /** A dynamic that comes without its author's info is listed with no nick (its bind threw a NullPointerException). */
    @Test
    public void aDynamicWithoutAuthorInfoIsListedWithNoNick() {
        // The second dynamic has no info object at all, so its author's nick is missing.
        HallFakeApi.install().reply("/dynamic/dynamic/getHallList", "{\"code\":200,\"message\":\"\",\"data\":["
                + "{\"dynamicid\":501,\"type\":0,\"content\":\"今天去看海\",\"age\":\"22\",\"sex\":\"2\",\"addtime\":1612108800,"
                + "\"status\":\"1\",\"info\":{\"uid\":\"88\",\"nickname\":\"海风\"}},"
                + "{\"dynamicid\":502,\"type\":0,\"content\":\"山里下雪了\",\"age\":\"0\",\"sex\":\"1\",\"addtime\":1612108900,\"status\":\"1\"}]}");
        RecyclerView list = openTheSquareList();
        HallFakeApi.await(() -> list.getAdapter().getItemCount() == 2);

        // Position 1 is the dynamic without info; binding it must leave the nick empty and still
        // show the text.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(holder, 1);
        View row = holder.itemView;
        assertEquals("", ((TextView) row.findViewById(R.id.item_dynamic_tv_nickname)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.item_dynamic_tv_content)).getText().toString().contains("山里下雪了"));
    }

    /**
     * The last DiscoveryFragment found among the child fragments is used. If none is found, square
     * stays null and requireView throws.
     */
    private static RecyclerView openTheSquareList() {
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", DiscoveryParentFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        DiscoveryFragment square = null;
        for (Fragment parent : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : parent.getChildFragmentManager().getFragments()) {
                if (child instanceof DiscoveryFragment) square = (DiscoveryFragment) child;
            }
        }
        return square.requireView().findViewById(R.id.recycler_view);
    }
}
