/*
 * Gives a PagerTipsTabStrip a two-page ViewPager whose adapter implements TabIconProvider. It then
 * moves the pager to page 1 and checks that the strip followed the move and still holds one tab
 * per page.
 */
package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tab strip whose pager gives icons instead of titles. */
@RunWith(RobolectricTestRunner.class)
public class PagerTipsTabStripTest {

    /**
     * A minimal adapter. Each page is an empty View that is added to the pager and removed from it
     * again, and every tab asks for the same framework icon.
     */
    static class IconAdapter extends PagerAdapter implements PagerTipsTabStrip.TabIconProvider {
        @Override public int getCount() { return 2; }
        /**
         * Each page is its own key, because instantiateItem returns the view it added.
         */
        @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }
        @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }
        @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
        @Override public int getTabIconResId(int index) { return android.R.drawable.ic_menu_add; }
    }

    @Test
    public void switchingPageWithIconTabsDoesNotCrash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new IconAdapter());
        PagerTipsTabStrip strip = new PagerTipsTabStrip(activity);
        // The adapter is set before the strip is attached. The test expects one tab per page, 2 in
        // all.
        strip.setViewPager(pager);

        // Changing the page must update the strip. currentPosition is read directly as a field
        // below.
        pager.setCurrentItem(1);

        assertEquals(1, strip.currentPosition);
        assertEquals(2, strip.getTabsContainer().getChildCount());
    }
}
