/*
 * Shows the user's watch history of anchors in a list with pull-to-refresh, load-more and a
 * retryable state view. onCreateView inflates and wires the layout only once and keeps rootView
 * across view recreations, but calls loadData each time. loadData sends a GET for the history list
 * and hands the response to ReadAnchorListHandler with the load-more flag. showAnchors shows a
 * clickable login hint when the list is empty and no user is logged in, and otherwise creates or
 * updates the adapter. Broadcasts reload the list after a follow or unfollow, and finish the host
 * activity when a main tab position arrives.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.ReadAnchorListAdapter;
import com.ixvavel.sixninexiu.adapter.ReadAnchorListAdapter.OnSubscribeChangeListener;
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

public class WatchHistoryFragment extends BaseSimpleBroadcastFragment implements StateView.OnRetryListener {
	private View rootView;
	private View emptyView;
	private SpannableStringBuilder emptyHint;
	private TextView emptyText;
	boolean firstLoad = true;
	PtrClassicFrameLayout refreshLayout;
	/**
	 * Starts at 1 and onRefreshView resets it to 1; loadData sends no page parameter.
	 */
	int page = 1;
	private ListView listView;
	/**
	 * Handed to RefreshStateHelper before each request; showAnchors takes its list as a parameter
	 * that shadows this field.
	 */
	List<ReadAnchorInfo> anchors = new ArrayList<>();
	List<ReadAnchorInfo> cachedAnchors = new ArrayList<>();
	private ReadAnchorListAdapter adapter;
	private OnSubscribeChangeListener itemClickListener;
	StateView stateView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initData() {
		loadData(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view hierarchy is built and wired only on the first call, but initData below runs on
		// every call, so each view recreation reloads the list.
		if (rootView == null){
			rootView = inflater.inflate(R.layout.ns_subscribe_layout, null);
			initViews(rootView,inflater);
		}
		initData();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The cached rootView is detached here so it can be returned again from the next
		// onCreateView; a view that still has a parent cannot be added to another.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onReceive(String action, int resultCode, Bundle bundle) {
		if ("act_set_main_tab_position".equals(action)) {
			// Only a bundle that carries "position" finishes the activity, since -1 is the default
			// for a missing key; bundle must be non-null.
			if (bundle.getInt("position", -1) != -1) {
				if (getActivity() != null) {
					getActivity().finish();
				}
			}
		} else if ("action_attention_success".equals(action)) {
			// Following or unfollowing an anchor reloads the list as a fresh load, not a
			// load-more.
			loadData(false);
		} else if ("action_attention_cancel".equals(action)) {
			loadData(false);
		}

	}

	@Override
	public void onRefreshView() {
		// Retry from the state view starts again from page 1.
		page = 1;
		loadData(false);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setBroadcastFilter(IntentFilter filter) {
		// These three actions must match the ones handled in onReceive.
		filter.addAction("act_set_main_tab_position");
		filter.addAction("action_attention_success");
		filter.addAction("action_attention_cancel");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 初始化界面
	 *
	 * @param layoutInflater
	 */
	private void initViews(View view, LayoutInflater layoutInflater) {
		// Uses the rootView field, which onCreateView has already set to the same view passed in
		// as view.
		emptyView = rootView.findViewById(com.ixvavel.xjj.R.id.no_data);
		emptyText = (TextView) emptyView.findViewById(R.id.no_data_text);
		stateView = view.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
		initTitleBar(view);
		refreshLayout = view.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
		listView = view.findViewById(R.id.subscribe_list);
		stateView.setOnRefreshListener(this);
		refreshLayout.setLoadMoreEnable(true);
		// Load more fires on its own when the list is scrolled to the end, besides the manual
		// trigger.
		refreshLayout.setAutoLoadMoreEnable(true);
		refreshLayout.setOnLoadMoreListener(new AnchorLoadMoreListener(this));
		refreshLayout.setPtrHandler(new ReloadRefreshListener(this));
	}

	private void initTitleBar(View view) {
		view.findViewById(com.ixvavel.xjj.R.id.left_btn).setOnClickListener(new BackButtonListener(this));
		View titleBar = view.findViewById(R.id.title_bar);
		TextView title = (TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.title);
		titleBar.setVisibility(View.VISIBLE);
		title.setText("观看历史");
		View shadow = view.findViewById(R.id.line_shadow);
		shadow.setVisibility(View.VISIBLE);
	}

	void showAnchors(List<ReadAnchorInfo> anchors, boolean fromCache) {
		if (getActivity() == null) {
			return;
		}

		if (anchors == null || anchors.size() == 0) {
			if (AppGlobals.currentUser != null) {
				// With a user logged in, an empty result returns early and leaves the current list
				// and empty view as they are.
				return;
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
			emptyHint = new SpannableStringBuilder("暂无浏览信息，请登录");
			// The hint has 10 characters; the span from 7 to 10 colours its last three, the login
			// prompt after the comma.
			emptyHint.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.public_selece_textcolor)), 7, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			emptyText.setText(emptyHint);

			// Each empty result sets a new listener, replacing the previous one.
			emptyView.setOnClickListener(new ActivityClickListener(this));

		} else {
			emptyView.setVisibility(View.GONE);
			if (adapter == null) {
				// The first non-empty result creates the adapter; a listener passed to
				// setItemClickListener after this point never reaches it.
				adapter = new ReadAnchorListAdapter(anchors, rootView.getContext());
				listView.setAdapter(adapter);
				adapter.setListener(this.itemClickListener);
			} else {
				Log.e("RRRRRR", " setData list = " + anchors.size() +"   page" + page);
				// Later results pass the new list to the existing adapter and redraw the rows.
				adapter.setAnchorList(anchors);
				adapter.notifyDataSetChanged();
			}
		}

	}

	void loadData(Boolean isLoadingMore) {
		RefreshStateHelper.hideEmptyIfHasData(stateView, anchors);
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		// The setting is made on the instance getInstance returns, so it stays in effect for later
		// requests through that instance.
		client.setURLEncodingEnabled(false);
		NSRequestParams requestParams = new NSRequestParams();
		client.getWithParams(
				"https://api.liveapp.example/channel/mobileuser/getHistoryList",
				requestParams, new ReadAnchorListHandler(this, isLoadingMore));
	}

	public void updateSubscribe(int anchorId, boolean isSubscribe) {
		// adapter is null until showAnchors has received a non-empty list, so this must not be
		// called before then. Only the first anchor with a matching id is updated.
		for (ReadAnchorInfo anchor : adapter.getAnchorList()) {
			if (anchor.getArtistuid() == anchorId) {
				anchor.setIssubscribe(isSubscribe);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	public void setItemClickListener(OnSubscribeChangeListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public boolean registerReceiver() {
		return true;
	}

	@Override
	public String getFragmentTag() {
		return "个人中心历史";
	}
}
