/*
 * Singleton helper for channel screens: it requests a tag page over the network, maps tag codes to
 * ids and display names, and fills a banner view. setupBanner wires BannerImageLoader,
 * BannerClickListener and BannerPageChangeListener to this instance, and the page listener writes
 * currentPage back here.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import java.util.List;

public class ChannelManager {

    private static ChannelManager instance;

    public interface ChannelTagCallback {
        void getData(SingleTypeResultInfo result, boolean fromNet);
    }

    private ChannelManager() {
    }

    /**
     * Checks once without the lock and again inside it, so only the first callers synchronize and
     * a single instance is built.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    /**
     * Requests one page of a tag. The result reaches callback through ChannelTagPageHandler.
     */
    public void loadChannelTag(String tag, int page, ChannelManager.ChannelTagCallback callback) {
        // tag and page are sent as request parameters; ChannelTagPageHandler holds both this
        // manager and the callback and receives the reply.
        NSRequestParams params = new NSRequestParams();
        params.put("tag", tag);
        params.put("page", page);
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/channel/main/channelTag", params, new ChannelTagPageHandler(this, callback));
    }

    /**
     * Maps a channel tag to another id. Several tags share an id: "5" and "18" both give "5", and
     * "19" and "20" both give "20". Unknown tags come back unchanged, so "42" returns "42".
     */
    public String getTagId(String tag) {
        switch (tag) {
            case "1":
                return "23";
            case "2":
                /*舞蹈*/
                return "19";
            case "3":
                return "18";
            case "4":
                /*游戏*/
                return "21";
            case "5":
                /*天籟*/
                return "5";
            case "15":
                /*乐器*/
                return "15";
            case "16":
                /*PK*/
                return "16";
            case "17":
                /*新人*/
                return "22";
            case "18":
                /*电台*/
                return "5";
            case "19":
            case "20":
                return "20";
            case "7":
                return "27";
            default:
                /*首页更多*/
                return tag;
        }
    }

    /**
     * Returns the display name for a tag. Its cases differ from getTagId: "20" and "7" have no
     * entry here and fall to the default name.
     */
    public String getTagName(String tag) {
        switch (tag) {
            case "1":
                return "畅聊";
            case "2":
                /*舞蹈*/
                return "舞蹈";
            case "3":
                return "歌唱";
            case "4":
                /*游戏*/
                return "游戏";
            case "5":
                /*天籟*/
                return "天籁";
            case "15":
                /*乐器*/
                return "乐器";
            case "16":
                /*PK*/
                return "pk";
            case "17":
                /*新人*/
                return "新人";
            case "18":
                /*电台*/
                return "电台";
            case "19":
                /*手机直播*/
                return "手机直播";
            default:
                /*首页更多*/
                return "首页更多";
        }
    }

    /**
     * Last selected banner page, written by BannerPageChangeListener.
     */
    int currentPage;
    public void setupBanner(Context context, View rootView, List<AdvertiseInfo> banners) {
        RoundAngleFrameLayout layout = rootView.findViewById(R.id.ra_layout);
        BGABanner banner = rootView.findViewById(com.ixvavel.xjj.R.id.bg_banner);
        // The banner shows only with a context and at least one item; otherwise the whole rounded
        // container is hidden.
        if (context != null && banners != null && banners.size() > 0) {
            layout.setVisibility(View.VISIBLE);

            BannerImageLoader loader = new BannerImageLoader(ChannelManager.this, context);
            // Auto play is on only for two or more banners, so a single banner stays still.
            banner.setAutoPlayAble(banners.size() > 1);
            banner.setAdapter(loader);
            banner.setData(R.layout.layout_for_banner, banners, null);
            // The click listener gets the same list passed to setData, so its positions index that
            // list.
            banner.setDelegate(new BannerClickListener(this, banners, context));
            banner.setOnPageChangeListener(new BannerPageChangeListener(this));
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}
