package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.fragment.DiscoveryFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Media viewer: tapping the second photo of a dynamic in the square feed opens the photo preview over the page,
 * paging through the dynamic's photos from the tapped one; a tap on the preview closes it and the feed stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewDialogTest {

    /** Opens the square feed with one two-photo dynamic and taps its second photo. */
    private static SubPageActivity openPreviewOfSecondPhoto() {
        HallFakeApi.install().reply("/dynamic/dynamic/getHallList", "{\"code\":200,\"message\":\"\",\"data\":["
                + "{\"dynamicid\":601,\"type\":0,\"content\":\"两张\",\"age\":\"20\",\"info\":{\"uid\":\"9\",\"nickname\":\"n\"},"
                + "\"photo\":[{\"photothumburl\":\"https://img.example/a_s.jpg\"},{\"photothumburl\":\"https://img.example/b_s.jpg\"}]}]}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", DiscoveryFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        DiscoveryFragment feed = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoveryFragment) feed = (DiscoveryFragment) f;
        }
        RecyclerView list = feed.requireView().findViewById(R.id.recycler_view);
        assertTrue(HallFakeApi.await(() -> list.getAdapter().getItemCount() == 1));
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);

        ViewGroup photos = row.itemView.findViewById(R.id.item_dynamic_images);
        photos.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the opening animation
        return activity;
    }

    @Test
    public void feedPhotoTapOpensThePreviewOnThatPhoto() {
        SubPageActivity activity = openPreviewOfSecondPhoto();

        ViewPager pager = activity.getRootView().findViewById(R.id.album_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TextView counter = activity.getRootView().findViewById(R.id.photo_select_tag);
        assertEquals("2/2", counter.getText().toString());
    }

    @Test
    public void closingThePreviewLeavesTheFeedPageInPlace() {
        SubPageActivity activity = openPreviewOfSecondPhoto();
        ViewPager pager = activity.getRootView().findViewById(R.id.album_viewpager);

        pager.performClick(); // a tap on the preview closes it, shrinking the photo back into the feed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(activity.findViewById(R.id.album_viewpager));
        assertNotNull(activity.findViewById(R.id.recycler_view));
    }
}
