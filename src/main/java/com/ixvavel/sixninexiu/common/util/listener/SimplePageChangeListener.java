package com.ixvavel.sixninexiu.common.util.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * {@link ViewPager.OnPageChangeListener} with empty callbacks, so subclasses override only what they need.
 * */
public abstract class SimplePageChangeListener implements ViewPager.OnPageChangeListener {

	/* (non-Javadoc)
	 * @see ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int position) {

	}

	/* (non-Javadoc)
	 * @see ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/* (non-Javadoc)
	 * @see ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
}
