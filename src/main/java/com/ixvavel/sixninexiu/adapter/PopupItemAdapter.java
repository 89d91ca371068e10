/*
 * Shows a fixed array of strings as one text row each for a popup list, recycling rows through a
 * small view holder.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

public class PopupItemAdapter extends BaseAdapter {
	       Context context;
	       /**
	        * Must not be null, since getCount reads its length directly.
	        */
	       String[]items;
	       
	
	       public PopupItemAdapter(Context context, String[] items) {
		
		           this.context = context;
		           this.items = items;
	}

	
	       @Override
	       public int getCount() {
		           return items.length;
	       }
	
	@Override
	public Object getItem(int position) {
		return items[position];
	}

	
	       @Override
	       public long getItemId(int position) {
		           return position;
	       }

	
	       @Override
	       public View getView(int position, View convertView, ViewGroup parent) {
		           PopupItemViewHolder holder = null;
		           View view = null;
		           // A row is inflated only when ListView has none to recycle; otherwise the
		           // cached holder is taken from the view's tag.
		           if (convertView == null) {
		               holder = new PopupItemViewHolder();
		               // Inflated with a null parent, so the layout's root layout parameters are
		               // not applied from the list.
		               view = LayoutInflater.from(context).inflate(R.layout.edit_popitem, null);
		               holder.nameView = (TextView) view.findViewById(R.id.shop_mounth);
		               view.setTag(holder);
		           } else {
		               holder = (PopupItemViewHolder) convertView.getTag();
		               view = convertView;
		           }
		           // The text is set on every bind so recycled rows show their own item.
		           holder.nameView.setText(items[position]);
		           return view;
	       }
	



        /**
         * Caches the single text view so findViewById runs once per inflated row.
         */
        class PopupItemViewHolder {
		           TextView nameView;
		          
	       }
       
    }
