/*
 * Turns the follow/recommend response for HomeAttentionFragment into one flat attentionList of
 * AnchorInfo rows tagged by itemType, then redraws the adapter. Followed anchors get type 0,
 * recommendations type 2 and an added footer type 3. The handler also keeps a header view in step
 * with whether the follow list is empty, and it uses the fragment's retryCount to remember which
 * header state is shown. Empty and no-network state views are used only while the fragment's
 * dataLoaded flag is still false.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AttentionRecommendedResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil3;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class AttentionRecommendHandler extends JsonResponseHandler<AttentionRecommendedResultInfo> {
    final HomeAttentionFragment fragment;
    final boolean isRefresh;


    AttentionRecommendHandler(HomeAttentionFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }


    @Override
    public void onSuccess(int stateCode, String msg, AttentionRecommendedResultInfo info) {
        // Only a refresh resets scrollOffset to 1 and ends the pull indicator, and a null refresh
        // layout is tolerated.
        if (isRefresh) {
            this.fragment.scrollOffset = 1;
            if (this.fragment.refreshLayout != null) {
                this.fragment.refreshLayout.refreshComplete();
            }
        }
        if ((info != null) && (info.getCode() == 200)) {
            if (info.getData() != null) {
                // Any response that carries data sets dataLoaded, and nothing here clears it.
                // Later failures or empty responses therefore leave the current content on screen.
                this.fragment.dataLoaded = true;
                this.fragment.stateView.showContent();
                // retryCount: 0 = no header, 1 = empty-follow header, 2 = login header
                if ((info.getData().getFollow() != null) && (info.getData().getFollow().size() == 0)) {
                    // The header is added only when moving out of state 0, so it is never added
                    // twice. Moving between states 1 and 2 only swaps which inner layout is
                    // visible, chosen by whether currentUser is null.
                    if (AppGlobals.currentUser != null) {
                        if (this.fragment.retryCount == 0) {
                            this.fragment.retryCount = 1;
                            this.fragment.adapter.addHeaderView(this.fragment.headView);
                            this.fragment.noDataLayout.setVisibility(View.VISIBLE);
                            this.fragment.loginLayout.setVisibility(View.GONE);
                        } else if (this.fragment.retryCount == 2) {
                            this.fragment.retryCount = 1;
                            this.fragment.noDataLayout.setVisibility(View.VISIBLE);
                            this.fragment.loginLayout.setVisibility(View.GONE);
                        }
                    } else if (this.fragment.retryCount == 0) {
                        this.fragment.retryCount = 2;
                        this.fragment.adapter.addHeaderView(this.fragment.headView);
                        this.fragment.noDataLayout.setVisibility(View.GONE);
                        this.fragment.loginLayout.setVisibility(View.VISIBLE);
                    } else if (this.fragment.retryCount == 1) {
                        this.fragment.retryCount = 2;
                        this.fragment.noDataLayout.setVisibility(View.GONE);
                        this.fragment.loginLayout.setVisibility(View.VISIBLE);
                    }
                } else if ((info.getData().getFollow() != null) && (info.getData().getFollow().size() > 0)) {
                    // A non-empty follow list removes the header and returns retryCount to 0, so a
                    // later empty list can add the header again. A null follow list leaves the
                    // header state as it is.
                    this.fragment.adapter.removeHeaderView(this.fragment.headView);
                    this.fragment.retryCount = 0;
                }
                // anchorList receives only the recommendations. attentionList is rebuilt from the
                // follows, the current anchor, the footer and then the recommendations, in that
                // order.
                this.fragment.anchorList.clear();
                this.fragment.anchorList.addAll(info.getData().getRecommend());
                this.fragment.attentionList.clear();
                // The type is set on the response objects themselves before they are copied into
                // attentionList.
                for (int i = 0; i < info.getData().getRecommend().size(); i++)
                    info.getData().getRecommend().get(i).itemType = 2;
                if (info.getData().getFollow() != null) {
                    for (int i = 0; i < info.getData().getFollow().size(); i++)
                        info.getData().getFollow().get(i).itemType = 0;
                    AnchorInfo footerInfo = new AnchorInfo();
                    footerInfo.itemType = 3;
                    // fragment.currentAnchor keeps its own itemType. It and the footer come after the
                    // followed anchors. With 2 follows and 3 recommends, the follow list becomes 4
                    // entries and attentionList 7.
                    info.getData().getFollow().add(this.fragment.currentAnchor);
                    info.getData().getFollow().add(footerInfo);
                    LogUtil3.log(new Object[]{"-----F" + info.getData().getFollow().size()});
                    if (info.getData().getFollow().size() == 0) {
                        AnchorInfo emptyInfo = new AnchorInfo();
                        emptyInfo.itemType = 0;
                        info.getData().getFollow().add(emptyInfo);
                    } else {
                        this.fragment.attentionList.addAll(info.getData().getFollow());
                    }
                }
                LogUtil3.log(new Object[]{"-----R" + info.getData().getRecommend().size()});
                if (info.getData().getRecommend().size() == 0) {
                    AnchorInfo anchorInfo = new AnchorInfo();
                    anchorInfo.itemType = 2;
                    info.getData().getRecommend().add(anchorInfo);
                } else {
                    this.fragment.attentionList.addAll(info.getData().getRecommend());
                }
                // Exceptions from the redraw are printed and swallowed, so the handler still
                // completes.
                try {
                    this.fragment.adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil3.log(new Object[]{"----notifyDataSetChanged"});
            } else if (!this.fragment.dataLoaded) {
                this.fragment.stateView.showEmpty(AppGlobals.appContext.getResources().getString(R.string.sv_show_no_anchor));
            }
        } else if (!this.fragment.dataLoaded) {
            this.fragment.stateView.showEmpty(AppGlobals.appContext.getResources().getString(R.string.sv_show_no_anchor));
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        if (this.fragment.refreshLayout != null) {
            this.fragment.refreshLayout.refreshComplete();
        }
        // After a successful load a failure only ends the refresh. Before that, an available
        // network shows the no-anchor empty state, while no network shows a toast and the
        // no-network view.
        if (!this.fragment.dataLoaded) {
            if (NetworkUtils.isNetworkAvailable()) {
                this.fragment.stateView.showEmpty(AppGlobals.appContext.getResources().getString(R.string.sv_show_no_anchor));
                return;
            }
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            this.fragment.stateView.showNoNetwork();
            return;
        }
    }
}
