/*
 * Supplies the pages of an advert carousel that scrolls without end. getCount reports
 * Integer.MAX_VALUE whenever a list is present, and each page shows the advert at the position
 * modulo the list size. Each page gets a LiveHallAdClickListener, which can call back into
 * enterRoom. enterRoom sends an asynchronous request, and LiveHallAdEnterRoomCallback turns the
 * reply into a room entry. The adverts and context fields are package-visible because both helper
 * classes read them.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import java.util.List;

public class LiveHallAdPagerAdapter extends PagerAdapter {


    Context              context;
    List<AdvertiseInfo> adverts;

    public LiveHallAdPagerAdapter(List<AdvertiseInfo> adverts, Context context) {
        this.adverts = adverts;
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages. An empty non-null list still reports Integer.MAX_VALUE,
        // and instantiateItem then returns bare views.
        return (adverts != null) ? Integer.MAX_VALUE : 0;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The context is cast to Activity to reach its layout inflater, so the adapter must be
        // built with an Activity.
        View view = ((Activity) context).getLayoutInflater().inflate(
                R.layout.ns_livehall_ad_pageitem, container, false);
        // With no adverts, the inflated view is returned without being added to the container or
        // given a click handler.
        if (adverts.size() == 0) {
            return view;
        }
        ImageView pageIcon = (ImageView) view.findViewById(R.id.icon);
        ImageLoader.loadUrlAnimated(context, adverts.get(position % adverts.size()).getFocus_pic_url(), pageIcon, R.drawable.advertise_banner_moren);
        view.setOnClickListener(new LiveHallAdClickListener(this, position));
        container.addView(view);

        return view;
    }

    /**
     * 进入房间
     */
    public void enterRoom(String type) {
        LogUtil2.log("---enterRoom--");
        NSRequestParams params = new NSRequestParams();
        // The argument named type carries the room id from the click listener. It is also handed
        // to the callback for its fallback entry.
        params.put("rid", type);
        params.put("imei", AppGlobals.packageSuffix);
        // The token is sent only when a user is logged in.
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }

        SixNineClient.getInstance().getAsync("https://api.liveshow.example/v2/room_live/enterRoom",
                params, new LiveHallAdEnterRoomCallback(this, type));
    }

}
