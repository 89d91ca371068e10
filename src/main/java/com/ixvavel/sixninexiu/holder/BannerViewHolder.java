/*
 * Binds a list of ad entries to a carousel inside a rounded frame, and hides the frame when the
 * list is null. bindData gives the banner the list along with an image adapter built from this
 * holder. It then installs a click delegate and a page listener that read the same list. A click
 * opens one of three destinations, chosen by the entry's focus type, and then records statistics.
 * A page change records a statistics event only when the selected page differs from the one last
 * stored in currentPosition.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.listener.SimplePageChangeListener;
import com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.xjj.R;

import java.util.List;

public class BannerViewHolder extends BaseRecyclerViewHolder {

    private BGABanner banner;

    Context context;

    /**
     * Last page index seen by the page listener. It starts at 0 and is never reset between binds,
     * so only a move away from the stored index gets logged.
     */
    int currentPosition;

    private RoundAngleFrameLayout layout;

    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        banner = itemView.findViewById(R.id.bg_banner);
        layout = itemView.findViewById(com.ixvavel.sixninexiu.R.id.ra_layout);
    }

    public void bindData(final List<AdvertiseInfo> list) {
        if (list != null) {
            layout.setVisibility(View.VISIBLE);
            HallBannerImageLoader imageLoader = new HallBannerImageLoader(this);
            // Auto play is on only when there are at least two entries, so a single ad stays
            // still.
            banner.setAutoPlayAble(list.size() > 1);
            banner.setAdapter(imageLoader);
            banner.setData(com.ixvavel.sixninexiu.R.layout.layout_for_banner, list, null);
            banner.setDelegate(new BGABanner.Delegate<View, AdvertiseInfo>() {

                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, AdvertiseInfo model, int position) {
                    if (CommonUtil.isQuickClick()) {
                        return;
                    }
                    // Wraps the reported position into the list range, e.g. position 5 with 3
                    // entries gives index 2.
                    int index = position % list.size();
                    AdvertiseInfo advertiseInfo = list.get(index);
                    if (advertiseInfo != null) {
                        // Focus type 3 enters a game by link. Type 4 copies the entry's download,
                        // package, open-name, link and title fields into an AdvertiseMent for the
                        // game center. Any other type opens the web page activity with url, title
                        // and desc extras.
                        if (advertiseInfo.getFocus_type() == 3) {
                            NjGameCenter.enterGame(context, advertiseInfo.getFocus_link_url());
                        } else if (advertiseInfo.getFocus_type() == 4) {
                            AdvertiseMent item = new AdvertiseMent();
                            item.setDownload_url(advertiseInfo.getDownload_url());
                            item.setPackage_name(advertiseInfo.getPackage_name());
                            item.setOpen_name(advertiseInfo.getOpen_name());
                            item.setLink_url(advertiseInfo.getFocus_link_url());
                            item.setTitle(advertiseInfo.getFocus_title());
                            NjGameCenter.openAdvertise(context, item);
                        } else {
                            Intent intent = new Intent(context, AdvertiseActivity.class);
                            intent.putExtra("url", advertiseInfo.getFocus_link_url());
                            intent.putExtra("title", advertiseInfo.getFocus_title());
                            intent.putExtra("desc", advertiseInfo.getFocus_desc());
                            context.startActivity(intent);
                        }
                        // Both statistics calls run after whichever branch was taken, for every
                        // non-null entry.
                        String eventKey = "91101";
                        StatisticsUtil.recordEventWithLog(eventKey);
                        StatisticsUtil.recordAdClick(2, advertiseInfo.getId(), 1);
                    }

                }
            });
            banner.setOnPageChangeListener(new SimplePageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    if (currentPosition != i) {
                        currentPosition = i;
                        StatisticsUtil.recordEventWithLog("91121");
                    }
                }
            });
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}
