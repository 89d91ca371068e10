/*
 * Feeds one page of a gift GridView. The constructor copies up to 8 gifts for pageIndex from the
 * full list, and getView styles each cell with name, price, count, lock, discount tag and newcomer
 * day marker. Selection lives in static fields shared by every instance, so selecting a cell in
 * one grid clears the highlight stored by another. The first gift of a page also serves a
 * free-gift counter, driven by updateFirstGift, decreaseRemainTime, replaceFirstGifts and the
 * GiftRewardUpdater that postCountdown posts.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.StringHelper;
import com.ixvavel.sixninexiu.common.util.ThreadUtil;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class GiftGridAdapter extends BaseAdapter {
	/**
	 * A comma-separated key. After parseSelectedKey, getView reads its parts as column, page and
	 * gift id. For example, "1,0,35" highlights gift 35 on page 0 of column 1.
	 */
	public static String selectedKey = "";
	/**
	 * Keeps its old value until parseSelectedKey runs again. getView calls Integer.parseInt on the
	 * first three parts, so it needs at least three numeric entries.
	 */
	public static String selectedParts[];
	/**
	 * The one highlighted container across all instances. It may belong to a grid other than this
	 * adapter's.
	 */
	public static ConstraintLayout selectedLayout;
	
	/**
	 * Matched against selectedParts[0] to decide whether a cell in this grid is the selected one.
	 */
	private int columnIndex;
	/**
	 * Picks the 8-gift slice in the constructor and is matched against selectedParts[1].
	 */
	private int pageIndex;
	
	/**
	 * get() returns null once the referent is cleared, and that value is passed to ImageLoader
	 * unchanged.
	 */
	SoftReference<Context> contextRef;
	GridView gridView;
	
	List<GiftInfo> gifts;
	/**
	 * Only when true does getView apply the selection background and the owned-count badge.
	 */
	private boolean selectable;

	public GiftGridAdapter(Context context, GridView gridView, int columnIndex, int pageIndex, boolean selectable, List<GiftInfo> giftInfos) {
		this.contextRef = new SoftReference<>(context);
		this.gridView = gridView;
		
		this.columnIndex = columnIndex;
		this.pageIndex = pageIndex;
		this.gifts = new ArrayList<>();
		// Page p takes indices 8p to 8p+7 and skips any index past the end. For example, with 19
		// gifts, page 2 copies indices 16 to 18, giving three cells.
		for (int i = pageIndex * 8; i < (pageIndex + 1) * 8; i++) {
			if(i < giftInfos.size()) {
				this.gifts.add(giftInfos.get(i));
			}
		}
		this.selectable = selectable;
	}
	
	/**
	 * Drops only the static layout reference: selectedKey and the cell's background stay as they
	 * are.
	 */
	public void clearSelection() {
		if (selectedLayout != null) {
			selectedLayout = null;
		}
	}
	
	/**
	 * An empty key leaves the previous selectedParts in place.
	 */
	public void parseSelectedKey() {
		if (!TextUtils.isEmpty(selectedKey)) {
			selectedParts = selectedKey.split(",");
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
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		GiftInfo giftInfo = gifts.get(position);
		GiftViewHolder holder;
		View rootView;
		if (view == null) {
			holder = new GiftViewHolder();
			rootView = View.inflate(AppGlobals.appContext, R.layout.ns_mblive_gift_item, null);
			holder.containerLayout = rootView.findViewById(R.id.gift_ll);
			holder.typeIcon = (ImageView) rootView.findViewById(R.id.iv_type);
			holder.discountView = (TextView) rootView.findViewById(R.id.tv_discount);
			holder.itemFrame = (FrameLayout) rootView.findViewById(R.id.fl_gift_item);
			holder.thumbView = (ImageView) rootView.findViewById(R.id.gift_thumb);
			holder.nameView = (TextView) rootView.findViewById(com.ixvavel.xjj.R.id.gift_name);
			holder.priceView = (TextView) rootView.findViewById(R.id.gift_price);
			holder.numView = (TextView) rootView.findViewById(R.id.gift_num);
			holder.lockIcon = rootView.findViewById(R.id.ivGiftLock);
			holder.newcomerLockIcon = rootView.findViewById(R.id.img_newcomer_reward_gift_lock);
			holder.newcomerDayView = rootView.findViewById(R.id.txt_newcomer_reward_gift_day);
			rootView.setTag(holder);
		} else {
			rootView = view;
			holder = (GiftViewHolder) rootView.getTag();
		}

		// Gift 2000424 uses a local drawable and has its own state checks, tried in order. have >
		// 0 shows the count in gold, and otherwise remaintime > 0 shows a countdown. Otherwise
		// remain == 0 shows the daily-limit text. This branch does not touch the selection
		// background, lock or visibility.
		if (gifts.get(position).getGid() == 2000424) {
			holder.numView.setVisibility(View.GONE);
			holder.nameView.setText(giftInfo.getName());
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			holder.thumbView.setImageResource(R.drawable.pic_gift_flower);
			if (giftInfo.getHave() > 0) {
				holder.priceView.setText("免费");
				holder.numView.setText(String.valueOf(giftInfo.getHave()));
				holder.numView.setVisibility(View.VISIBLE);
				holder.thumbView.setColorFilter(ContextCompat.getColor(AppGlobals.appContext, R.color.transparent));
				holder.priceView.setTextColor(ContextCompat.getColor(AppGlobals.appContext, R.color.color_fabc0a));
			} else if (giftInfo.getRemaintime() > 0) {
				holder.priceView.setText(CommonUtil.formatDuration(giftInfo.getRemaintime()) + "");
				holder.numView.setVisibility(View.GONE);
				holder.thumbView.setColorFilter(ContextCompat.getColor(AppGlobals.appContext, R.color.color_black_4d000000));
				holder.priceView.setTextColor(ContextCompat.getColor(AppGlobals.appContext, R.color.color_fabc0a));
			} else if (giftInfo.getRemain() == 0) {
				holder.priceView.setText("今日已达上限");
				holder.numView.setVisibility(View.GONE);
				holder.thumbView.setColorFilter(ContextCompat.getColor(AppGlobals.appContext, R.color.color_black_4d000000));
				holder.priceView.setTextColor(ContextCompat.getColor(AppGlobals.appContext, R.color.color_white_99ffffff));
			}
		} else {
			// A matching key highlights the cell and repoints selectedLayout at this view, so a
			// redraw keeps the static reference current. Non-matching cells reset the background,
			// because recycled views can still carry the highlight.
			if (selectable) {
				if (selectedParts != null && Integer.parseInt(selectedParts[0]) == columnIndex &&
						Integer.parseInt(selectedParts[1]) == pageIndex && Integer.parseInt(selectedParts[2]) == giftInfo.getGid()) {
					holder.containerLayout.setBackgroundResource(R.drawable.shape_new_gift_select);
					selectedLayout = holder.containerLayout;
				} else {
					holder.containerLayout.setBackgroundResource(0);
				}
			}

			holder.numView.setVisibility(View.GONE);
			holder.nameView.setText(giftInfo.getName());
			holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			// Locked when the user's wealth level is below the gift's level_limits, or when the
			// gift is on tab 3 and vipId is 0. For example, level_limits 10 with wealthlevel 8
			// locks the gift. With no current user nothing is locked.
			if (AppGlobals.currentUser != null
					&& ((giftInfo.getLevel_limits() > AppGlobals.currentUser.getWealthlevel())
					|| (giftInfo.getTab() == 3 && AppGlobals.currentUser.getVipId() == 0))) {
				ViewFitterUtilKt.setVisibleOrGone(holder.lockIcon, true);
			} else {
				ViewFitterUtilKt.setVisibleOrGone(holder.lockIcon, false);
			}

			// The base price text. A price of 0 shows "免费"; otherwise formatCountWan is used with
			// the diamond or the coin suffix, chosen by is_diamond. The newcomer and discount
			// blocks below may overwrite it.
			if(giftInfo.getPrice() == 0){
				holder.priceView.setText("免费");
			} else {
				if(giftInfo.getIs_diamond() == 1){
					holder.priceView.setText(CommonUtil.formatCountWan(giftInfo.getPrice()) + "钻石");
				} else {
					holder.priceView.setText(CommonUtil.formatCountWan(giftInfo.getPrice()) + "九币");
				}
			}

			// INVISIBLE rather than GONE keeps the badge's space, so cells with and without counts
			// stay aligned.
			if(selectable) {
				if (giftInfo.getNum() > 0) {
					holder.numView.setText(CommonUtil.formatCountLong((long) giftInfo.getNum()));
					holder.numView.setVisibility(View.VISIBLE);
				}else{
					holder.numView.setVisibility(View.INVISIBLE);
				}
			}

			// A gid of 0 hides the cell's content but keeps its grid slot. Any other gid restores
			// visibility, which a recycled cell needs.
			if (giftInfo.getGid() == 0) {
				holder.thumbView.setVisibility(View.INVISIBLE);
				holder.containerLayout.setVisibility(View.INVISIBLE);
				holder.priceView.setVisibility(View.INVISIBLE);
				holder.numView.setVisibility(View.GONE);
			} else {
				holder.thumbView.setVisibility(View.VISIBLE);
				holder.containerLayout.setVisibility(View.VISIBLE);
				holder.priceView.setVisibility(View.VISIBLE);
			}

			// These two checks show the views when their conditions hold and hide them
			// otherwise.
			if (giftInfo.getWeath_lock() == 1 && ConfigPrefs.getInstance().getIsActNewUserGift() == 1) {
				ViewFitterUtilKt.setVisibleOrGoneSafe(holder.newcomerLockIcon, true);
			} else {
				ViewFitterUtilKt.setVisibleOrGoneSafe(holder.newcomerLockIcon, false);
			}

			// Runs after the price setup so it can override it. Gift 2000712 hides the price, and
			// gift 2000722 gets fixed price text. Other gifts keep their price and only show the
			// day count.
			if (giftInfo.getShow_time() != 0 && ConfigPrefs.getInstance().getIsActNewUserGift() == 1) {
				ViewFitterUtilKt.setVisibleOrGoneSafe(holder.newcomerDayView, true);
				holder.newcomerDayView.setText(giftInfo.getShow_time() + "天");
				switch (giftInfo.getGid()) {
					case 2000712:
						holder.priceView.setVisibility(View.INVISIBLE);
						break;

					case 2000722:
						holder.priceView.setText("（100九币）");
						break;

					default: break;
				}
			} else {
				ViewFitterUtilKt.setVisibleOrGoneSafe(holder.newcomerDayView, false);
			}

			// The discount text is applied only when an ltag image exists, and only when
			// is_discount is 1 and the tag is not "0折". Since this runs after the newcomer block,
			// a discount price replaces that block's text. discount_price must be a numeric string
			// for Integer.valueOf.
			if (contextRef != null && giftInfo != null){
				if(!TextUtils.isEmpty(giftInfo.getLtag())){
					ViewFitterUtilKt.setVisibleOrGone(holder.typeIcon, true);
					ImageLoader.loadUrlFullCache(contextRef.get(), giftInfo.getLtag(), holder.typeIcon);
					if(giftInfo.getIs_discount() == 1 && !TextUtils.equals("0折", giftInfo.getZhekou_tag())){
						if(giftInfo.getIs_diamond() == 1){
							holder.priceView.setText(CommonUtil.formatCountWan(Integer.valueOf(giftInfo.getDiscount_price())) +"钻石");
						} else {
							holder.priceView.setText(CommonUtil.formatCountWan(Integer.valueOf(giftInfo.getDiscount_price())) + "九币");
						}
						ViewFitterUtilKt.setVisibleOrGone(holder.discountView, true);
						holder.discountView.setText(giftInfo.getZhekou_tag());
					} else {
						ViewFitterUtilKt.setVisibleOrGone(holder.discountView, false);
					}
				} else {
					ViewFitterUtilKt.setVisibleOrGone(holder.typeIcon, false);
				}
			}

			// The thumbnail URL is the configured base path, then the gid and ".png", then a "v"
			// query built by StringHelper.convertText from the gid.
			String paramHash = StringHelper.Companion.getInstance().convertText(giftInfo.getGid() + "");
			String thumbUrl = DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.img.giftcdn.example/resource/mobile/image/gift/mgift") + giftInfo.getGid() + ".png?v=" + paramHash;

			// Removes any color filter a recycled view picked up in the flower branch before the
			// new image loads.
			holder.thumbView.clearColorFilter();
			loadThumb(holder.thumbView, thumbUrl);
		}
		return rootView;
	}

	/**
	 * position must index a child currently attached to gridView. The same key only re-applies the
	 * highlight. A different key replaces the stored key and layout.
	 */
	public void selectItem(String key, int position) {
		ConstraintLayout layout = gridView.getChildAt(position).findViewById(R.id.gift_ll);
		if (layout != null) {
			layout.setBackgroundResource(R.drawable.shape_new_gift_select);
		}
		// An empty stored key takes this key and layout without clearing anything. An equal key
		// changes nothing beyond the highlight above.
		if (TextUtils.isEmpty(selectedKey)) {
			selectedKey = key;
			selectedLayout = layout;
		} else if (!selectedKey.equals(key)) {
			// The old cell's background is reset before the fields are overwritten, so only one
			// cell stays highlighted. selectedParts is not refreshed here, so getView keeps using
			// the old parts until parseSelectedKey runs.
			if (selectedLayout != null) {
				selectedLayout.setBackgroundResource(0);
			}

			selectedKey = key;
			selectedLayout = layout;
		}
	}

	/**
	 * The owned count of the page's first gift, or 0 for an empty page.
	 */
	public int getFirstHaveCount() {
		if (gifts != null && gifts.size() != 0) {
			return gifts.get(0).getHave();
		}
		return 0;
	}

	/**
	 * Counts the first gift's remaintime down by one. For example, 3 stores and returns 2. At 1,
	 * the value 0 is not stored: have becomes 1 instead and 0 is returned, so getView switches
	 * that cell to the owned state.
	 */
	public int decreaseRemainTime() {
		if (gifts != null && gifts.size() != 0) {
			int remainTime = gifts.get(0).getRemaintime() - 1;
			if(remainTime > 0){
				gifts.get(0).setRemaintime(remainTime);
			} else {
				gifts.get(0).setHave(1);
			}
			
			notifyDataSetChanged();
			return remainTime;
		}
		return 0;
	}
	
	/**
	 * 重置礼物信息
	 */
	public void setGifts(List<GiftInfo> gifts) {
		// Swaps the list without the 8-item paging and without calling notifyDataSetChanged, so
		// the caller must refresh.
		this.gifts = gifts;
	}

	/**
	 * 加载外部缩略图资源
	 * 
	 * @param imageView
	 *            ImageView对象
	 * @param url
	 *            图片URL
	 */
	private void loadThumb(ImageView imageView, String url) {
		if (contextRef == null) {
			return;
		}
		ImageLoader.loadUrlWithTagAndPlaceholder(contextRef.get(), url, imageView, R.drawable.icon_gift_default);
	}

	/**
	 * 替换礼物
	 */
	public void replaceFirstGifts(List<GiftInfo> newGifts) {
		// Replaces the first gift with the whole new list. For example, [A,B,C] with [X,Y] becomes
		// [X,Y,B,C], so the page can exceed 8 cells. gifts must be non-empty for remove(0).
		if (newGifts != null && newGifts.size() != 0) {
			gifts.remove(0);
			gifts.addAll(0, newGifts);
			
			notifyDataSetChanged();
		}
	}

	/**
	 * 更新免费礼物的数量
	 */
	public void updateFirstGift(int num, int time, int giftCount) {
		// Writes the owned count, remaining time and daily remaining count onto the first gift,
		// then redraws so getView picks a new state.
		if (gifts != null && gifts.size() != 0) {
			gifts.get(0).setHave(num);
			gifts.get(0).setRemaintime(time);
			gifts.get(0).setRemain(giftCount);
			
			notifyDataSetChanged();
		}
	}

	/**
	 * Posts a GiftRewardUpdater that holds this adapter, with the delay and count passed through
	 * unchanged.
	 */
	public void postCountdown(int delay, long giftCount) {
		ThreadUtil.post(new GiftRewardUpdater(this, delay, giftCount));
	}

	private final class GiftViewHolder {
		public View itemFrame;
		public ImageView thumbView;
		public TextView priceView;
		public TextView nameView;
		public TextView numView;
		public ImageView lockIcon;
		public ImageView typeIcon;
		public TextView discountView;
		public ImageView newcomerLockIcon;
		public TextView newcomerDayView;
		public ConstraintLayout containerLayout;
	}

	/**
	 * 判断礼物列表中第一样礼物是否包含有免费的礼物
	 */
	public boolean hasHaveGift() {
		// True only when the page has a first gift and its owned count is non-zero.
		return gifts != null && gifts.size() != 0 && gifts.get(0).getHave() != 0;
	}
}
