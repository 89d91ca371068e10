/*
 * Base list adapter: getView obtains a ViewHolder for the row from ViewHolder.get, passes it with
 * the row's item to the subclass's bindView, and returns the holder's view.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ViewHolderAdapter<T> extends BaseAdapter {
	protected final int layoutId;
	protected LayoutInflater inflater;
	protected List<T> items;
	protected Context context;

	public ViewHolderAdapter(Context context, List<T> items, int layoutId) {
		this.context=context;
		inflater = LayoutInflater.from(this.context);
		this.layoutId = layoutId;
		// The list is kept by reference, so the adapter reflects later changes made by whoever
		// owns it.
		this.items = items;
	}

	private ViewHolder createViewHolder(int position, View convertView,
			ViewGroup parent) {

		return ViewHolder
				.get(context, convertView, parent, layoutId, position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = createViewHolder(position, convertView, parent);
		bindView(holder, position, getItem(position));

		return holder.getConvertView();
	}

	public abstract void bindView(ViewHolder holder, int position, T item);
}
