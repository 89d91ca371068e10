/*
 * Merges one page of channel anchor data into the host fragment's lists and refreshes its list
 * adapter. The refresh and load-more spinners are stopped first. A failed request shows the empty
 * state only when no anchors are held, and a null or empty result reports the no-anchor state.
 * Page 0 replaces the list and moves the first two anchors into the recommend list; any other page
 * appends and advances the host's page counter.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.ChannelManager;

import java.util.List;

class AnchorDataCallback implements ChannelManager.ChannelTagCallback {
    final ChannelAnchorFragment host;
    final int pageIndex;

    @Override
    public void getData(SingleTypeResultInfo infos, boolean ok) {
        if (this.host.refreshLayout != null) {
            this.host.refreshLayout.refreshComplete();
            this.host.refreshLayout.loadMoreComplete(true);
        }

        if (!ok) {
            RefreshStateHelper.showEmptyIfNoDataList(this.host.stateView, this.host.anchorList);
         return;
        }

        if (infos != null && infos.getData() != null) {
            List<AnchorInfo> anchorInfos = infos.getData();
            if (anchorInfos.size() > 0) {
                this.host.showLoadState(true, AppGlobals.appContext.getResources().getString(R.string.sv_show_no_anchor));
                // Example: page 0 returning 5 anchors sets page to 1, puts the first two in the
                // recommend list and leaves 3 in anchorList; with a single anchor nothing moves.
                if (this.pageIndex == 0) {
                    host.page = 1;
                    host.anchorList.clear();
                    host.anchorList.addAll(anchorInfos);
                    if (host.anchorList.size() > 1) {
                        host.recommendList.clear();
                        host.recommendList.addAll(host.anchorList.subList(0,2));
                        host.anchorList.removeAll(host.recommendList);
                        host.anchorAdapter.addItems(host.recommendList);
                    }
                } else {
                    host.anchorList.addAll(anchorInfos);
                    this.host.page++;
                }

                if (host.listAdapter != null) {
                    host.listAdapter.notifyDataSetChanged();
                }
            } else {
                this.host.showLoadState(false, AppGlobals.appContext.getResources().getString(R.string.sv_show_no_anchor));
                // A non-null but empty result calls loadMoreComplete again, now with false, after
                // the true given above.
                this.host.refreshLayout.loadMoreComplete(false);
            }
        } else {
            this.host.showLoadState(false, AppGlobals.appContext.getResources().getString(R.string.sv_show_no_anchor));
        }
    }

    AnchorDataCallback(ChannelAnchorFragment host, int pageIndex) {
       this.host = host;
        this.pageIndex = pageIndex;
    }
}
