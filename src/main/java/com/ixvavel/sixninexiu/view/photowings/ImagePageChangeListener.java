/*
 * Keeps the preview's selection mark in step with paging. Each newly selected page shows the
 * selected or normal bitmap, depending on whether its path is in the picker's shared selection
 * list.
 */
package com.ixvavel.sixninexiu.view.photowings;

import androidx.viewpager.widget.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ShowMorePicActivity activity;

    ImagePageChangeListener(ShowMorePicActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Reads the selection through the static instansce field, so that activity must still hold
        // its instance.
        if (PhtotoWingsActivity.instansce.mSelectedImage.contains(activity.listDate.get(position))) {
            activity.iv_pic_select.setImageBitmap(activity.selectBmp);
        } else{
            activity.iv_pic_select.setImageBitmap(activity.normalBmp);
        }
    }
}
