/*
 * Lists strings in a plain adapter, one row per item, each showing its text in a name view.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import java.util.ArrayList;

public class PositionAdapter extends BaseAdapter{

	private ArrayList<String> items;
	private Context context;
	
	public PositionAdapter(Context context,ArrayList<String> items){
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// The row count follows the list size, so items must not be null.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		String title = items.get(position);
		PositionViewHolder holder = null;
		// A row is inflated only when there is no view to recycle. Its holder is stored as the tag
		// and read back on reuse.
		if(null == convertView){
			holder = new PositionViewHolder();
			convertView = View.inflate(context, R.layout.ns_position_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);

			convertView.setTag(holder);
		}else{
			holder = (PositionViewHolder) convertView.getTag();
		}

		// The text is set on every call so a recycled row shows its new item.
		holder.nameView.setText(title);
		
		return convertView;
	}
	
	class PositionViewHolder {
		TextView nameView;
	}

}
