/*
 * Binds one HomeHotAnchorItemView twice, as a list would when it reuses an item. The first
 * anchor's main tag carries a cover image and the second anchor has no main tag. The check is that
 * image_page goes from visible to gone, so state left over from the first binding has to be reset
 * by setData.
 */
package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SubLabelsAnchor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A hall item reused for another anchor. */
@RunWith(RobolectricTestRunner.class)
public class HomeHotAnchorItemViewTest {

    @Test
    public void anchorWithoutMainTagDropsThePreviousCover() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHotAnchorItemView item = new HomeHotAnchorItemView(activity);
        AnchorInfo covered = new AnchorInfo();
        covered.setUid("1");
        covered.setNickname("a");
        SubLabelsAnchor tag = new SubLabelsAnchor();
        tag.setCoverImg("https://img.example/cover.png");
        covered.setMainTag(tag);
        // Both setData calls use the same remaining arguments, so the only difference between the
        // two bindings is the anchor and its main tag.
        item.setData(covered, 0, 300, false, true, null);
        assertEquals(View.VISIBLE, item.findViewById(R.id.image_page).getVisibility());

        AnchorInfo plain = new AnchorInfo();
        plain.setUid("2");
        plain.setNickname("b");
        item.setData(plain, 0, 300, false, true, null);

        assertEquals(View.GONE, item.findViewById(R.id.image_page).getVisibility());
    }
}
