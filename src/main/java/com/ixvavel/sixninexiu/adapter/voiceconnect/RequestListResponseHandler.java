/*
 * Turns the server's pending mic-connect request list into MoreVoiceUserInfo entries and reports
 * them through the presenter's view. On a 200 reply with data, it clears the caller's list and the
 * adapter's data, refills the caller's list, and ends the adapter's load-more. On failure it marks
 * loading ended and reports the list unchanged.
 */
package com.ixvavel.sixninexiu.adapter.voiceconnect;

import com.ixvavel.sixninexiu.adapter.MoreVoiceAnchorAdapter;
import com.ixvavel.sixninexiu.bean.GetRequestListInfo;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import java.util.List;

class RequestListResponseHandler extends JsonResponseHandler<GetRequestListInfo> {

    final VoiceConnectPresenter presenter;
    /**
     * This is the caller's own list, filled in place, so the caller sees the new entries without a
     * copy.
     */
    final List requestList;
    final MoreVoiceAnchorAdapter anchorAdapter;

    RequestListResponseHandler(VoiceConnectPresenter presenter, List requestList, MoreVoiceAnchorAdapter anchorAdapter) {
        this.presenter = presenter;
        this.requestList = requestList;
        this.anchorAdapter = anchorAdapter;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, GetRequestListInfo response) {
        LogUtil2.logWithTag(presenter.roomId, "===================" + rawJsonResponse + "----" + response);
        if (null == response) return;
        if (response.getCode() != 200) return;
        if (response.getData() == null) return;
        // Both lists are cleared before filling, so a reload replaces entries rather than
        // appending them; the adapter's data is left empty here.
        requestList.clear();
        anchorAdapter.getData().clear();
        List<GetRequestListInfo.DataBean.ListBean> list = response.getData().getList();
        for (int i = 0; i < list.size(); i++) {
            GetRequestListInfo.DataBean.ListBean bean = list.get(i);
            MoreVoiceUserInfo info = new MoreVoiceUserInfo(0);
            info.setHeadimage(bean.getHeadimage());
            info.setMicNum(bean.getMicNum());
            info.setConnectStatus(bean.getConnectStatus());
            info.setIsQuiet(bean.getIsQuiet());
            info.setUid(bean.getUid());
            info.setWealth(bean.getWealth());
            info.setNikename(bean.getNickname());
            info.setIsStealth(bean.getIsStealth());
            // The same values go into both the setters and the public fields, so code reading
            // either set sees them.
            info.userName = bean.getNickname();
            info.uLevel = bean.getWealth();
            info.userId = bean.getUid();
            info.headImage = bean.getHeadimage();
            info.isVoice = bean.getIsQuiet();
            info.reqNum = response.getData().getReqNum();
            // Maps mic identity to a flag: a micIdentity of 2 gives isIdentity 0, and any other
            // value, for example 1, gives 2.
            info.isIdentity = bean.getMicIdentity() == 2 ? 0 : 2;

            requestList.add(info);
        }
        LogUtil2.printWithTag("----mList----", "" + requestList.size());
        presenter.listSize = anchorAdapter.getData().size();
        anchorAdapter.loadMoreEnd();
        // loadEnded is passed as it stands; only onFailure sets it.
        presenter.view.onRequestListLoaded(presenter.listSize, presenter.loadEnded, requestList);
    }

    @Override
    public void onFailure(int statusCode, String rawJsonData) {
        // Once set, loadEnded stays true for this presenter, because nothing in the success path
        // clears it.
        presenter.loadEnded = true;
        presenter.view.onRequestListLoaded(presenter.listSize, presenter.loadEnded, requestList);
        anchorAdapter.loadMoreFail();
    }
}
