/*
 * Builds a bottom or side dialog for buying or renewing a month-based service, and acts as the
 * adapter for its grid, with one priced option per priceList entry. The first two constructors
 * read the user's nickname and balance, show the dialog at once, then call the onInit hook; the
 * anchor variant swaps in nextPrices before binding. Tapping an option goes through selectOption,
 * which keeps selectedPosition and selectedMonths in step and repaints every recorded row. The
 * third constructor only shows a separate payment-method dialog for a fixed amount.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.view.HeaderGridView;

import java.util.ArrayList;

public abstract class RenewDialogAdapter extends BaseAdapter {
	/**
	 * Prices in the grid, one per option. Positions 0 to 3 stand for 1, 3, 6 and 12 months; the
	 * anchor dialog replaces this list with a copy of nextPrices.
	 */
	ArrayList<Integer> priceList;
	private String serviceText;
	private Activity activity;
	private String nickname;
	private String balanceText;
	AlertDialog dialog;
	/**
	 * Months for the chosen option, kept in step with selectedPosition by selectOption; it starts
	 * at 1 to match position 0.
	 */
	int selectedMonths = 1;
	private int selectedPosition = 0;
	/**
	 * Filled as rows are first inflated; selectOption treats index i in both lists as the row at
	 * adapter position i.
	 */
	private ArrayList<View> optionViews = new ArrayList<View>();
	private ArrayList<View> checkViews = new ArrayList<View>();
	/**
	 * Compared with dialogType to pick the open or renew wording; any other value just hides the
	 * task tip.
	 */
	public static int TYPE_OPEN = 1;
	public static int TYPE_RENEW = 2;
	/**
	 * Standard dialog: priceList and serviceText are shown directly, and type sets renewal, which
	 * turns on the bonus-day offers for the 6- and 12-month rows. The nickname and balance must be
	 * read before showDialog, which displays them.
	 */
	public RenewDialogAdapter(Activity activity, ArrayList<Integer> priceList, String serviceText,Boolean type) {
		this.activity = activity;
		this.priceList = priceList;
		this.nickname = AppGlobals.currentUser.getNickname();
		this.serviceText = serviceText;
		this.balanceText = String.valueOf(AppGlobals.currentUser.getMoney());
		this.renewal = type;
		showDialog(false);
		onInit();
	}

	@Override
	public int getCount() {
		return priceList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return priceList.get(position);
	}

	/**
	 * Reuses a row through its ItemHolder tag, highlights it if it is the selected position, and
	 * fills in the period label and the per-month price. The per-month figure is the total divided
	 * by the month count and by 1000 with integer division, e.g. 30000 at position 1 gives
	 * 30000/3/1000 = 10. In renewal mode the 6- and 12-month rows divide by 6.5 and 13, matching
	 * their 15 and 30 bonus days. The 12-month purchase row instead reveals ll_mini_money.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View convertViews = convertView;
		ItemHolder holder;
		if (convertViews == null) {
			holder = new ItemHolder();
			convertViews = activity.getLayoutInflater().inflate(R.layout.renew_guard_dialog_item, null);
			holder.priceText = (TextView) convertViews.findViewById(R.id.tv_moner_one);
			holder.itemView = convertViews.findViewById(R.id.ll_shop_one);
			holder.dateText = (TextView) convertViews.findViewById(R.id.tv_data);
			holder.monthPriceText = (TextView) convertViews.findViewById(R.id.tv_convert_one);
			holder.giftText = (TextView) convertViews.findViewById(R.id.tv_zengsong);
			holder.checkedIcon = convertViews.findViewById(R.id.shop_ischecked_one);
			convertViews.setTag(holder);
			optionViews.add(holder.itemView);
			checkViews.add(holder.checkedIcon);
		} else {
			holder = (ItemHolder) convertViews.getTag();
		}

		// The highlight follows the last chosen position, so a rebind keeps the current choice.
		if (position == selectedPosition) {
			holder.itemView.setBackgroundResource(R.drawable.shape_noble_price_rbtn_press);
			holder.checkedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.itemView.setBackgroundResource(R.drawable.shape_noble_price_rbtn_transparent_nomal);
			holder.checkedIcon.setVisibility(View.INVISIBLE);
		}
		// Reset on every bind, because a recycled row may have shown these views for another
		// position.
		holder.giftText.setVisibility(View.GONE);
		convertViews.findViewById(R.id.ll_mini_money).setVisibility(View.GONE);
		switch (position) {
		case 0:
			holder.monthPriceText.setText("折合¥" + priceList.get(position) / 1 / 1000 + "/月");
			holder.dateText.setText("一个月");
			break;
		case 1:
			holder.monthPriceText.setText("折合¥" + priceList.get(position) / 3 / 1000 + "/月");
			holder.dateText.setText("三个月");
			break;
		case 2:
			holder.monthPriceText.setText("折合¥" + priceList.get(position) / 6 / 1000 + "/月");
			holder.dateText.setText("六个月");
			if(renewal){
				// Floating-point division, then truncation to int: 39000/6.5/1000.0 = 6.0, shown
				// as 6.
				holder.monthPriceText.setText("折合¥" + (int) (priceList.get(position) / 6.5 / 1000.0) + "/月");
				holder.giftText.setVisibility(View.VISIBLE);
				holder.giftText.setText("赠送15天");
			}
			break;
		case 3:
			holder.monthPriceText.setText("折合¥" + priceList.get(position) / 12 / 1000 + "/月");
			holder.dateText.setText("十二个月");
			if(renewal){
				holder.monthPriceText.setText("折合¥" + priceList.get(position) / 13 / 1000 + "/月");
				holder.giftText.setVisibility(View.VISIBLE);
				holder.giftText.setText("赠送30天");
			}else{
				convertViews.findViewById(R.id.ll_mini_money).setVisibility(View.VISIBLE);
			}
			break;
		}
		holder.priceText.setText(priceList.get(position) + "九币");
		// The lambda captures this bind's position, so a recycled row selects the position it was
		// last bound to.
		holder.itemView.setOnClickListener(v -> selectOption(position));
		return convertViews;
	}

	/**
	 * Shows the dialog first, then replaces its window content: the landscape layout is pinned
	 * right at short-side height, the portrait one pinned to the bottom at short-side width. With
	 * isAnchor it shows the two service tabs and swaps priceList for a copy of nextPrices;
	 * otherwise it shows serviceText. The grid is bound after priceList is settled, and
	 * balanceView is kept for refreshBalance.
	 */
	public void showDialog(Boolean isAnchor) {
		dialog = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		View view = null;
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		if (landscape) {
			view = LayoutInflater.from(activity).inflate(R.layout.renew_guard_dialog_land, null);
			lp.height = AppGlobals.getShortSide(activity);
			dialog.getWindow().setAttributes(lp);
			window.setGravity(Gravity.RIGHT);
		} else {
			view = LayoutInflater.from(activity).inflate(R.layout.renew_guard_dialog, null);
			lp.width = AppGlobals.getShortSide(activity);
			dialog.getWindow().setAttributes(lp);
			window.setGravity(Gravity.BOTTOM);
		}
		window.setContentView(view);
		window.setWindowAnimations(R.style.bottomAnimation);
		// Clearing FLAG_ALT_FOCUSABLE_IM lets views inside the dialog bring up the soft keyboard.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		HeaderGridView gridView = (HeaderGridView) view.findViewById(R.id.badges_gv);
		TextView superaccountKaiTong = (TextView) view.findViewById(R.id.shop_superaccount_kaitong);
		TextView select1 = (TextView) view.findViewById(R.id.tv_service1);
		TextView select2 = (TextView) view.findViewById(R.id.tv_service2);
		TextView tvTask = (TextView) view.findViewById(R.id.buy_tip);
		TextView textView69 = (TextView) view.findViewById(R.id.shop_super_buy);
		if (dialogType == TYPE_OPEN) {
			tvTask.setVisibility(View.VISIBLE);
			tvTask.setText(Html.fromHtml("或进入微信小程序搜索<font color=\"#ff638a\">\"示例应用\"</font>邀请好友完成任务免费解锁"));
			textView69.setText("确认开通");
		} else if (dialogType == TYPE_RENEW) {
			tvTask.setVisibility(View.GONE);
			textView69.setText("确定");
			superaccountKaiTong.setText("(开通/续费)账号：");
		}else {
			tvTask.setVisibility(View.GONE);
		}
		if (isAnchor) {
			view.findViewById(R.id.tv_service).setVisibility(View.GONE);
			view.findViewById(R.id.tv_service_title).setVisibility(View.GONE);
			view.findViewById(R.id.ll_select).setVisibility(View.VISIBLE);
			select1.setText(serviceTitle);
			select2.setText(serviceDesc);
			// Copied into a new list, so later changes to priceList leave the caller's nextPrices
			// untouched.
			priceList = new ArrayList<>();
			priceList.addAll(nextPrices);
		} else {
			TextView serviceView = (TextView) view.findViewById(R.id.tv_service);
			serviceView.setText(serviceText);
			view.findViewById(R.id.ll_select).setVisibility(View.GONE);
		}
		gridView.setAdapter(this);
		select1.setOnClickListener(new TabSwitchClickListener(this, select1, select2));
		select2.setOnClickListener(new RenewRightTabClickListener(this, select1, select2));
		textView69.setOnClickListener(new PopupButtonClickListener(this));
		((TextView) view.findViewById(R.id.shop_super_recievername)).setText(nickname);
		balanceView = (TextView) view.findViewById(R.id.tv_yue);
		balanceView.setText(balanceText);
	}

	private TextView balanceView;

	/**
	 * Re-reads the balance from the current user and updates the label only when the view exists
	 * and the text is non-empty, then shows the dialog again if one was created.
	 */
	public void refreshBalance() {
		balanceText = String.valueOf(AppGlobals.currentUser.getMoney());
		if (balanceView != null && !TextUtils.isEmpty(balanceText)) {
			balanceView.setText(balanceText);
		}
		if (dialog != null) {
			dialog.show();
		}
	}

	/**
	 * Records the new position, repaints every tracked row so that only index position looks
	 * pressed, and maps positions 0 to 3 to 1, 3, 6 and 12 months; any other position leaves
	 * selectedMonths unchanged.
	 */
	private void selectOption(int position) {
		selectedPosition = position;
		for (int i = 0; i < optionViews.size(); i++) {
			if (position == i) {
				this.optionViews.get(i).setBackgroundResource(R.drawable.shape_noble_price_rbtn_press);
				this.checkViews.get(i).setVisibility(View.VISIBLE);
			} else {
				this.optionViews.get(i).setBackgroundResource(R.drawable.shape_noble_price_rbtn_transparent_nomal);
				this.checkViews.get(i).setVisibility(View.INVISIBLE);
			}
		}
		switch (position) {
		case 0:
			selectedMonths = 1;
			break;
		case 1:
			selectedMonths = 3;
			break;
		case 2:
			selectedMonths = 6;
			break;
		case 3:
			selectedMonths = 12;
			break;
		}
	}

	/** 主播版 **/

	ArrayList<Integer> nextPrices;
	ArrayList<Integer> extraList;
	private Boolean renewal = true; //renewal 续费 ;purchase 开通
	private String serviceTitle;
	private String serviceDesc;

	/**
	 * Anchor variant. dialogType and landscape must be set before showDialog(true), which reads
	 * them to choose the wording and layout.
	 */
	public RenewDialogAdapter(Activity activity, boolean landscap, ArrayList<Integer> nextPrices,
			ArrayList<Integer> extraList, String serviceTitle, String serviceDesc,Boolean type,int dialogType) {
		this.activity = activity;
		this.nickname = AppGlobals.currentUser.getNickname();
		this.balanceText = String.valueOf(AppGlobals.currentUser.getMoney());
		this.renewal = type;
		this.nextPrices = nextPrices;
		this.extraList = extraList;
		this.serviceTitle = serviceTitle;
		this.serviceDesc = serviceDesc;
		this.dialogType = dialogType;
		landscape = landscap;
		showDialog(true);
		onInit();
	}

	/**
	 * Hook called at the end of the two service-dialog constructors, after the dialog is already
	 * visible; empty by default.
	 */
	public void onInit() {
	}

	protected abstract void onSelectionChanged(int oldPosition, int newPosition);

	/**
	 * Payment-only variant: sets none of the fields the other constructors set and just shows the
	 * recharge dialog for totalMoney.
	 */
	public RenewDialogAdapter(Activity activity,int totalMoney,Boolean isHome) {
		showRechargeDialog(activity,totalMoney);
	}
	int defaultOption = 1;
	int lastOption = 0;
	private int dialogType = 0;
	private boolean landscape = false;
	
	/**
	 * Shows a bottom payment dialog at short-side width. It displays the amount times 1000 as the
	 * coin figure (6 gives 6000) and the amount itself on the pay button. checkarList holds four
	 * check marks at indices 0-3, then their four payment icons at 4-7, so icon i+4 pairs with
	 * check i. The loop hides every check, gives each icon a ViewStepClickListener with its index,
	 * and sizes it to the short side by one eighth of it.
	 */
	private void showRechargeDialog(Activity context,int totalMoney){
		ArrayList<View> checkarList = new ArrayList<View>();
		AlertDialog rechargeDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
		rechargeDialog.show();
		rechargeDialog.setCancelable(false);
		rechargeDialog.setCanceledOnTouchOutside(true);
		Window window = rechargeDialog.getWindow();
		View view = LayoutInflater.from(context).inflate(R.layout.recharge_hom_dialog, null);
		WindowManager.LayoutParams lp = rechargeDialog.getWindow().getAttributes();
		lp.width = AppGlobals.getShortSide(context);
		rechargeDialog.getWindow().setAttributes(lp);
		window.setContentView(view);
		window.setGravity(Gravity.BOTTOM);
		TextView charge = (TextView) view.findViewById(R.id.tv_money);
		charge.setText(""+totalMoney*1000);
		TextView payButtonText  = (TextView) view.findViewById(R.id.shop_super_buy);
		payButtonText.setText("确认支付  ¥"+totalMoney);
		payButtonText.setOnClickListener(new PayClickListener(this));
		checkarList.add(view.findViewById(com.ixvavel.xjj.R.id.pay_checked_1));
		checkarList.add(view.findViewById(com.ixvavel.xjj.R.id.pay_checked_2));
		checkarList.add(view.findViewById(com.ixvavel.xjj.R.id.pay_checked_3));
		checkarList.add(view.findViewById(R.id.pay_checked_4));
		checkarList.add(view.findViewById(R.id.iv_wx));
		checkarList.add(view.findViewById(R.id.iv_zf));
		checkarList.add(view.findViewById(R.id.iv_yl));
		checkarList.add(view.findViewById(R.id.iv_phone));
		for(int i = 0;i<4;i++){
			checkarList.get(i).setVisibility(View.GONE);
			checkarList.get(i+4).setOnClickListener(new ViewStepClickListener(this, checkarList, i));
			ViewGroup.LayoutParams lp2 = checkarList.get(i+4).getLayoutParams();
			lp2.width = AppGlobals.getShortSide(context);
			lp2.height = AppGlobals.getShortSide(context)/8;
			checkarList.get(i+4).setLayoutParams(lp2);
		}
		
	}
	/**
	 * Row views found once at inflation and kept in the row's tag, so a rebind does not look them
	 * up again.
	 */
	static class ItemHolder {
		View itemView;
		View checkedIcon;
		TextView priceText;
		TextView dateText;
		TextView monthPriceText;
		TextView giftText;
	}
}
