/*
 * Loads the audience list for the host fragment, showing the loading indicator when the request
 * starts and hiding it on success or failure. On success it clears joinedUsers and parses every
 * entry under data.user, skipping users whose stealth card equals 1 and storing each entry's
 * weight. It then sorts the list with WeightComparator and tops it up from pendingUsers. Finally
 * it installs a new adapter and an item click listener on the host's list view.
 */
package com.ixvavel.sixninexiu.fragment;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.AudienceUserListAdapter;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.WeightComparator;

import cz.msebera.android.httpclient.Header;

import java.util.Collections;

import org.json.JSONObject;

class UserListResponseHandler extends TextHttpResponseHandler {
    final AudienceListFragment host;

    UserListResponseHandler(AudienceListFragment audienceListFragment) {
        this.host = audienceListFragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        this.host.setLoadingVisible(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.host.setLoadingVisible(true);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        this.host.setLoadingVisible(false);
        // Cleared before parsing, so a non-200 or unparseable reply leaves joinedUsers empty while
        // the list view keeps its current adapter.
        this.host.joinedUsers.clear();
        if (responseString != null) {
            try {
                JSONObject root = new JSONObject(responseString);
                // The code is read with optString, so a numeric 200 in the JSON matches as well as
                // the string "200".
                if ("200".equals(root.optString("code"))) {
                    JSONObject userObject = root.optJSONObject("data").optJSONObject("user");
                    if (userObject != null) {
                        // Each key of data.user maps to an object holding a nested user and a
                        // weight. A missing weight becomes 0 through optInt.
                        for (int index = 0; index < userObject.names().length(); index++) {
                            JSONObject keyedObject = userObject.getJSONObject((String) userObject.names().get(index));
                            JSONObject userDetail = keyedObject.getJSONObject("user");
                            int weight = keyedObject.optInt("weight");
                            UserBase user = this.host.parseUserBase(userDetail);
                            if (user.getStealthCard() != 1) {
                                user.setWeight(weight);
                                this.host.joinedUsers.add(user);
                            }
                        }
                    }
                    // Selects the legacy merge sort through the standard Java system property
                    // before sorting. The property applies to the whole process, not just this
                    // call.
                    System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                    Collections.sort(this.host.joinedUsers, WeightComparator.getInstance());
                    // roomPage minus the joined count, floored at 0, is how many pending users may
                    // be appended. For example, roomPage 30 with 12 joined gives 18, and with 40
                    // joined gives 0.
                    int roomPage = this.host.roomPage - this.host.joinedUsers.size() <= 0 ? 0 : this.host.roomPage - this.host.joinedUsers.size();
                    if (!(this.host.pendingUsers == null || this.host.pendingUsers.size() == 0)) {
                        // Capped at the pending list's size so subList stays in range. For
                        // example, 18 wanted with 5 pending appends 5.
                        if (roomPage > this.host.pendingUsers.size()) {
                            roomPage = this.host.pendingUsers.size();
                        }
                        this.host.joinedUsers.addAll(this.host.pendingUsers.subList(0, roomPage));
                    }
                    this.host.audienceAdapter = new AudienceUserListAdapter(this.host.roomInfo, this.host.joinedUsers);
                    this.host.audienceListView.setAdapter(this.host.audienceAdapter);
                    this.host.audienceListView.setOnItemClickListener(new PostItemClickListener(this));
                } else {
                    ToastUtils.showToastWithContext(this.host.getActivity(), "初始化信息失败，请重试");
                }
            } catch (Exception e) {
                // A missing data object or any JSON error ends up here and is only printed. The
                // loading indicator has already been hidden by then.
                e.printStackTrace();
            }
        }
    }
}
