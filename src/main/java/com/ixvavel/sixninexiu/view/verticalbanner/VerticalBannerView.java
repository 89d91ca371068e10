/*
 * setAdapter replaces all pages with the adapter's views in position order. It starts the
 * ViewFlipper's timer only when there are at least two pages. Because pages keep that order, the
 * displayed child index reported on click equals the adapter position. Each flip slides the new
 * page up from below while the old page leaves upward.
 */
package com.ixvavel.sixninexiu.view.verticalbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * One-line banner that flips its adapter's pages upwards every few seconds; a tap reports the
 * page shown.
 */
public class VerticalBannerView extends ViewFlipper {

    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private BannerItemClickListener onBulletinItemClickListener;

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        // Offsets are fractions of the page's own height. The new page moves in from one height
        // below to rest, and the old page moves from rest to one height above, each over 500 ms of
        // the 3000 ms interval.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(v -> {
            if (onBulletinItemClickListener != null && getChildCount() > 0) {
                onBulletinItemClickListener.onItemClick(getDisplayedChild());
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setAdapter(VerticalBannerAdapter<?> adapter) {
        // Stopping first keeps the timer from flipping while pages are swapped. A null or empty
        // adapter leaves the banner blank and still.
        stopFlipping();
        removeAllViews();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            addView(adapter.getView(i));
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void setOnBulletinItemClickListener(BannerItemClickListener listener) {
        onBulletinItemClickListener = listener;
    }

    public interface BannerItemClickListener {
        void onItemClick(int position);
    }
}
