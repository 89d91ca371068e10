/*
 * Pages activity posters in a ViewPager and loops them endlessly when there are two or more. Each
 * page inflates a poster view and picks its activity by position modulo the list size. It derives
 * the image url and size from that activity and attaches an ActivityBannerClickListener that reads
 * this adapter's context, room and callback. Every page reports POSITION_NONE, so setActivities
 * makes the pager rebuild all pages.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.ActivityBannerManager;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    Context context;
    private List<ActivityInformation> activities;
    RoomInfo room;
    ActivityBannerManager.OnActivityChangeListener callback;

    public BannerPagerAdapter(List<ActivityInformation> activities, Context context, RoomInfo roomInfo, ActivityBannerManager.OnActivityChangeListener callback) {
        this.activities = activities;
        this.context = context;
        this.room = roomInfo;
        this.callback = callback;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A single activity gives one static page. Two or more report Integer.MAX_VALUE so the
        // pager can keep swiping in one direction.
        if (activities == null || activities.isEmpty()) return 0;
        return activities.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater comes from the context, which must therefore be an Activity.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.mblive_activity_pageitem, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_poster);
        // Positions wrap around the list: with 3 activities, page 7 shows activity 1.
        ActivityInformation activityInformation = activities.get(position % activities.size());
        String posterbg = activityInformation.getPosterbg();
        // A nonzero generation replaces the extension with "_" + generation + ".png", so
        // poster.jpg with generation 2 becomes poster_2.png. The url must contain a dot for the
        // substring to work.
        if (activityInformation.getCurGeneration() != 0) {
            posterbg = posterbg.substring(0, posterbg.lastIndexOf(".")) + "_" + activityInformation.getCurGeneration() + ".png";
        }

        // A non-square poster is drawn 68dp wide, with its height scaled to the poster's ratio:
        // 200 x 100 at density 3 gives 204 x 102 px. Square posters keep the layout's size.
        if (activityInformation.getPoster_w() != activityInformation.getPoster_h()) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = CommonUtil.dpToPx(context, 68.0F);
            layoutParams.height = (layoutParams.width * activityInformation.getPoster_h()) / activityInformation.getPoster_w();
            imageView.setLayoutParams(layoutParams);
        }
        ImageLoader.loadUrlFullCache(context, posterbg, imageView);

        view.setOnClickListener(new ActivityBannerClickListener(this, activityInformation));
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    public void setActivities(List<ActivityInformation> activities) {
        this.activities=activities;
        notifyDataSetChanged();
    }
}
