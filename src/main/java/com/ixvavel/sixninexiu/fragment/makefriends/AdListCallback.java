/*
 * Handles the advertise list reply for MakeFriendsFragment, which is the first step of each load.
 * On a 200 reply it parses the ads into fragment.adList and puts a type-3 placeholder at the head
 * of anchorList. It then hands the ads to the adapter. Success and failure both end by calling
 * requestFriendList, so the friend list is always requested after the ad request settles.
 */
package com.ixvavel.sixninexiu.fragment.makefriends;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.AnchorListUtil;
import com.ixvavel.sixninexiu.common.CommonJsonParser;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class AdListCallback extends GsonResponseHandler<BaseResultInfo> {

    final MakeFriendsFragment fragment;

    AdListCallback(MakeFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
        LogUtil2.debug("MakeFriendsFragment", "statusCode = " + statusCode + ";errorMsg = " + errorMsg);
        // A failed ad request does not stop the load; the friend list is still fetched.
        fragment.requestFriendList();
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, BaseResultInfo response) {
        LogUtil2.debug("MakeFriendsFragment", "rawJsonResponse = " + rawJsonResponse);
        if (null != response) {
            if (response.getCode() == 200) {
                if (!TextUtils.isEmpty(rawJsonResponse)) {
                    fragment.adList = CommonJsonParser.parseAdvertiseList(rawJsonResponse);
                    if (!AnchorListUtil.isEmpty(fragment.adList)) {
                        LogUtil2.debug("MakeFriendsFragment", "adList1 = " + fragment.adList.size());
                        if (fragment.adapter != null) {
                            if (fragment.adList != null && fragment.adList.size() > 0 && fragment.anchorList != null) {
                                AnchorInfo adInfo = new AnchorInfo();
                                adInfo.setType(3);
                                // Whether a new type-3 item counts as already present depends on
                                // AnchorInfo.equals, and that check is what keeps repeated
                                // refreshes from stacking placeholders.
                                if (!fragment.anchorList.contains(adInfo)) {
                                    fragment.anchorList.add(0, adInfo);
                                }
                            }
                            fragment.adapter.setAdvertises(fragment.adList);
                        }
                    } else {
                        // With no ads, MSG_DATA_LOADED makes the handler clear the adapter's ads
                        // and strip any type-3 placeholder left from an earlier load.
                        fragment.handler.sendEmptyMessage(MakeFriendsFragment.MSG_DATA_LOADED);
                    }
                }
            }
        }
        // Runs after every success path, including a null response or a non-200 code.
        fragment.requestFriendList();
    }
}
