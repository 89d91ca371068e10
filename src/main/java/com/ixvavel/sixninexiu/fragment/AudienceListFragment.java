/*
 * Shows a live room's audience in a ListView with a loading overlay, requests the room's user list
 * over HTTP, and applies chat join and leave events to the list adapter. setRoomInfo has to run
 * before loadAudienceList for the request to carry a room id. The response goes to
 * UserListResponseHandler, which is given this fragment. The chat callbacks do nothing while
 * audienceAdapter is null.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AudienceUserListAdapter;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.common.util.UserCardManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class AudienceListFragment extends Fragment
{

	ListView audienceListView;
	AudienceUserListAdapter audienceAdapter;
	private UserCardManager commonUtilHelper;
	private View loadingLayout;
	int roomPage;
	ArrayList<UserBase> joinedUsers = new ArrayList<UserBase>();
	ArrayList<UserBase> pendingUsers = new ArrayList<UserBase>();
	LiveRoomView roomInfo;

	/**
	 * Requests start at offset 0. The token is added only when a user is logged in, and URL
	 * encoding is turned off on the client that getInstance returns before the GET is sent.
	 */
	public void loadAudienceList()
	{
		NSAsyncHttpClient asyncHttpClient = NSAsyncHttpClient.getInstance();
		asyncHttpClient.setURLEncodingEnabled(false);
		String url = "https://api.liveapp.example/room/getuserlist";
		NSRequestParams params = new NSRequestParams();
		// If setRoomInfo has not been called yet, the request goes out with no rid parameter.
		if(roomInfo!=null){
			params.put("rid", roomInfo.getRoomId());
		}
		params.put("os", "1");
		params.put("offset", "0");
		if (AppGlobals.currentUser != null)
		{
			params.put("token", AppGlobals.currentUser.getToken());
		}
		asyncHttpClient.getWithParams(url, params, new UserListResponseHandler(this));
	}

	/**
	 * The null check covers calls made before onCreateView has run initViews.
	 */
	public void setLoadingVisible(boolean visible) {
		if(loadingLayout!=null){
			if(visible){
				loadingLayout.setVisibility(View.VISIBLE);
			}else{
				loadingLayout.setVisibility(View.GONE);
			}
		}
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View view = inflator.inflate(R.layout.ns_live_audience_listview, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	/**
	 * The list and loading views are looked up through the com.ixvavel.xjj.R id class, not this
	 * package's R.
	 */
	private void initViews(View view)
	{
		commonUtilHelper = new UserCardManager();
		audienceListView = (ListView) view.findViewById(com.ixvavel.xjj.R.id.listview);
		loadingLayout = view.findViewById(com.ixvavel.xjj.R.id.loading_layout);
	}

	/**
	 * The whole chat message is passed to the adapter, which builds the new row from it.
	 */
	public void onMessageReceived(final ChatMessage message) {
		if (audienceAdapter != null) {
			audienceAdapter.addUser(message);
		}
	}

	/**
	 * Removes the entry by the sender's uid.
	 */
	public void onUserLeft(final ChatMessage message) {
		if (audienceAdapter != null) {
			audienceAdapter.removeUser(message.getUid());
		}
	}
	public void setRoomInfo(LiveRoomView curMesgContent) {
		roomInfo = curMesgContent;
	}

	/**
	 * The org.json opt getters return 0 or an empty string for missing keys, so a partial object
	 * still produces a UserBase with default fields. Note that the "identity" key is stored as the
	 * weight.
	 */
	UserBase parseUserBase(JSONObject jsonItem) throws JSONException {
		UserBase ub = new UserBase();
		ub.setUid(jsonItem.optLong("uid"));
		ub.setAccountid(jsonItem.optString("accountid"));
		ub.setNickname(jsonItem.optString("nickname"));
		ub.setAvatarUrl120(jsonItem.optString("headimage120"));
		ub.setMoney(jsonItem.optInt("money"));
		ub.setTokencoin(jsonItem.optInt("tokencoin"));
		ub.setVipId(jsonItem.optInt("vipId"));
		ub.setViplevel(jsonItem.optInt("viplevel"));
		ub.setCarId(jsonItem.optInt("carId"));
		ub.setWealth(jsonItem.optLong("wealth"));
		ub.setOs(jsonItem.optInt("os"));
		ub.setStealthCard(jsonItem.optInt("stealthCard"));
		ub.setManagerLevel(jsonItem.optInt("managerlevel"));
		ub.setWeight(jsonItem.optInt("identity"));
		ub.setCredit(jsonItem.optString("credit"));
		return ub;
	}

	/**
	 * Unlike onUserLeft, this removes the message's destination user (dstuid) rather than its
	 * sender.
	 */
	public void onDstUserUpdated(ChatMessage mMessage) {
		if (audienceAdapter != null) {
			audienceAdapter.removeUser(Long.valueOf(mMessage.getDstuid()).longValue());
		}
	}
}
