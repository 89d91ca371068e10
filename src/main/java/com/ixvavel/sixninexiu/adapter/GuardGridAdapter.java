/*
 * Grid adapter that shows guards four to a row, skipping the first skipCount guards (8, or 6 when
 * built with 6 columns). Each row is one inflated item with four slots. Slots past the list end
 * are made INVISIBLE, and guards whose online value is 2 get half-transparent avatar and type
 * images. setGuardOnline and setGuardOffline mark one guard by uid and re-sort the shared list
 * with GuardComparator; neither refreshes the view, so the caller must notify after them.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.GuardEntity;
import com.ixvavel.sixninexiu.common.util.GuardComparator;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.util.Collections;
import java.util.List;

public class GuardGridAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, so the sorts in setGuardOnline and setGuardOffline reorder the caller's
	 * list as well.
	 */
	private List<GuardEntity> guards;
	private final int maxColumns = 2;
	private final int minColumns = 1;

	private int textColorRes = R.color.text_color_detail;


	/**
	 * Number of leading guards this grid leaves out; row 0 starts at this index.
	 */
	int skipCount = 8;

	public GuardGridAdapter(Context context, List<GuardEntity> guards, int collowns, int textColorRes) {
		this.context = context;
		this.guards = guards;
		this.textColorRes = textColorRes;

		// Only a value of 6 changes the skip; any other column count keeps 8.
		if (collowns == 6) {
			skipCount = 6;
		}
	}

	public void setGuardOnline(long uid) {
		if (null != guards) {
			// Looks the guard up by a GuardEntity built from uid; with no match, nothing is
			// changed or re-sorted.
			int index = guards.indexOf(new GuardEntity(uid));
			if (index < 0) {
				return;
			}

			// Online 1 gives full opacity in getView; the re-sort then moves the guard to wherever
			// GuardComparator places it.
			guards.get(index).setOnline(1);
			System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
			Collections.sort(guards, GuardComparator.getInstance());

		}
	}

	public void setGuardOffline(long uid) {
		if (null != guards) {
			int index = guards.indexOf(new GuardEntity(uid));
			if (index < 0) {
				return;
			}
			int index2 = guards.indexOf(new GuardEntity(uid));
			// Status 2 is the value getView dims to alpha 127.
			guards.get(index2).setOnline(2);
			System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
			Collections.sort(guards, GuardComparator.getInstance());
		}
	}


	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		// Indexes the full list directly, without applying skipCount.
		return guards.get(position);
	}

	@Override
	public int getCount() {
		//剩余数量能被4整除时取商，否则加1

		if (null == this.guards || guards.size() <= skipCount) {
			// A null list, or no guards beyond the skipped ones, gives no rows.
			return 0;
		}

		// Rows hold four guards, and a partial last row still counts: with 19 guards and skipCount
		// 8, 11 remain, 11 % 4 is 3, so 11 / 4 + 1 = 3 rows.
		if ((guards.size() - skipCount) % 4 == 0) {
			return (guards.size() - skipCount) / 4;
		} else {
			return (guards.size() - skipCount) / 4 + 1;
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GuardViewHolder holder;
		// A recycled row reuses the holder stored in its tag instead of searching for its views
		// again.
		if (null == convertView) {
			holder = new GuardViewHolder();

			convertView = View.inflate(context, R.layout.ns_live_audience_guard_listitem, null);

			holder.layout1 = (LinearLayout) convertView.findViewById(R.id.ll_guard_item_1);
			holder.avatar1 = (CircleImageFrameView) convertView.findViewById(R.id.iv_guard_item_1);
			holder.type1 = (ImageView) convertView.findViewById(R.id.iv_guard_item_1_type);
			holder.name1 = (TextView) convertView.findViewById(R.id.tv_guard_item_1);

			holder.layout2 = (LinearLayout) convertView.findViewById(R.id.ll_guard_item_2);
			holder.avatar2 = (CircleImageFrameView) convertView.findViewById(R.id.iv_guard_item_2);
			holder.type2 = (ImageView) convertView.findViewById(R.id.iv_guard_item_2_type);
			holder.name2 = (TextView) convertView.findViewById(R.id.tv_guard_item_2);

			holder.layout3 = (LinearLayout) convertView.findViewById(R.id.ll_guard_item_3);
			holder.avatar3 = (CircleImageFrameView) convertView.findViewById(R.id.iv_guard_item_3);
			holder.type3 = (ImageView) convertView.findViewById(R.id.iv_guard_item_3_type);
			holder.name3 = (TextView) convertView.findViewById(R.id.tv_guard_item_3);

			holder.layout4 = (LinearLayout) convertView.findViewById(R.id.ll_guard_item_4);
			holder.avatar4 = (CircleImageFrameView) convertView.findViewById(R.id.iv_guard_item_4);
			holder.type4 = (ImageView) convertView.findViewById(R.id.iv_guard_item_4_type);
			holder.name4 = (TextView) convertView.findViewById(R.id.tv_guard_item_4);
			convertView.setTag(holder);
		} else {
			holder = (GuardViewHolder) convertView.getTag();
		}

		// A slot stays null past the list end; its views keep old content but are hidden below.
		GuardEntity g1 = null, g2 = null, g3 = null, g4 = null;


		//每行4个，跳过前skipCount个，位置超出列表时隐藏

		if (guards.size() > skipCount + position * 4) {
			g1 = guards.get(skipCount + position * 4);
			holder.layout1.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the slot's space, so the remaining slots stay in
			// their columns.
			holder.layout1.setVisibility(View.INVISIBLE);
		}

		if (guards.size() > skipCount + position * 4 + 1) {
			g2 = guards.get(skipCount + position * 4 + 1);
			holder.layout2.setVisibility(View.VISIBLE);
		} else {
			holder.layout2.setVisibility(View.INVISIBLE);
		}

		if (guards.size() > skipCount + position * 4 + 2) {
			g3 = guards.get(skipCount + position * 4 + 2);
			holder.layout3.setVisibility(View.VISIBLE);
		} else {
			holder.layout3.setVisibility(View.INVISIBLE);
		}

		if (guards.size() > skipCount + position * 4 + 3) {
			g4 = guards.get(skipCount + position * 4 + 3);
			holder.layout4.setVisibility(View.VISIBLE);
		} else {
			holder.layout4.setVisibility(View.INVISIBLE);
		}

		if (g1 != null) {
			ZalvoTiaApplication.loadImage(context, holder.avatar1, g1.getHeadimage());
			ZalvoTiaApplication.loadImage(context, holder.type1, g1.getUrl());
			holder.name1.setText(g1.getNickname());
			holder.name1.setTextColor(context.getResources().getColor(textColorRes));
			// Online 2 dims to 127 of 255; every other value resets to 255, so a recycled row does
			// not stay dimmed.
			if (g1.getOnline() == 2) {
				holder.avatar1.setAlpha(127);
				holder.type1.setAlpha(127);
			} else {
				holder.avatar1.setAlpha(255);
				holder.type1.setAlpha(255);
			}
		}
		if (g2 != null) {
			ZalvoTiaApplication.loadImage(context, holder.avatar2, g2.getHeadimage());
			ZalvoTiaApplication.loadImage(context, holder.type2, g2.getUrl());
			holder.name2.setText(g2.getNickname());
			holder.name2.setTextColor(context.getResources().getColor(textColorRes));
			if (g2.getOnline() == 2) {
				holder.avatar2.setAlpha(127);
				holder.type2.setAlpha(127);
			} else {
				holder.avatar2.setAlpha(255);
				holder.type2.setAlpha(255);
			}
		}
		if (g3 != null) {
			ZalvoTiaApplication.loadImage(context, holder.avatar3, g3.getHeadimage());
			ZalvoTiaApplication.loadImage(context, holder.type3, g3.getUrl());
			holder.name3.setText(g3.getNickname());
			holder.name3.setTextColor(context.getResources().getColor(textColorRes));
			if (g3.getOnline() == 2) {
				holder.avatar3.setAlpha(127);
				holder.type3.setAlpha(127);
			} else {
				holder.avatar3.setAlpha(255);
				holder.type3.setAlpha(255);
			}
		}
		if (g4 != null) {
			ZalvoTiaApplication.loadImage(context, holder.avatar4, g4.getHeadimage());
			ZalvoTiaApplication.loadImage(context, holder.type4, g4.getUrl());
			holder.name4.setText(g4.getNickname());
			holder.name4.setTextColor(context.getResources().getColor(textColorRes));
			if (g4.getOnline() == 2) {
				holder.avatar4.setAlpha(127);
				holder.type4.setAlpha(127);
			} else {
				holder.avatar4.setAlpha(255);
				holder.type4.setAlpha(255);
			}
		}
		return convertView;
	}

	/**
	 * Cached child views for the four slots of one row, filled once when the row is inflated.
	 */
	class GuardViewHolder {
		LinearLayout layout1;
		CircleImageFrameView avatar1;
		ImageView type1;
		TextView name1;
		LinearLayout layout2;
		CircleImageFrameView avatar2;
		ImageView type2;
		TextView name2;
		LinearLayout layout3;
		CircleImageFrameView avatar3;
		ImageView type3;
		TextView name3;
		LinearLayout layout4;
		CircleImageFrameView avatar4;
		ImageView type4;
		TextView name4;
	}
}
