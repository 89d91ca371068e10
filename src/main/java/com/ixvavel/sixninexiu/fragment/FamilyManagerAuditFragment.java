/*
 * Loads and shows a paged list of family applications to audit, with pull-to-refresh and
 * load-more. onCreateView takes the base view and initViews finds the title, loading view, list
 * and refresh layout, then attaches the load-more and pull-refresh listeners. onActivityCreated
 * then reads "mtype" and "fid" from the arguments and requests the first page. Every request goes
 * through loadApplyList, which posts fid and the page field and hands the response to
 * FamilyManagerResponseHandler together with the loadMore flag.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.FamilyManagerAuditAdapter;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

public class FamilyManagerAuditFragment extends BaseBroadcastFragment {

	private static final String TAG = "FamilyManagerAuditFragment";

	private NSAsyncHttpClient client;
	int type;
	String familyId;
	ListView listView;

	private TextView titleView;
	PtrClassicFrameLayout refreshLayout;
	View loadingView;
	FamilyManagerAuditAdapter adapter;
	int page = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so initViews has already attached the refresh listeners
		// before the first request is sent.
		loadArguments();
	}

	private void loadArguments(){
		client  = NSAsyncHttpClient.getInstance();
		Bundle args = getArguments();
		// The arguments bundle must exist and "mtype" must hold a decimal integer string; a
		// missing or non-numeric value makes parseInt throw NumberFormatException.
		type = Integer.parseInt(args.getString("mtype")) ;
		familyId = args.getString("fid");
		loadApplyList(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		initViews(view);
		return view;
	}


	private void initViews(View rooView){
		titleView = (TextView) rooView.findViewById(R.id.title);
		titleView.setText("审核申请");
		loadingView = rooView.findViewById(com.ixvavel.xjj.R.id.loading_layout);
		refreshLayout = rooView.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
		listView = (ListView) rooView.findViewById(com.ixvavel.xjj.R.id.listview);
		refreshLayout.setLoadMoreEnable(true);
		refreshLayout.setOnLoadMoreListener(new AuditLoadMoreListener(this));
		refreshLayout.setPtrHandler(new PullRefreshListener(this));
	}

	final void loadApplyList(boolean loadMore) {
		// The token is appended to the URL, so AppGlobals.currentUser must be set before any request.
		String url = "https://api.liveapp.example/family/familyManage/applyLists?token=" + AppGlobals.currentUser.getToken();
		NSRequestParams params = new NSRequestParams();
		params.put("fid", familyId);
		// The page field goes out under the key "per_page"; it starts at 0 and nothing in this
		// class changes it.
		params.put("per_page", "" + page);
		// loadMore reaches FamilyManagerResponseHandler unchanged, together with this fragment.
		client.postParams(url, params, new FamilyManagerResponseHandler(this,loadMore));
	}

	@Override
	protected View createContentView(LayoutInflater mInflater) {
		// Inflated without a parent, so the layout params of the layout's root element are not
		// applied.
		return mInflater.inflate(com.ixvavel.sixninexiu.R.layout.family_manager_aduit,null);
	}
}
