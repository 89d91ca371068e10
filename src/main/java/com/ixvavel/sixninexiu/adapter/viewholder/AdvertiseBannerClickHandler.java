/*
 * Handles taps on advertisement banner items and turns each tap into an action based on the item's
 * focus_type. Rapid repeat taps and null items are ignored. A logged-out user tapping an item that
 * needs login is sent to the login prompt instead. Otherwise the tap opens a live room, a game, an
 * ad download or open, a web sub-page, or the ad web page, and then records click statistics. For
 * room ads, enterRoom asks the server for the room first; on any error it still enters using room
 * type 0 and the requested rid.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.fragment.AdvertiseWebFragment;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

public class AdvertiseBannerClickHandler implements BGABanner.Delegate<ImageView, AdvertiseInfo> {
    /**
     * Set once from the constructor and used for login prompts, room entry and every navigation;
     * only the login branch and the enterRoom callbacks check it for null.
     */
    private Context context;

    public AdvertiseBannerClickHandler(Context ctx) {
        context = ctx;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable AdvertiseInfo info, int position) {
        // Drops the tap when CommonUtil reports a quick repeat click, so one tap cannot launch the
        // same target twice.
        if (CommonUtil.isQuickClick() || info == null) {
            return;
        }
        // When need_login is 1 and nobody is signed in, the user is prompted to log in and the
        // method returns before any statistics are recorded.
        if (info.getNeed_login() == 1 && null == AppGlobals.currentUser) {
            if (context != null) {
                // An Activity context gets the login helper dialog; any other context starts
                // LoginActivity directly.
                if (context instanceof Activity) {
                    DialogUtils.initLoginHelperWithType((Activity)context, 0);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
            return;
        }
        // Type 5 returns here, so it skips the statistics calls at the end, unlike every other
        // type.
        if (info == null || info.getFocus_type() == 5) {
            // type 5 has no click action and is not counted
            return;
        } else if (info.getFocus_type() == 1) {
            // A focus_rid of 0 opens nothing, but execution still falls through to the statistics
            // calls, so the click is still counted.
            if (info.getFocus_rid() != 0) {
                enterRoom(context, info.getFocus_rid() + "");
            }
        } else if (info.getFocus_type() == 3) {
            NjGameCenter.enterGame(context, info.getFocus_link_url());
        } else if (info.getFocus_type() == 4) {
            // Copies the download URL, package name, open name, link and title into an
            // AdvertiseMent, which NjGameCenter.openAdvertise uses to download or open the
            // advertised app.
            AdvertiseMent ad = new AdvertiseMent();
            ad.setDownload_url(info.getDownload_url());
            ad.setPackage_name(info.getPackage_name());
            ad.setOpen_name(info.getOpen_name());
            ad.setLink_url(info.getFocus_link_url());
            ad.setTitle(info.getFocus_title());
            NjGameCenter.openAdvertise(context, ad);
        } else if (info.getFocus_type() == 6) {
            // Only the show_title flag goes into the bundle; no field of info is passed to
            // AdvertiseWebFragment.
            Bundle args = new Bundle();
            args.putBoolean("show_title", true);
            SubPageActivity.start(context, args, AdvertiseWebFragment.class);
        } else {
            // Reached for type 2 and for any type not matched above; the link, title and
            // description travel as intent extras.
            Intent intent = new Intent(context, AdvertiseActivity.class);
            intent.putExtra("url", info.getFocus_link_url());
            intent.putExtra("title", info.getFocus_title());
            intent.putExtra("desc", info.getFocus_desc());
            context.startActivity(intent);
        }
        // 广告点击率监听
        StatisticsUtil.recordEventWithLog("91101");
        // Reached after every dispatched type; it is skipped only by the early returns for quick
        // clicks, null items, login prompts and type 5.
        StatisticsUtil.recordAdClick(2, info.getId(), 1);
    }

    /**
     * Sends the rid, AppGlobals.packageSuffix as imei, and the user's token when signed in. The
     * reply decides which room type DialogUtils.enterRoomWithInfo is called with.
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

        SixNineClient.getInstance().getAsync("https://api.liveshow.example/v2/room_live/enterRoom", params, new GsonResponseHandler<EnterRoomResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String content, EnterRoomResultInfo result) {
                // The context captured at call time may be null by design of the caller, so the
                // reply is dropped rather than used.
                if (context == null) return;
                // A null result or a non-200 code still enters the room, using room type 0 and the
                // rid that was requested.
                if (result == null || result.getCode() != 200) {
                    DialogUtils.enterRoomWithInfo(context, 0, "" + rid, 0, "");
                } else {
                    RoomInfo _data = result.getData();
                    // A 200 reply without data opens nothing; with data, the server's room type
                    // and rid replace the requested ones.
                    if (_data != null) {
                        DialogUtils.enterRoomWithInfo(context, _data.getRoomType(), _data.getRid() + "", 0, "");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (context == null) return;
                // A network failure takes the same fallback as a bad reply: room type 0 with the
                // requested rid.
                DialogUtils.enterRoomWithInfo(context, 0, "" + rid, 0, "");
            }
        });
    }
}
