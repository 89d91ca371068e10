/*
 * Feeds car entries into an AdapterView, showing each car's image and owner nickname, plus one
 * extra trailing cell that invites picking a car. getCount adds one slot to the list size, and
 * getView draws that last position with a fixed icon and text in the select colours. The
 * five-argument constructor can override those colours. Views are recycled through a tagged
 * holder, so each branch resets the text colour and background that the other branch sets.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.LiveCar;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;

import java.util.List;

public class LiveCarAdapter extends BaseAdapter {

	private Context context;
	private List<LiveCar> cars;

	/**
	 * Colour resource id for owner names, resolved through getResources on every bind.
	 */
	private int nameColor;

	/**
	 * Default colour and background resource ids for the trailing select cell.
	 */
	private int selectTextColor = R.color.live_chat_username;
	private int selectBackground = R.drawable.shape_bigcar_button_bg;

	public LiveCarAdapter(Context context, List<LiveCar> cars, int nameColor) {
		this.context = context;
		this.cars = cars;
		this.nameColor = nameColor;
	}
	
	public LiveCarAdapter(Context context,
						  List<LiveCar> cars, int nameColor,int selectTextColor,int selectBackground) {
		this.context = context;
		this.cars = cars;
		this.nameColor = nameColor;
		this.selectTextColor = selectTextColor;
		this.selectBackground = selectBackground;
	}

	@Override
	public int getCount() {
		// One more than the list: with 3 cars, positions 0–2 are cars and position 3 is the select
		// cell.
		return cars.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		
		return cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 汽车显示
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder ;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.ns_live_showcar_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.car_owner_name);
			holder.icon = (ImageView) convertView.findViewById(R.id.owner_car_icon);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
			
		
		if(position == cars.size()) {
			holder.icon.setImageResource(R.drawable.bug_car_icon);
			holder.name.setText("我要选车");
			holder.name.setTextColor(context.getResources().getColor(selectTextColor));
			holder.name.setBackgroundResource(selectBackground);
		}else {
			LiveCar car = cars.get(position);

			// The URL is the domain-mapped base path, then "/", then the car id and ".png", so car
			// id 12 gives "<base>/12.png".
			ZalvoTiaApplication.loadImage(context, holder.icon, DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.live-images.example/public/img/car/big") + "/" +car.getCarId()+".png");

			holder.name.setText(car.getNickname());
			holder.name.setTextColor(context.getResources().getColor(nameColor));
			// Clears the button background a view may still carry if it was last bound as the
			// select cell.
			holder.name.setBackgroundResource(R.drawable.transparent);
			holder.name.setOnClickListener(null);
		}
		return convertView;
	}

	private class ViewHolder{
		private ImageView icon;
		public TextView name;
	}


}
