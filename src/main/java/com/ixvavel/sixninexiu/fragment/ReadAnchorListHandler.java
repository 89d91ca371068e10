/*
 * Loads the watch history for WatchHistoryFragment. The reply is parsed with Gson into
 * ReadResultInfo, and on success the whole server list is copied into owner.anchors. With more
 * than 15 entries, only the first 15 go into cachedAnchors and are shown; otherwise all entries
 * are shown and load-more is closed. Success and failure both first finish the refresh and
 * load-more indicators and clear firstLoad. Every path ends by calling showAnchors with the
 * refresh flag.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ReadResultInfo;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 已看主播列表处理
 */
class ReadAnchorListHandler extends BaseJsonHttpResponseHandler<ReadResultInfo> {

	final WatchHistoryFragment owner;
	/**
	 * Passed unchanged to every showAnchors call.
	 */
	final Boolean refresh;

	ReadAnchorListHandler(WatchHistoryFragment owner, Boolean refresh) {

		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(int statusCode ,Header[] headers ,String rawJsonResponse ,ReadResultInfo response) {
		if(owner.refreshLayout!=null){
			owner.refreshLayout.refreshComplete();
			// Load-more is first marked complete with true; the short-list branch below then calls
			// it again with false.
			owner.refreshLayout.loadMoreComplete(true);
		}
		if (owner.firstLoad){
			owner.firstLoad = false;
		}
		// A non-empty data list replaces the shown anchors; a null or empty reply clears both
		// lists and shows the empty state.
		if (response!=null&&response.getData()!=null&&response.getData().size()>0){
			// Runs before anchors is refilled, so it still sees the previous list.
			RefreshStateHelper.showEmptyOrLoading(owner.stateView, owner.anchors, true, "没有记录，先去主播房间转转吧！");
//			后台不管返回多少在这里处理多少
			owner.anchors.clear();
			owner.cachedAnchors.clear();
			owner.anchors.addAll(response.getData());
			// With 20 entries, anchors holds all 20, the first 15 are copied to cachedAnchors and
			// shown, and load-more stays as set above; with 15 entries, all 15 are shown and
			// load-more is closed with false.
			if (owner.anchors.size()>15){
				for (int i = 0; i < 15; i++) {
					owner.cachedAnchors.add(owner.anchors.get(i));
				}
				owner.showAnchors(owner.cachedAnchors, refresh);
			}else{
				RefreshStateHelper.showEmptyOrLoading(owner.stateView, owner.anchors, false, "没有记录，先去主播房间转转吧！");
				owner.showAnchors(owner.anchors,refresh);
				owner.refreshLayout.loadMoreComplete(false);
			}


		} else {
			owner.anchors.clear();
			owner.cachedAnchors.clear();
			RefreshStateHelper.showEmptyOrLoading(owner.stateView, owner.anchors, false, "没有记录，先去主播房间转转吧！");
			owner.showAnchors(owner.anchors, refresh);
		}
	}

	@Override
	protected ReadResultInfo parseResponse(String rawJsonData ,boolean isFailure) throws Throwable {
		// Malformed JSON is logged and rethrown, so the reply goes to onFailure.
		Gson gson = new GsonBuilder().create();
		ReadResultInfo readResultInfo = null;
		try {
			readResultInfo = gson.fromJson(rawJsonData,ReadResultInfo.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw e;
		}
		return readResultInfo;
	}

	@Override
	public void onFailure(int statusCode ,Header[] headers ,Throwable throwable ,String rawJsonData ,ReadResultInfo errorResponse) {
		if(owner.refreshLayout!=null){
			owner.refreshLayout.refreshComplete();
			owner.refreshLayout.loadMoreComplete(true);
		}
		// With a network, a failure is handled like an empty result; without one, the user gets a
		// no-network toast and showEmptyIfNoData is used.
		if(NetworkUtils.isNetworkAvailable()){
			RefreshStateHelper.showEmptyOrLoading(owner.stateView, owner.anchors, false, "没有记录，先去主播房间转转吧！");
		} else {
			ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
			RefreshStateHelper.showEmptyIfNoData(owner.stateView, owner.anchors);
		}

		if (owner.firstLoad){
			owner.firstLoad = false;
		}
			// Failure does not clear anchors or cachedAnchors, so the earlier data stays in the
			// lists while null is passed for display.
			owner.showAnchors(null, refresh);
		throwable.printStackTrace();
	}
}
