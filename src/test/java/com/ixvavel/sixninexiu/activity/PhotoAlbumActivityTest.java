/*
 * Checks the photo album that a liaoliao card opens from its picture strip. The helper binds one
 * card with the given strip through the real LiaoLiaoAdapter, scrolls the strip to an entry, taps
 * it and returns the intent it starts. Each test builds PhotoAlbumActivity from that intent. A
 * tapped photo must open the pager on the same index with its counter. A tapped video must hide
 * the shared still and put a video view in its page.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.LiaoLiaoAdapter;
import com.ixvavel.sixninexiu.bean.LiaoLiaoBean;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Photo album: tapping an entry in a liaoliao card's strip opens PhotoAlbumActivity on that entry; a photo
 * opens with the pager on it and its counter, a video opens without the shared still and starts in its page.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumActivityTest {

    /** Shows one liaoliao card with the given strip and taps the strip entry at position; returns the page opened. */
    private static Intent tapStripEntry(String stripJson, int position) {
        // The adapter only needs an activity to inflate into, so a bare one hosts the list.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson builds one card with nickname, uid and age, and the given JSON array becomes its
        // dynamicImg strip.
        ArrayList<LiaoLiaoBean> cards = new Gson().fromJson("[{\"nickname\":\"小满\",\"uid\":\"31\",\"age\":20,"
                + "\"dynamicImg\":" + stripJson + "}]", new TypeToken<ArrayList<LiaoLiaoBean>>() {}.getType());
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new LiaoLiaoAdapter(host, cards));
        // The list becomes the host's content so it is attached and laid out when the looper runs.
        host.setContentView(list);
        // Idling lets the RecyclerView lay out and bind the card before its strip is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The card is the list's only child, at index 0, and its strip is the nested RecyclerView.
        RecyclerView strip = list.getChildAt(0).findViewById(R.id.item_liao_liao_image_rv);
        strip.scrollToPosition(position); // the strip shows one thumbnail at a time here: the placeholders have no size
        // The scroll only takes effect after another layout pass, so the looper is run before the
        // holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The holder at position must exist after the scroll, or this throws.
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click must start PhotoAlbumActivity; the intent is returned for the caller to build
        // it.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(PhotoAlbumActivity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    @Test
    public void tappedStripPhotoOpensTheAlbumOnThatPhoto() {
        // Three photos and a tap on index 1.
        Intent opened = tapStripEntry("[{\"imageurl\":\"a_s.jpg\",\"isvideo\":0},{\"imageurl\":\"b_s.jpg\",\"isvideo\":0},"
                + "{\"imageurl\":\"c_s.jpg\",\"isvideo\":0}]", 1);

        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, opened).setup().get();
        // The counter is index plus one over the count: 1 + 1 = 2 of 3 gives 2/3.
        assertEquals("2/3", ((TextView) album.findViewById(R.id.photo_select_tag)).getText().toString());
        ViewPager2 pager = album.findViewById(R.id.photo_album_viewpager);
        assertEquals(3, pager.getAdapter().getItemCount());
        // The pager starts on the tapped index, 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void tappedStripVideoOpensWithoutTheStillAndPlaysInItsPage() {
        // A single strip entry with isvideo 1 and a video url.
        Intent opened = tapStripEntry("[{\"imageurl\":\"v_s.jpg\",\"videourl\":\"https://video.example/v.mp4\",\"isvideo\":1}]", 0);

        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, opened).setup().get();
        // Lets the pager bind its first page before the page views are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The shared still is hidden for a video entry.
        assertEquals(View.GONE, album.findViewById(R.id.photo_album_iv).getVisibility());
        ViewPager2 pager = album.findViewById(R.id.photo_album_viewpager);
        // ViewPager2's only child is its inner RecyclerView, whose child 0 is the page shown.
        View page = ((RecyclerView) pager.getChildAt(0)).getChildAt(0);
        ViewGroup videoBox = page.findViewById(R.id.item_video_layout);
        assertEquals(View.VISIBLE, videoBox.getVisibility());
        // In the video page the video box shows and the photo view is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.item_iv_photo).getVisibility());
        // The page places a ZalvoTiaVideoView as the video box's first child.
        assertTrue(videoBox.getChildAt(0) instanceof ZalvoTiaVideoView);
    }
}
