/*
 * Handles the server's answer to an audience list request for AudienceFragment. The body is parsed
 * with Gson into MBUserBaseResult, and a malformed body gives null. On success and on failure the
 * pull and load-more spinners are stopped first; only a code-200 result with a non-empty user list
 * changes the fragment's lists, paging and views.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.MBUserBaseResult;

import cz.msebera.android.httpclient.Header;

class AudienceListResponseHandler extends BaseJsonHttpResponseHandler<MBUserBaseResult> {
    final AudienceFragment owner;
    /**
     * True for a pull refresh, which replaces the list; false for load-more, which appends to it.
     */
    final boolean isRefresh;

    AudienceListResponseHandler(AudienceFragment fragment, boolean isRefresh) {
        super();
        this.owner = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MBUserBaseResult response) {
        if (this.owner.refreshLayout != null) {
            this.owner.refreshLayout.refreshComplete();
            this.owner.refreshLayout.loadMoreComplete(true);
        }
        // A null or non-200 response leaves the lists untouched; the spinners were already stopped
        // above.
        if (response == null || response.getCode() != 200) {
            return;
        }
        if (response.getData() != null && response.getData().getUser() != null && response.getData().getUser().size() > 0) {
            if (!(response.getData() == null || response.getData().getUser() == null)) {
                // A refresh clears the list and sets page to 1, and each load-more adds one.
                // Example: a refresh then two load-mores leaves page at 3.
                if (this.isRefresh) {
                    this.owner.audienceUsers.clear();
                    this.owner.page = 1;
                } else {
                    this.owner.page++;
                }
                this.owner.audienceUsers.addAll(response.getData().getUser());
                // Pinned users are kept once, after all loaded users, on refresh and on load-more
                // alike.
                if (this.owner.robotUsers != null) {
                    this.owner.audienceUsers.removeAll(this.owner.robotUsers);
                    this.owner.audienceUsers.addAll(this.owner.robotUsers);
                }
            }
            if (!(response.getData() == null || response.getData().getManager() == null || response.getData().getManager().size() <= 0)) {
                // Managers are appended on each successful page, refresh as well as load-more.
                this.owner.managerUsers.addAll(response.getData().getManager());
            }
            this.owner.loadingLayout.setVisibility(View.GONE);
            this.owner.loaded = false;
            this.owner.updateLists();
            // The empty-state view is recomputed for the page the user is on now.
            this.owner.updateEmptyView(this.owner.viewPager.getCurrentItem());
            return;
        }
        // Reached when the user list is empty; load-more is reported finished with false after the
        // true given above.
        this.owner.refreshLayout.loadMoreComplete(false);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MBUserBaseResult errorResponse) {
        if (this.owner.refreshLayout != null) {
            this.owner.refreshLayout.refreshComplete();
            this.owner.refreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    protected MBUserBaseResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        MBUserBaseResult customFollowinfo = null;
        // A JSON syntax error is caught and gives null, which onSuccess treats as no data.
        try {
            return gson.fromJson(rawJsonData, MBUserBaseResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return customFollowinfo;
        }
    }
}
