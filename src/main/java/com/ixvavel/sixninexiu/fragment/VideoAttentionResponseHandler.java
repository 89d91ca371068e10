/*
 * Handles a page of followed micro-videos for the topic video fragment. A code-200 reply creates
 * and attaches the adapter on first use, then either appends non-empty data and advances the page
 * or marks that no more data exists. A failure shows a toast. Both success and failure end the
 * refresh.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.TopicVideoAdapter;
import com.ixvavel.sixninexiu.bean.MicroVideoAttentionBean;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.util.List;

class VideoAttentionResponseHandler extends BaseJsonHttpResponseHandler<MicroVideoAttentionBean> {
    final TopicVideoFragment owner;

    VideoAttentionResponseHandler(TopicVideoFragment topicVideoFragment) {
        this.owner = topicVideoFragment;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, MicroVideoAttentionBean microVideoAttentionBean) {
        ToastUtils.showToastInContext(AppGlobals.appContext, "网络连接失败!请退出重试!");
        this.owner.finishRefreshing();
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str, MicroVideoAttentionBean microVideoAttentionBean) {
        // A non-200 code or an unparsed body skips every list change but still finishes the
        // refresh below.
        if (microVideoAttentionBean != null && microVideoAttentionBean.getCode() == 200) {
            // The adapter is created on the first good reply and set on videoList; later replies
            // reuse it.
            if (this.owner.videoAdapter == null) {
                this.owner.videoAdapter = new TopicVideoAdapter(this.owner.videos, this.owner, this.owner.getActivity());
                this.owner.videoList.setAdapter(this.owner.videoAdapter);
            }
            List<VideoRoomBean.VideoInfo> data = microVideoAttentionBean.getData();
            if (data != null && data.size() > 0) {
                this.owner.videos.addAll(data);
                this.owner.videoAdapter.notifyDataSetChanged();
                // page advances only when data arrived; for example, starting at 1, a non-empty
                // reply makes it 2, while an empty one leaves it at 1.
                this.owner.page = this.owner.page + 1;
            } else {
                this.owner.refreshLayout.setNoMoreData(true);
            }
        }
        this.owner.finishRefreshing();
    }

    @Override
    protected MicroVideoAttentionBean parseResponse(String str, boolean z) throws Throwable {
        Gson create = new GsonBuilder().create();
        try {
            return create.fromJson(str, MicroVideoAttentionBean.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON becomes null, which onSuccess treats the same as a non-200 reply.
            e.printStackTrace();
            return null;
        }
    }
}
