/*
 * Calls VipPrivilegeFragment.setCurrentItem on the pager with target item privileges.size() × 1000
 * + 1, then 800L, an AccelerateDecelerateInterpolator and the pager width minus 44dp. Nothing
 * happens if the pager is null.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

final class ViewPagerCenterScrollRunnable implements Runnable {
    final ViewPager2 pager;
    final Context context;
    final VipPrivilegeFragment carousel;

    @Override
    public final void run() {
        if (this.pager != null) {
            // With 5 privileges and a 1080 px pager at density 3, the target is 5001 and the last
            // argument is 1080 − 132 = 948.
            this.carousel.setCurrentItem(this.pager, this.carousel.getPrivileges().size() * 1000 + 1, 800L, new AccelerateDecelerateInterpolator(), this.pager.getWidth() - ViewFitterUtilKt.dpToPx(this.context, 44));
        }
    }

    ViewPagerCenterScrollRunnable(ViewPager2 pager, Context context, VipPrivilegeFragment carousel) {
        this.pager = pager;
        this.context = context;
        this.carousel = carousel;
    }
}
