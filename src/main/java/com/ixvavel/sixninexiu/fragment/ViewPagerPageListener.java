/*
 * Reacts to page changes in the profile pager. On someone else's profile it logs a statistics
 * event for the first two pages; on one's own profile it shows or hides the publish button and
 * sets its label.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.listener.SimplePageChangeListener;

//ViewPager页面改变监听事件
class ViewPagerPageListener extends SimplePageChangeListener
{

    final PersonalInfoFragment owner;

    @Override
    public void onPageSelected(int position)
    {
        if(!owner.isSelf)
            if(position == 0)
                StatisticsUtil.recordEventWithLog("999060");
            else
            if(position == 1)
                StatisticsUtil.recordEventWithLog("999061");
        // Only page 1 of one's own profile shows the button; page 2 hides it but still updates the
        // label, and every other case simply hides it.
        if(position == 1 && owner.isSelf)
        {
            owner.fl_public.setVisibility(View.VISIBLE);
            owner.tv_public.setText("\u53D1\u5E03\u52A8\u6001");
        } else
        if(position == 2 && owner.isSelf)
        {
            owner.fl_public.setVisibility(View.GONE);
            owner.tv_public.setText("\u53D1\u5E03\u89C6\u9891");
        } else
        {
            owner.fl_public.setVisibility(View.GONE);
        }
    }

    ViewPagerPageListener(PersonalInfoFragment personalinfofragment)
    {
        super();
        owner = personalinfofragment;
    }
}
