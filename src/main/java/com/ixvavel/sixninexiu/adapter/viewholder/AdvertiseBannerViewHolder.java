/*
 * Builds the view for one page of a rounded banner and binds an advertisement to it. createView
 * inflates the layout and keeps its image view. onBind loads the ad picture into that view and
 * attaches an AdvertiseItemClickListener. For room ads, that listener calls back into this
 * holder's enterRoom.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.mzbanner.holder.BannerViewHolder;

public class AdvertiseBannerViewHolder implements BannerViewHolder<AdvertiseInfo> {
    /**
     * Null until createView runs, so onBind must only be called on an instance whose createView
     * has already run.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // Inflated without a parent, so the banner attaches the returned view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_for_banner_round, null);
        imageView = (ImageView) v.findViewById(R.id.iv_show);
        return v;
    }

    @Override
    public void onBind(Context context, int position, AdvertiseInfo data) {
        ImageLoader.loadBannerImage(context, data.getFocus_pic_url(), imageView);
        // A new listener is attached on each bind and captures the current data, so a reused page
        // acts on the ad bound last.
        imageView.setOnClickListener(new AdvertiseItemClickListener(this, data, context));
    }

    /**
     * Same request as AdvertiseBannerClickHandler.enterRoom; the reply goes to AdvertiseBannerEnterRoomCallback.
     */
    public void enterRoom(final Context context, final String rid) {
        LogUtil2.log("---enterRoom--");
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("imei", AppGlobals.packageSuffix);
        UserBase base = AppGlobals.currentUser;
        if (base != null) {
            params.put("token", base.getToken());
        }

        // The holder, context and rid are passed to the callback, which handles the server reply.
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/v2/room_live/enterRoom", params, new AdvertiseBannerEnterRoomCallback(this, context, rid));
    }
}
