/*
 * Supplies ad pages to a ViewPager from a list of family activities, reporting Integer.MAX_VALUE
 * pages whenever the list is set so the pager can keep scrolling. Each inflated page carries an
 * AdClickListener holding its raw position, and that listener wraps the position into the list and
 * passes the link on to AdLinkListener.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FamilyActivityBean;

import java.util.List;

public class AdPagerAdapter extends PagerAdapter {
    List<FamilyActivityBean.FamilyActivities> items;
    private Context context;
    AdLinkListener listener ;
    public AdPagerAdapter(List<FamilyActivityBean.FamilyActivities> items, Context context,AdLinkListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list means no pages, while any non-null list, even an empty one, reports the full
        // range.
        if (null != items)
            return Integer.MAX_VALUE;
        else
            return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // context must be an Activity, or this cast throws.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.ns_livehall_ad_pageitem, container, false);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.icon);

        view.setOnClickListener(new AdClickListener(this, position));

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface AdLinkListener{
        void onLinkClick(String link);
    }
}
