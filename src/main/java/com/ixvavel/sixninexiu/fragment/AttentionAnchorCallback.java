/*
 * Handles one page of followed-anchor data for AttentionListFragment2, using the owner's page
 * index to tell a first load from a later one. Page 0 replaces the anchor list. More than three
 * entries advance the page and chain a follow-list load; otherwise, as on any failure or bad
 * response at page 0, it calls requestOpenFollow. Later pages append and advance only when
 * non-empty. Every path ends by clearing the owner's requesting flag.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AttentionAnchorNewBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import org.jetbrains.annotations.Nullable;

public final class AttentionAnchorCallback extends OkHttpJsonResponseHandler<AttentionAnchorNewBean> {
  final AttentionListFragment2 owner;
  /**
   * True when the request came from loading more, which picks a partial notify over a full adapter
   * refresh.
   */
  final boolean loadMore;

  AttentionAnchorCallback(AttentionListFragment2 owner, boolean loadMore) {
    this.owner = owner;
    this.loadMore = loadMore;
  }

  @Override
  public void onSuccess(
      int statusCode,
      @Nullable String headers,
      @Nullable String throwable,
      @Nullable AttentionAnchorNewBean response) {
    LogUtil2.logTagged(
        "AttentionUserDynamicFragment : ",
        "关注-主播数据 : index : "
            + owner.getVideoPage()
            + " size : "
            + (response != null && response.getData() != null
                ? response.getData().size()
                : -1));
    if (statusCode == 200 && response != null && response.getData() != null) {
      if (owner.getVideoPage() == 0) {
        owner.getAnchorList().clear();
        owner.getAnchorList().addAll(response.getData());
        owner.notifyFirstItemChanged();
        // For example, 4 anchors move the page from 0 to 1 and start the follow-list load, while 3
        // or fewer stop here.
        if (response.getData().size() > 3) {
          owner.setVideoPage(owner.getVideoPage() + 1);
          owner.setFollowListEmpty(true);
          owner.loadFollowList(true);
        } else {
          owner.requestOpenFollow();
        }
      } else {
        owner.getAnchorList().addAll(response.getData());
        if (response.getData().size() > 0) {
          owner.setVideoPage(owner.getVideoPage() + 1);
        }

        if (loadMore) {
          // An empty page during load-more stops further load-more requests.
          if (response.getData().size() <= 0) {
            owner.setCanLoadMore(false);
          }

          owner.notifyFirstItemChanged();
        } else {
          owner.refreshAdapter();
        }
      }
    } else if (owner.getVideoPage() == 0) {
      owner.requestOpenFollow();
    }

    owner.setFollowRequesting(false);
  }

  @Override
  public void onFailure(int statusCode, @Nullable String error) {
    if (owner.getVideoPage() == 0) {
      owner.requestOpenFollow();
    }

    owner.setFollowRequesting(false);
  }
}
