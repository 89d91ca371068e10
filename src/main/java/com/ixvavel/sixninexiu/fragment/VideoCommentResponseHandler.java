/*
 * Handles one page of video comments for CommentFragment, sharing the paging cursor owner.page
 * with it. onStart resets page to 0 for a refresh. onSuccess then either replaces the comment list
 * and sets page to 1, or appends a later page and increments page. It also updates the comment
 * counts, the input hint, the refresh state and the empty view. Unlike the other handlers,
 * parseResponse logs a JSON syntax error and rethrows it instead of returning null.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.VideoCommentBean;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;

import cz.msebera.android.httpclient.Header;

class VideoCommentResponseHandler extends BaseJsonHttpResponseHandler<VideoCommentBean> {

    /**
     * True for a reload from the top; it makes onStart reset the page cursor.
     */
    final boolean refresh;
    final CommentFragment owner;

    VideoCommentResponseHandler(CommentFragment owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                          VideoCommentBean resultInfo) {

        // Any exception thrown while updating views is caught and ignored, so a failure part way
        // through leaves the screen partly updated.
        try {

            // Nothing is touched once the activity is gone or finishing.
            if (owner.getActivity() == null ||
                    owner.getActivity().isFinishing()){
                return;
            }

            if (resultInfo != null && resultInfo.getData() != null) {
                // Set from isowner on every page that carries data.
                owner.hasReplyTarget = (resultInfo.getData().getIsowner() == 1);
            }

            // page 0 means the first page. A non-empty list replaces the adapter data and moves
            // page to 1; an empty or missing list clears the adapter, finishes refreshing with
            // true and shows a count of 0.
            if (owner.page == 0) {
                if (resultInfo != null && resultInfo.getData() != null && resultInfo.getData().getCommentList() != null
                        && resultInfo.getData().getCommentList().size() > 0) {
                    RefreshStateHelper.finishRefresh(owner.refreshLayout,false);
                    owner.page = 1;
                    owner.commentAdapter.setNewData(resultInfo.getData().getCommentList());
                    if (owner.replyCountView != null) {
                        owner.replyCountView.setText(CommonUtil.formatCount(resultInfo.getData().getCommentCount()));
                    }
                    if (owner.videoInfo != null) {
                        owner.videoInfo.setReplynum(resultInfo.getData().getCommentCount());
                    }
                    owner.commentCountView.setText(CommonUtil.formatCount(resultInfo.getData().getCommentCount()));

                    owner.commentEditText.setHint("走心评论，说点好听的~");
                } else {
                    owner.commentAdapter.setNewData(null);
                    RefreshStateHelper.finishRefresh(owner.refreshLayout,true);
                    owner.commentCountView.setText("0");
                }

                // The empty view is told whether this first page had entries, and is given the
                // message to show when there are none.
                RefreshStateHelper.showEmptyOrLoading(owner.stateView,owner.commentAdapter.getData(),
                        resultInfo != null && resultInfo.getData() != null &&
                                resultInfo.getData().getCommentList() != null && resultInfo.getData().getCommentList().size() > 0,
                        "暂时还没有评论，第一个发言吧~");

            } else if (resultInfo !=null && resultInfo.getData() !=null && resultInfo.getData().getCommentList() != null && resultInfo.getData().getCommentList().size() > 0) {
                // For example, after the first page page is 1, and this page moves it to 2.
                owner.page += 1;
                if (owner.commentAdapter != null) {
                    owner.commentAdapter.addData(resultInfo.getData().getCommentList());
                }
                RefreshStateHelper.finishRefresh(owner.refreshLayout,false);
                RefreshStateHelper.showEmptyOrLoading(owner.stateView,owner.commentAdapter.getData(),
                        false,
                        "暂时还没有评论，第一个发言吧~");
            } else {
                // An empty later page leaves page unchanged and finishes refreshing with true.
                RefreshStateHelper.finishRefresh(owner.refreshLayout,true);
            }


        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        // The reset happens before super.onStart, so page is already 0 by the time onSuccess
        // checks it.
        if (refresh){
            owner.page = 0;
        }
        super.onStart();
    }

    @Override
    protected VideoCommentBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        VideoCommentBean result = null;
        try {
            result = gson.fromJson(rawJsonData, VideoCommentBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw e;
        }
        return result;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          String rawJsonData, VideoCommentBean resultInfo) {
        // A failure only ends the refresh; page and the list stay as they were.
        RefreshStateHelper.finishRefresh(owner.refreshLayout,false);
    }
}
