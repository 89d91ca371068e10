/*
 * Shows one page of up to eight gifts in a gift grid, with cells sized from the screen dimensions
 * and a tag icon chosen from the gift's type and tab. Selection state lives in static fields
 * shared by every instance. selectGift records a key and the highlighted frame, parseSelection
 * splits the key, and getView in select mode highlights the cell whose tab, page and position
 * match the parts. Select mode also switches the price and count display.
 */
package com.ixvavel.sixninexiu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftGridAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Shared by all instances. After parseSelection splits it, getView reads it as tab, page and
	 * position integers.
	 */
	public static String selectedKey = "";
	private List<GiftInfo> gifts;
	/**
	 * The frame currently drawn as selected, so a later selection can reset its background.
	 */
	public static FrameLayout selectedView;
	private int tab;
	private boolean selectMode = false;
	private GridView gridView;
	/**
	 * Keeps its last parsed value when the key is empty.
	 */
	public static String[] selectedParts;
	private int page;
	private int itemSize;

	public boolean isSelectMode() {
		return selectMode;
	}

	/**
	 * Must run after the key changes for getView to match the new selection; an empty key leaves
	 * the old parts in place.
	 */
	public void parseSelection() {
		if (!TextUtils.isEmpty(selectedKey)) {
			selectedParts = selectedKey.split(",");
		}
	}

	public LiveGiftGridAdapter(Context context, GridView gridView, int tab, int page, List<GiftInfo> gifts) {
		this.context = context;
		this.tab = tab;
		this.gridView = gridView;
		this.page = page;
		this.gifts = new ArrayList<>();
		// The formula divides left to right with integer math. For example, a long side of 1920, a
		// short side of 1080 and a status bar of 60 give 1920-810-60 = 1050, then 26250/37 = 709,
		// then 81535/123 = 662, then 331.
		itemSize = (AppGlobals.getLongSide(context) - 3 * AppGlobals.getShortSide(context) / 4 - AppGlobals.getStatusBarHeight(context)) * 25 / 37 * 115 / 123 / 2;
		// Copies this page's slice of eight, so page 2 takes indices 16 to 23. A short last page
		// holds fewer gifts, and a page past the end holds none.
		for (int i = page * 8; i < (page + 1) * 8; i++) {
			if (i < gifts.size()) {
				this.gifts.add(gifts.get(i));
			}
		}
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position within this page.
		return position;
	}

	@SuppressLint("UseCompatLoadingForDrawables")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = convertView;
		final GiftInfo bean = gifts.get(position);
		// Sizing happens once per inflated cell: the cell gets itemSize in height and the gift
		// frame 11/20 of itemSize square. Recycled cells keep these sizes.
		if (convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.ns_live_gift_item, null);
			holder.itemLayout = view.findViewById(R.id.gift_ll);
			holder.giftFrame = view.findViewById(R.id.fl_gift_item);
			holder.tagView = view.findViewById(R.id.gift_tag);
			holder.thumbView = view.findViewById(R.id.gift_thumb);
			holder.nameView = view.findViewById(com.ixvavel.xjj.R.id.gift_name);
			holder.priceView = view.findViewById(R.id.gift_price);
			holder.numView = view.findViewById(R.id.gift_num);
			ViewGroup.LayoutParams params = holder.itemLayout.getLayoutParams();
			params.height = itemSize;
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			holder.itemLayout.setLayoutParams(params);
			LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) holder.giftFrame.getLayoutParams();
			imgParams.height = itemSize * 11 / 20;
			imgParams.width = itemSize * 11 / 20;
			holder.giftFrame.setLayoutParams(imgParams);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// The background is redrawn only in select mode. Outside it, a recycled cell keeps
		// whatever background it had.
		if (selectMode) {
			if (selectedParts != null && Integer.parseInt(selectedParts[0]) == tab && Integer.parseInt(selectedParts[1]) == page && Integer.parseInt(selectedParts[2]) == position) {
				holder.giftFrame.setBackgroundResource(R.drawable.shape_gift_rbtn_press);
				selectedView = holder.giftFrame;
			} else {
				holder.giftFrame.setBackgroundResource(R.drawable.shape_gift_rbtn_normal);
			}
		}
		// Resets the count, tag and name icon on every bind, because a recycled cell may still
		// show a previous gift's state.
		holder.numView.setVisibility(View.GONE);
		holder.tagView.setVisibility(View.GONE);
		holder.nameView.setText(bean.getName());
		holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		// Type 1 gets the luck tag, plus the week-star icon when its tab is 4. Type 0 picks the
		// tag by tab. Other types get a tag only for tab 16; for example, type 2 with tab 16 shows
		// the AR tag, while type 0 with tab 16 shows none.
		if (bean.getType() == 1) {
			holder.tagView.setVisibility(View.VISIBLE);
			holder.tagView.setBackgroundResource(R.drawable.gift_tag_luck);
			if (bean.getTab() == 4) {
				Drawable weekGift = context.getResources().getDrawable(R.drawable.weekstart_icon);
				holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, weekGift, null);
			}
		} else if (bean.getType() == 0) {

			if (bean.getTab() == 3) {
				holder.tagView.setVisibility(View.VISIBLE);
				holder.tagView.setBackgroundResource(R.drawable.gift_tag_vip);
			} else if (bean.getTab() == 4) {
				Drawable weekGift = context.getResources().getDrawable(R.drawable.weekstart_icon);
				holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, weekGift, null);
			} else if (bean.getTab() == 7) {
				holder.tagView.setVisibility(View.VISIBLE);
				holder.tagView.setBackgroundResource(R.drawable.gift_tag_guard);
			} else if (bean.getTab() == 8) {
				holder.tagView.setVisibility(View.VISIBLE);
				holder.tagView.setBackgroundResource(R.drawable.gift_tag_level8);
			}
		} else if (bean.getTab() == 16) {
			holder.tagView.setVisibility(View.VISIBLE);
			holder.tagView.setBackgroundResource(R.drawable.gift_tag_ar);
		}
		// Select mode shows the price in parentheses and the count as "x" plus the number.
		// Otherwise only the price shows.
		if (selectMode) {
			holder.priceView.setText("(" + bean.getPrice() + "九币)");
			holder.numView.setText("x" + bean.getNum());
			holder.numView.setVisibility(View.VISIBLE);
		} else {
			holder.priceView.setText(bean.getPrice() + "九币");
		}
		// The image address is the configured resource base followed by the gift id and ".png".
		loadGiftImage(holder.thumbView, DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.img.liveshow.example/resource/mobile/image/gift/mgift") + bean.getGid() + ".png");
		return view;
	}


	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
	}

	/**
	 * The position is used as a child index of the grid, which counts only laid-out children. The
	 * new frame is pressed first. With no key yet, the selection is recorded. A different key
	 * resets the old frame and records the new one, but only if an old frame exists; the same key
	 * changes nothing more.
	 */
	public void selectGift(String key, int position) {
		View view = gridView.getChildAt(position);
		FrameLayout frameLayout = view.findViewById(R.id.fl_gift_item);
		if (frameLayout != null) {
			frameLayout.setBackgroundResource(R.drawable.shape_mbgift_rbtn_press);
		}
		if (TextUtils.isEmpty(selectedKey)) {
			selectedKey = key;
			selectedView = frameLayout;
		} else {
			if (!selectedKey.equals(key)) {
				if (selectedView != null) {
					selectedView.setBackgroundResource(R.drawable.shape_mbgift_rbtn_normal);
					selectedKey = key;
					selectedView = frameLayout;
				}
			}
		}
	}

	/**
	 * Shows the default gift drawable until the image loads.
	 */
	private void loadGiftImage(ImageView imageView, String url) {
		ImageLoader.loadUrlWithTagAndPlaceholder(context, url, imageView, R.drawable.ns_live_gift_default);

	}

	/**
	 * Holds a cell's child views so getView skips findViewById on recycled cells.
	 */
	private final class ViewHolder {
		public LinearLayout itemLayout;
		public FrameLayout giftFrame;
		public ImageView tagView;
		public ImageView thumbView;
		public TextView nameView;
		public TextView priceView;
		public TextView numView;
	}
}
