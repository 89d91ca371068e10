/*
 * Shows a shop of cars as an expandable list in which every child row holds two cars, and runs the
 * bottom-sheet purchase dialog for a single car. getChildView pairs cars by index through
 * bindCarHolder and bindCarItem and gives each car's buy area a CarClickListener. showBuyDialog
 * binds the dialog's views into fields that selectBuyType, updatePrice, formatPrice, buyCar and
 * the listener classes later read, so it must run before any of them. buyType, timeOptions,
 * halfPriceFlag and the count text decide what is priced and sent. handleBuyResult applies the
 * server reply by updating the stored balance or opening a recharge or identity dialog.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.bean.Car;
import com.ixvavel.sixninexiu.bean.CarDatas;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.UserReturnHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarShopAdapter extends BaseExpandableListAdapter {

    Dialog searchDialog;
    PopupWindow popupWindow;
    AlertDialog dialog;
    Activity activity;
    TextView receiverName;
    EditText receiverAccount;
    TextView sendTypeView;
    private TextView monthlyButton;
    private TextView yearButton;
    TextView timeCountView;
    private TextView timeUnitView;
    TextView buyPriceView;
    private TextView restMoneyView;
    private TextView buyButton;
    private TextView rechargeButton;
    private TextView halfPriceView;
    /**
     * Only null-checked and notified in this class; selectBuyType refreshes it after refilling
     * timeOptions.
     */
    TimeAdapter timeAdapter;
    private List<CarDatas> groups;
    private ExpandableListView listView;
    private int minIndex = 0;
    private int maxIndex = 0;
    private CarShopAdapter self = this;
    private static final int MONTH_TYPE = 0;
    private static final int YEAR_TYPE = 1;
    /**
     * MONTH_TYPE (0) or YEAR_TYPE (1); it picks the monthly or yearly price in updatePrice, and
     * buyCar sends it as the type parameter.
     */
    int buyType = MONTH_TYPE;
    private int defaultType = YEAR_TYPE;
    /**
     * Counts offered in the dropdown, stored as strings and read by TimeAdapter; fillTimeOptions
     * refills this list in place, so the adapter keeps seeing the same list.
     */
    ArrayList<String> timeOptions;
    private ArrayList<View> viewCache = new ArrayList<>();


    /**
     * At 0, formatPrice may show the halved price to a returned user, and any other value shows
     * the full price; showBuyDialog resets it to 0.
     */
    int halfPriceFlag = 0;

    /**
     * groups is kept by reference, so later changes to that list show once the list view is
     * notified.
     */
    public CarShopAdapter(Activity mActivity, List<CarDatas> groups, ExpandableListView mListView) {
        inflater = LayoutInflater.from(mActivity);
        activity = mActivity;
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        this.groups = groups;
        listView = mListView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getData1().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CarViewHolder holder = null;
        if (convertView == null) {
            holder = new CarViewHolder();
            convertView = inflater.inflate(R.layout.shop_car_listview_child, null);
            // Both halves of a row come from one layout; each half's views are looked up inside
            // its own container, car_left or car_right.
            bindCarHolder(holder.leftItem, convertView.findViewById(R.id.car_left));
            bindCarHolder(holder.rightItem, convertView.findViewById(R.id.car_right));
            convertView.setTag(holder);
        } else {
            holder = (CarViewHolder) convertView.getTag();
        }
        ArrayList<Car> datas = groups.get(groupPosition).getData1();
        convertView.findViewById(R.id.ll_bg).setVisibility(View.VISIBLE);
        // Row n shows cars 2n and 2n+1; for example, row 2 shows indices 4 and 5.
        int baseIndex = childPosition * 2;
        bindCarItem(datas, baseIndex, holder.leftItem);
        bindCarItem(datas, baseIndex + 1, holder.rightItem);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Rounds up so that an odd car gets a row to itself: 5 cars give 2 + 1 = 3 rows.
        int size = groups.get(groupPosition).getData1().size();
        return  size % 2 == 0 ? size/2 : size/2 + 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition).getTitle();
    }

    @Override
    public int getGroupCount() {
        return groups == null ?  0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The group layout is only inflated; no title is bound here.
            convertView = inflater.inflate(R.layout.shop_car_listview_group, null);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private LayoutInflater inflater;

    private static class CarViewHolder {
        CarItemHolder leftItem = new CarItemHolder();
        CarItemHolder rightItem = new CarItemHolder();
    }

    static class CarItemHolder {
        LinearLayout container;
        TextView titleView;
        ImageView imageView;
        TextView priceView;
        RelativeLayout buyLayout;

        private CarItemHolder() {}
    }

    private int screenWidth;

    private void bindCarHolder(CarItemHolder holder, View container) {

        holder.container = (LinearLayout) container.findViewById(R.id.shop_car_gridview_ll);
        holder.titleView = container.findViewById(R.id.car_title);

        holder.imageView = (ImageView) container.findViewById(R.id.car_img);
        holder.priceView = (TextView) container.findViewById(R.id.car_price);
        holder.buyLayout = (RelativeLayout) container.findViewById(R.id.buy_car);

        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        // Each image is half the screen's short side minus 40 px; for example, a short side of
        // 1080 gives 500.
        layoutParams.width = AppGlobals.getShortSide(activity)/2-40;
        holder.imageView.setLayoutParams(layoutParams);
    }

    private void bindCarItem(ArrayList<Car> carList, int carIndex, CarItemHolder mHolder) {
        // An index past the end, such as the right half of an odd last row, hides that half and
        // skips binding.
        if(carList.size() > carIndex) {
            mHolder.container.setVisibility(View.VISIBLE);
        }else{
            mHolder.container.setVisibility(View.GONE);
            return;
        }
        final Car car = carList.get(carIndex);
        mHolder.titleView.setText(car.getName());
        mHolder.priceView.setText(""+car.getPrice());
        ImageLoader.loadUrlWithResPlaceholder(activity,car.getImgurl(), mHolder.imageView, R.drawable.car_list_adapter_car_default);
        // Cars of type 5 get no visible buy area, but the click listener below is still attached.
        if (car.getType() == 5) {
            mHolder.buyLayout.setVisibility(View.GONE);
        } else {
            mHolder.buyLayout.setVisibility(View.VISIBLE);
        }
        mHolder.buyLayout.setOnClickListener(new CarClickListener(this, car));
    }

    /**
     * Highlights the chosen period button, resets the count text to 1 and reloads the choices (1
     * to 11 for months, 1 to 2 for years); any other position changes nothing, and the price is
     * not recomputed here.
     */
    void selectBuyType(int position) {
        switch (position) {
            case MONTH_TYPE:
                monthlyButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_rectangle_cornerandredsolid));
                monthlyButton.setTextColor(activity.getResources().getColor(R.color.white));

                yearButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_rectangle_cornerandgreysolid));
                yearButton.setTextColor(activity.getResources().getColor(R.color.black));
                timeUnitView.setText(activity.getResources().getString(R.string.month));
                timeCountView.setText("1");
                buyType = MONTH_TYPE;
                fillTimeOptions(MONTH_TYPE);
                if(timeAdapter!=null)
                    timeAdapter.notifyDataSetChanged();
                break;
            case YEAR_TYPE:
                monthlyButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_rectangle_cornerandgreysolid));
                monthlyButton.setTextColor(activity.getResources().getColor(R.color.black));

                yearButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_rectangle_cornerandredsolid));
                yearButton.setTextColor(activity.getResources().getColor(R.color.white));

                timeUnitView.setText(activity.getResources().getString(R.string.year));
                timeCountView.setText("1");
                buyType = YEAR_TYPE;
                fillTimeOptions(YEAR_TYPE);
                if(timeAdapter!=null)
                    timeAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Dropdown of counts backed by the outer timeOptions list, so refilling that list and
     * notifying this adapter changes its rows.
     */
    public class TimeAdapter extends BaseAdapter {

        Car car;

        final CarShopAdapter carShop = CarShopAdapter.this;

        public TimeAdapter(Car car) {
            this.car = car;
        }

        @Override
        public int getCount() {
            return timeOptions == null ? 0 : timeOptions.size();
        }

        @Override
        public Object getItem(int position) {
            return timeOptions == null ? null : timeOptions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return timeOptions == null ? 0 : position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused; each item's click
            // goes to a DropdownItemClickListener with its position.
            convertView = LayoutInflater.from(activity).
                    inflate(R.layout.shop_superaccount_dialog_list_item, parent, false);
            TextView item = (TextView) convertView.findViewById(R.id.tv_name);
            item.setText(timeOptions.get(position));
            item.setOnClickListener(new DropdownItemClickListener(this, position));
            return convertView;
        }
    }

    /**
     * Builds and shows the purchase dialog for one car and repoints the shared view fields at it,
     * replacing the views of any earlier dialog.
     */
    public void showBuyDialog(final Context context, final Car car) {
        if (context instanceof Activity) {
            // A dialog cannot be shown on a finishing activity, so nothing is built.
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        // 重置购买类型为月卡
        buyType = MONTH_TYPE;
        halfPriceFlag = 0;

        // The field is replaced on each call; the recharge and insufficient-money callbacks reshow
        // whichever dialog is stored here.
        dialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();

        View carBottomDialogView = ((Activity) context).getLayoutInflater().inflate(R.layout.shop_super_account_dialog, null);
        dialog.setView(carBottomDialogView);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window is set up; its content is then replaced by a
        // second inflation of the same layout, and every field below is bound to that second view.
        dialog.show();

        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM); //底部出现

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.shop_super_account_dialog, null);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The dialog's width is set to the screen's short side.
        layoutParams.width = AppGlobals.getShortSide(context);
        dialog.getWindow().setAttributes(layoutParams);
        win.setContentView(view);
        win.setWindowAnimations(R.style.bottomAnimation);
        receiverName = view.findViewById(R.id.shop_super_recievername);
        receiverAccount = view.findViewById(R.id.shop_super_recieveraccount);
        sendTypeView = view.findViewById(R.id.shop_super_sendtype);
        monthlyButton = view.findViewById(R.id.shop_super_buymonthly);
        yearButton = view.findViewById(R.id.shop_super_buyyear);
        timeCountView = view.findViewById(R.id.shop_super_buytime);
        timeUnitView = view.findViewById(R.id.shop_super_timeunit);
        buyPriceView = view.findViewById(R.id.shop_super_buyprice);
        restMoneyView = view.findViewById(R.id.shop_super_restmoney);
        buyButton = view.findViewById(R.id.shop_super_buy);
        rechargeButton = view.findViewById(R.id.shop_super_recharge);
        halfPriceView = view.findViewById(R.id.tvHalfPrice);

        TextView title = view.findViewById(R.id.shop_super_title);
        View holderView = view.findViewById(R.id.view_shop_super_placeholder);
        title.setText(car.getName());
        title.setCompoundDrawables(null,null,null,null);
        // Tapping the placeholder area above the sheet closes the dialog.
        holderView.setOnClickListener(v -> dialog.dismiss());

        // Recharging hides this dialog; once the payment dialog's callback runs, the dialog is
        // shown again with the refreshed balance.
        rechargeButton.setOnClickListener(v -> {
            if(context == null){
                return;
            }
            ZhiFuFastCDialog.Companion.show(context, () -> {
                if (restMoneyView != null && dialog != null) {
                    dialog.show();
                    restMoneyView.setText(""+ AppGlobals.currentUser.getMoney());
                }
            });
            dialog.dismiss();
        });
        TextView delettime = view.findViewById(R.id.tv_delettime);
        // The minus and plus listeners are attached before the login check, so they exist even
        // when the method returns early.
        delettime.setOnClickListener(new CarQuantityDecreaseListener(this,car));

        TextView addTime = view.findViewById(R.id.tv_add);
        addTime.setOnClickListener(new CarQuantityIncreaseListener(this,car));

        // Without a logged-in user who has a nickname, the dialog stays open, but the remaining
        // listeners, the count choices, the price and the balance are never set.
        if(AppGlobals.currentUser==null || AppGlobals.currentUser.getNickname()==null)
            return ;
        receiverName.setText(AppGlobals.currentUser.getNickname());

        sendTypeView.setOnClickListener(new CarSendToggleListener(this,context,car));

        monthlyButton.setOnClickListener(new CarSendOffListener(this,car));

        yearButton.setOnClickListener(new CarSendOnListener(this,car));

        // The list must exist before fillTimeOptions, which clears and fills it in place.
        timeOptions = new ArrayList<>();
        // Starts with the month counts, to match the buyType reset above.
        fillTimeOptions(MONTH_TYPE);

        timeCountView.setOnClickListener(new CarListPopupListener(this,context,car));

        // updatePrice parses the count view's current text as an integer, so that text must be
        // numeric.
        updatePrice(car);

        restMoneyView.setText(AppGlobals.currentUser.getMoney() + "");

        buyButton.setOnClickListener(new CarSubmitClickListener(this,car));
    }

    /**
     * Total is the per-period price times the count; for example, a year price of 300 with count 2
     * gives totalPrice 600, which is displayed as 300 when formatPrice halves it.
     */
    void updatePrice(Car car) {
        int timeCount = Integer.valueOf(timeCountView.getText().toString().trim());
        long price = car.getPrice();
        if (buyType != MONTH_TYPE) {
            price = car.getYear_price();
        }
        totalPrice = price * timeCount;
        buyPriceView.setText(formatPrice(totalPrice));
    }

    /**
     * Last full amount computed by updatePrice, before any halving for display.
     */
    long totalPrice;

    /**
     * Only the displayed text is halved, with integer division (999 shows 499), and the half-price
     * label is toggled to match; halfPriceView must already be bound by showBuyDialog.
     */
    String formatPrice(long orginPrice) {
//       显示 一半的价格样式；
        long price = orginPrice;

        if (UserReturnHelper.INSTANCE.isOldUserReturned() && halfPriceFlag == 0) {
            price = orginPrice / 2;
            halfPriceView.setVisibility(View.VISIBLE);
        } else {
            halfPriceView.setVisibility(View.GONE);
        }
        return price + "";
    }


    String account;
    /**
     * Clears and refills the shared list with 1 to 11 for months or 1 to 2 for years; any other
     * type leaves the list unchanged, and timeOptions must not be null.
     */
    private void fillTimeOptions(int type) {
        if(type == MONTH_TYPE){
            timeOptions.clear();
            for(int i = 1;i <= 11;i ++)
                timeOptions.add(i + "");
        }else if(type == YEAR_TYPE){
            timeOptions.clear();
            for(int i = 1;i <= 2;i ++)
                timeOptions.add(i + "");
        }
    }

    /**
     * Looks up the account id with a GET request; AccountSearchHandler receives the dialog, car
     * and id so it can act on the reply.
     */
    public void searchAccount(String id, Car car, Dialog dialog) {
        NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("accountid",id);
        instance.getWithParams("https://api.showapp.example/shop/searchAccountid",params,new AccountSearchHandler(this,dialog,car,id));
    }

    /**
     * Sends the purchase using buyType and the count text currently in the dialog, so
     * showBuyDialog must have bound timeCountView; the reply goes to CarBuyResponseHandler.
     */
    void buyCar(Car car,String account) {
        if(AppGlobals.currentUser == null){
            AppUtils.logMessage("请登录！");
            return;
        }
        NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("gid",car.getId());
        params.put("touser",account);
        params.put("type",buyType);
        params.put("times",timeCountView.getText().toString().trim());
        instance.getWithParams("https://api.showapp.example/shop/buyCar", params,new CarBuyResponseHandler(this,car));
    }

    /**
     * Dispatches on the server code: 4301 starts the recharge flow, 4302 and unknown codes only
     * log, and 9002 or 9003 open the identity dialog with the server's message.
     */
    void handleBuyResult(String code,JSONObject data, String carName) {
        if ("200".equals(code)) {
            if(activity != null){
                AppUtils.logMessage("购买成功");
                Intent intent = new Intent();
                // A null carName becomes the text "null" through the concatenation.
                intent.putExtra("carName", carName + "");
                //写入intent,用于携带消息给上个activity
                activity.setResult(24, intent);
                // On success the data key is read as an array, while the 4301 branch reads the
                // same key as an object.
                JSONArray dataObj = data.optJSONArray("data");
                if(dataObj != null && dataObj.length()>0){
                    try {
                        JSONObject json = dataObj.getJSONObject(0);
                        if(AppGlobals.currentUser!=null) {
                            // optLong returns 0 for a missing field, so an absent money value sets
                            // the stored balance to 0.
                            AppGlobals.currentUser.setMoney(json.optLong("money"));
                            AppGlobals.currentUser.setTokencoin(json.optLong("tokencoin"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if ("4301".equals(code)) {
            handleInsufficientMoney(activity, data);
        } else if ("4302".equals(code)) {
            AppUtils.logMessage("用户未登录");
        } else if ("9002".equals(String.valueOf(code)) || "9003".equals(String.valueOf(code))) {
            AccountIdentityDialog.Companion.showDialog(activity, String.valueOf(code),data.optString("message"));
        } else {
            AppUtils.logMessage("购买失败");
        }
    }

    /**
     * Shows a toast, then opens the payment dialog with the shortfall taken from data.diffMoney (0
     * if missing); it stops after the toast when data holds no object, and its callback refreshes
     * the balance and reshows the purchase dialog.
     */
    private void handleInsufficientMoney(Context context, JSONObject data) {
        ToastUtils.showToast(context.getString(R.string.yue_not_enough));
        JSONObject object = data.optJSONObject("data");
        if (object == null) return;
        long diffMoney = object.optLong("diffMoney");
        ZhiFuFastCDialog.Companion.showWithDiffMoney(context, 0, Long.valueOf(diffMoney), () -> {
            if (null != restMoneyView) {
                restMoneyView.setText("" + AppGlobals.currentUser.getMoney());
            }
            if (null != dialog) {
                dialog.show();
            }
        });
    }

}
