/*
 * Handles a comment-list HTTP response for CommentListFragment: it parses the raw JSON with Gson
 * and merges the comments into the fragment's comments list. onStart runs before the response and
 * resets the fragment's page to 0 on a refresh. onSuccess then treats page 0 as a first load that
 * rebuilds the adapter, and any other page as a load-more that appends. Both outcome callbacks end
 * the refresh and load-more indicators before they do anything else.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.AnchorCommentAdapter;
import com.ixvavel.sixninexiu.bean.AnchorViedoCommentDatas;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class AnchorVideoCommentHandler extends BaseJsonHttpResponseHandler<AnchorViedoCommentDatas> {
    final CommentListFragment fragment;
    final boolean isRefresh;


    AnchorVideoCommentHandler(CommentListFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorViedoCommentDatas response) {
        this.fragment.refreshLayout.refreshComplete();
        this.fragment.refreshLayout.loadMoreComplete(true);
        // On page 0 an empty or null response changes nothing, so the earlier comments and adapter
        // stay in place.
        if (this.fragment.page == 0) {
            if ((response != null) && (response.getData() != null) && (response.getData().getCommentList() != null) && (response.getData().getCommentList().size() > 0)) {
                this.fragment.page = 1;
                this.fragment.comments.clear();
                this.fragment.comments.addAll(response.getData().getCommentList());
                CommentListFragment commentFragment = this.fragment;
                // Each non-empty first page builds a new adapter from the fragment's owner and the
                // isowner flag of this response.
                AnchorCommentAdapter commentAdapter = new AnchorCommentAdapter(this.fragment.owner, this.fragment.getContext(), this.fragment.comments, response.getData().getIsowner());
                commentFragment.adapter = commentAdapter;
                this.fragment.listView.setAdapter(this.fragment.adapter);
            }
        } else if ((response != null) && (response.getData() != null) && (response.getData().getCommentList() != null) && (response.getData().getCommentList().size() > 0)) {
            // Each non-empty load-more raises page by one and tells the adapter to redraw, if an
            // adapter exists.
            this.fragment.page += 1;
            this.fragment.comments.addAll(response.getData().getCommentList());
            if (this.fragment.adapter != null) {
                this.fragment.adapter.notifyDataSetChanged();
            }
        } else {
            // This branch is also reached when parsing failed, because parseResponse then returns
            // null.
            ToastUtils.showToastWithContext(this.fragment.getContext(), "没有更多的评论数据");
        }
    }

    @Override
    public void onStart() {
        if (isRefresh)
            this.fragment.page = 0;
        super.onStart();
    }

    @Override
    protected AnchorViedoCommentDatas parseResponse(String rawJsonData, boolean isFailure) {
        AnchorViedoCommentDatas anchorBase = null;
        Gson gson = new GsonBuilder().create();
        // A JsonSyntaxException is printed and swallowed, and the null result is handled like an
        // empty comment list.
        try {
            anchorBase = gson.fromJson(rawJsonData, AnchorViedoCommentDatas.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return anchorBase;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorViedoCommentDatas errorResponse) {
        this.fragment.refreshLayout.refreshComplete();
        this.fragment.refreshLayout.loadMoreComplete(true);
        throwable.printStackTrace();
    }
}
