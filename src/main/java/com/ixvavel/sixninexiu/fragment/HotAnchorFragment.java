/*
 * Shows a titled list of anchors for one channel type read from the fragment arguments. Types 0
 * and 2 fetch pages from the channel tag endpoint with tags 21 and 17, and
 * SingleTypeResponseHandler receives the responses. Every other type builds its list locally in
 * initData from the serialized anchor tables passed in the arguments. The inflated root view is
 * kept when the view is recreated, and helper listeners holding this fragment handle refresh and
 * load-more.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.adapter.home_hot_adapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.xjj.R;

import java.util.ArrayList;
import java.util.Random;

public class HotAnchorFragment extends Fragment implements OnClickListener{
	
	home_hot_adapter adapter;

	private View rootView;

	private View leftButton;

	private  ListView listView;
	
	 private TextView titleView;
	
	private ArrayList<AnchorInfo> topAnchorList;
	private ArrayList<AnchorInfo> tableList;
	/**
	 * Indices into tableList already drawn in initData, so random picks never add the same table
	 * entry twice.
	 */
	private ArrayList<Integer> randomIndex = new ArrayList<Integer>();
	PtrClassicFrameLayout refreshLayout;
	
	int type;
	/**
	 * Backing list for the adapter; initData clears and refills it, and types 0 and 2 hand it to
	 * the adapter before loading.
	 */
	ArrayList<AnchorInfo> anchorList = new ArrayList<AnchorInfo>();
	
	int page;

	Handler handler = new LoadMessageHandler(this);

	public HotAnchorFragment() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			if(getActivity()!=null )
			getActivity().finish();
			break;

		default:
			break;
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getActivity().getIntent();
		// Arguments must be set; type is read before initViews because the title depends on it.
		type = getArguments().getInt("channelType");
		tableList = (ArrayList<AnchorInfo>) this.getArguments().getSerializable("table");
		if (tableList == null) tableList = new ArrayList<AnchorInfo>(); // an empty table is left out of the arguments
		topAnchorList = (ArrayList<AnchorInfo>) this.getArguments().getSerializable("table01");
		// Reusing the existing root keeps it across view recreation; onDestroyView detaches it
		// from its parent so it can be added again.
		if(rootView == null){
			rootView = inflater.inflate(com.ixvavel.sixninexiu.R.layout.ns_hotnew_table, null);
		}
		page = 0;
		initViews(rootView);
		if(type == 0){
			adapter = new home_hot_adapter(getActivity(), anchorList,false,"首页-热门");
			listView.setAdapter(adapter);
			loadData(page,21);
		}else if(type == 2){//优质新人
			adapter = new home_hot_adapter(getActivity(), anchorList,false,"首页-热门");
			listView.setAdapter(adapter);
			loadData(page, 17);
		}else{
			initData();
		}
		

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	
	private void removeTopAnchor() {
		// Takes the first top anchor out of the random pool only when it is flagged with isTop 1;
		// tableList.remove matches by equals, and topAnchorList must be non-null.
		if(topAnchorList.size()>0 && topAnchorList.get(0).getIsTop() == 1){
			tableList.remove(topAnchorList.get(0));
		}
	}

	final void initData() {
		randomIndex.clear();
		anchorList.clear();
		Random random = new Random();
		int randomInt;
		int recindex = 0;
		if(type == 4){
			anchorList.addAll(tableList);
		}else {
			// Eight or more top anchors are shown as they are, with no random entries.
			if(topAnchorList!=null && topAnchorList.size()>=8){
				//置顶8个
				anchorList.addAll(topAnchorList);
			}else {
				if(type == 1 && topAnchorList != null) { //交友显示8个数据
					removeTopAnchor();
				}
				if(topAnchorList!=null){
					anchorList.addAll(topAnchorList);
					// 随机补足到8个，重复的下标不计数
					for (int i = 0; i < recindex + 8 - topAnchorList.size() && randomIndex.size() < tableList.size(); i++) {
						randomInt = random.nextInt(tableList.size());
						if (!randomIndex.contains(randomInt)) {
							Log.i("HotNewFragment", "热门标签页  randomInt=" + randomInt);
							randomIndex.add(randomInt);
							anchorList.add(tableList.get(randomInt));
						} else {
							recindex++;
							continue;
						}
					}
				}else if (!tableList.isEmpty()) {
					randomInt = random.nextInt(tableList.size());
					if (!randomIndex.contains(randomInt)) {
						Log.i("HotNewFragment", "热门标签页  randomInt=" + randomInt);
						randomIndex.add(randomInt);
						anchorList.add(tableList.get(randomInt));
					}
				}
			}

		}

		adapter = new home_hot_adapter(getActivity(), anchorList,false,"首页-热门");
		listView.setAdapter(adapter);
	}
	
	final void loadData(int page){
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		client.setURLEncodingEnabled(false);
		NSRequestParams params = new NSRequestParams();
		params.put("page", page);
		client.getWithParams("https://api.example/v2/main/getHotRoom", params, new HotTopicResponseHandler(this));
	}

	private void initViews(View root) {
		leftButton = root.findViewById(R.id.left_btn);
		titleView = (TextView) root.findViewById(R.id.title);
		refreshLayout = (PtrClassicFrameLayout) root.findViewById(R.id.ptrpFrameLayout);
		listView = (ListView) root.findViewById(com.ixvavel.sixninexiu.R.id.lv_hotTable);
		if(type == 0){
			titleView.setText("推荐主播");
		}else if(type == 3){
			titleView.setText("推荐主播");
		}else if(type == 1){
			titleView.setText("交友");
		}else if(type == 2){
			titleView.setText("优质新人");
		}
		else {
			titleView.setText("热门主播");
		}

		// Load-more fires automatically near the end of the list and is handled by
		// HotAnchorLoadMoreListener.
		refreshLayout.setLoadMoreEnable(true);
		refreshLayout.setAutoLoadMoreEnable(true);
		refreshLayout.setOnLoadMoreListener(new HotAnchorLoadMoreListener(this));
		refreshLayout.setPtrHandler(new HotAnchorRefreshHandler(this));
		leftButton.setOnClickListener(this);
	}
	
	/**
	 * The type parameter shadows the field and is sent as the tag.
	 */
	final void loadData(int page,int type){
		NSRequestParams params = new NSRequestParams();
		params.put("tag", type);
		params.put("page", page);
		NSAsyncHttpClient.getInstance().getWithParams("https://api.example/channel/main/channelTag",params, new SingleTypeResponseHandler(this));
	}
}
