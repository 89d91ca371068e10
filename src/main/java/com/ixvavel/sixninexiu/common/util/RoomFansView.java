/*
 * Singleton panel, built lazily, that lists a room's fans on two swipeable pages with matching tab
 * headers. init stores the context, a ViewStub and the room id; the first showFans inflates the
 * stub, binds the views and starts the fans request, and later calls only animate the existing
 * view back in. FanListResponseHandler, FansPagerAdapter, FansPageChangeListener and
 * DelegateClickListener each receive this instance. hideFans and switchTab rely on views that
 * exist only after the first showFans.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.RoomFansListAdapter;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RoomFansView implements View.OnClickListener{
    Context context;
    /**
     * One shared instance holds its context and views until clearInstance drops it; a new one must
     * then be given init and shown again.
     */
    private static RoomFansView instance ;
    private ViewStub stub;
    private View fansView;
    private LinearLayout thisTimeTab;
    private LinearLayout thisMonthTab;
    private ImageView dayImage;
    private ImageView monthImage;
    private TextView dayText;
    private TextView monthText;
    private ViewPager viewPager;
    ArrayList<ListView> pageViews;
    private ListView listView1;
    private ListView listView2;

    private String roomId;
    List<UserBase> fansList1;
    List<UserBase> fansList2;
    RoomFansListAdapter adapter1;
    RoomFansListAdapter adapter2;

    Dialog dialog;
	private RelativeLayout closeBtnLayout;


    private RoomFansView() {
	}
    
    public static RoomFansView getInstance() {
    	if(instance == null){
    		instance = new RoomFansView();
    	}
    	return instance ;
	}

	/**
	 * Only stores values and touches no views. On an instance that is already inflated, calling it
	 * again does not re-inflate, so the old views and room stay bound.
	 */
	public void init(Context context, ViewStub stub , String roomId) {
		this.context = context;
		this.stub = stub;
		this.roomId = roomId;
	}
    
	/**
	 * Requires listView1 and listView2 from initViews and both adapters to be assigned first;
	 * pageViews index 0 and 1 are the pages the two tabs select.
	 */
	final void setupViewPager(){
		pageViews = new ArrayList<ListView>();

		listView1.setAdapter(adapter1);
		listView2.setAdapter(adapter2);

		pageViews.add(listView1);
		pageViews.add(listView2);
		viewPager.setAdapter(new FansPagerAdapter(this));
		viewPager.setOnPageChangeListener(new FansPageChangeListener(this));
	}

	/**
	 * Each tab tap updates both the header styling and the pager page: thistime is index 0,
	 * thismonth is index 1.
	 */
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.thistime:
			switchTab(0);
			viewPager.setCurrentItem(0);
			break;
		case R.id.thismonth:
			switchTab(1);
			viewPager.setCurrentItem(1);
			break;
		}		
	}

	private void initViews() {
		// The cast requires the context given to init to be an Activity, and the ids are searched
		// across the whole activity, not just inside fansView.
		Activity activity = (Activity) context;
		thisTimeTab = (LinearLayout) activity.findViewById(R.id.thistime);
		thisMonthTab = (LinearLayout) activity.findViewById(R.id.thismonth);
		thisTimeTab.setOnClickListener(this);
		thisMonthTab.setOnClickListener(this);
		viewPager = (ViewPager) activity.findViewById(R.id.fansviewpager);
		dayImage = (ImageView) activity.findViewById(R.id.dayimage);
		monthImage = (ImageView) activity.findViewById(R.id.monthimage);
		dayText = (TextView) activity.findViewById(R.id.daytext);
		monthText = (TextView) activity.findViewById(R.id.monthtext);
		// Each page is a separate ListView inflated with no parent, so the pager can attach it
		// later.
		listView1 = (ListView) LayoutInflater.from(context).inflate(R.layout.live_room_fans_listview,null);
		listView2 = (ListView) LayoutInflater.from(context).inflate(R.layout.live_room_fans_listview,null);
		loadFans();
		closeBtnLayout = (RelativeLayout) activity
				.findViewById(R.id.view_close_btn);
		closeBtnLayout.setOnClickListener(new DelegateClickListener(this));
	}

	/**
	 * Replaces both lists with new empty ones, then sends a GET with rid set to the stored room
	 * id; results arrive asynchronously through FanListResponseHandler, so the lists stay empty
	 * until then.
	 */
	private void loadFans() {
		fansList1 = new ArrayList<UserBase>();
		fansList2 = new ArrayList<UserBase>();
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("rid", roomId);
		client.getWithParams("https://api.liveapp.example/room/getroomfans", params, new FanListResponseHandler(this));
	}

	/**
	 * Returns true only when it has just hidden a visible panel, and false if the panel was never
	 * shown or is already gone. It also resets to tab 0 and page 0, so the next showFans opens on
	 * the first page.
	 */
	public boolean hideFans(){
		if(fansView != null && fansView.getVisibility() == View.VISIBLE){
			fansView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.live_hostinfo_close));
			fansView.setVisibility(View.GONE);
			switchTab(0);
			viewPager.setCurrentItem(0);
			return true;
		}
		return false;
	}
	
	public void showFans(){
		// The first call inflates and wires everything without the show animation, and a ViewStub
		// can be inflated only once; later calls replay the animation on the existing view.
		if(fansView == null){
			stub.setLayoutResource(R.layout.live_room_fans);
			fansView = stub.inflate();
			initViews();
		}else{
			fansView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.live_hostinfo_show));
			fansView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Missing fields do not throw: optLong and optInt fall back to 0 and optString to its default.
	 * The key headimage120 fills avatarUrl120, and wealth_level fills wealthlevel.
	 */
	UserBase parseUser (JSONObject object){
		UserBase userBase = new UserBase();
		userBase.setUid(object.optLong("uid"));
		userBase.setTotalprice(object.optLong("totalprice"));
		userBase.setNickname(object.optString("nickname"));
		userBase.setAvatarUrl120(object.optString("headimage120"));
		userBase.setWealth(object.optLong("wealth"));
		userBase.setWealthlevel(object.optInt("wealth_level"));
		userBase.setStar(object.optInt("star"));
		return userBase;
	}
	
	/**
	 * Any index other than 0 or 1 leaves the header unchanged; the image and text views must
	 * already be bound by initViews.
	 */
	void switchTab(int index){
		switch(index){
		case 0:
			dayImage.setImageResource(R.drawable.fans_checked);
			monthImage.setImageResource(R.drawable.fans_unchecked);
			dayText.setTextColor(context.getResources().getColor(R.color.public_selece_textcolor));
			monthText.setTextColor(context.getResources().getColor(R.color.text_color_title));
			break;
		case 1:
			dayImage.setImageResource(R.drawable.fans_unchecked);
			monthImage.setImageResource(R.drawable.fans_checked);
			dayText.setTextColor(context.getResources().getColor(R.color.text_color_title));
			monthText.setTextColor(context.getResources().getColor(R.color.public_selece_textcolor));
			break;
		}
	}

	/**
	 * Drops only the static reference, leaving this object's fields and views as they are; the
	 * next getInstance builds a fresh instance that has not been initialised.
	 */
	public void clearInstance() {
		instance = null ;
	}


}
