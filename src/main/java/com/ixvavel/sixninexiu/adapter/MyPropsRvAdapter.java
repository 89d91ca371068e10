/*
 * Shows the user's props as cards and runs the actions a card offers: purchase and renew dialogs,
 * switching a 座驾 or 靓号 on and off, and using a top card or prop card. convert binds each card and
 * attaches one small listener object per action. Those listeners call back into the
 * package-private methods here, which post requests whose response handlers are given this
 * adapter. Dialog views, the chosen count, the period lists and the group choice are all kept in
 * adapter fields, so opening a second dialog points those fields at the new dialog's views.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MyProps;
import com.ixvavel.sixninexiu.bean.TimePeriod;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的道具: one card per prop (ns_my_props_item). A card opens the dialog of its stock type:
 * 4 VIP renew, 6 座驾 on/off, 10/11/12/15 purchase, 12 靓号 switch, 13 置顶卡 and 15 道具卡 use.
 */
public class MyPropsRvAdapter extends BaseQuickAdapter<MyProps, MyPropsRvAdapter.PropsViewHolder> {

    /** Told the gid of a prop once it was used. */
    public interface OnItemActionListener {
        void onPropUse(String gid);
    }

    /**
     * Adds no methods; an OnPropUseListener can be passed wherever an OnItemActionListener is
     * expected, such as setOnItemActionListener.
     */
    public interface OnPropUseListener extends OnItemActionListener {
    }

    /**
     * The same list object that is handed to the base class, kept so onOptionSelected can find a
     * card's position with indexOf.
     */
    final List<MyProps> propsList;
    final MyPropsHandler handler = new MyPropsHandler(this);
    /**
     * Null until setOnItemActionListener is called.
     */
    OnItemActionListener propUsedListener;

    /** Label of the type whose dialog is open. */
    String propsTypeName;
    /** 1 switches the chosen prop on, 0 off. */
    int selectType;
    /** 0: up to 12 units may be bought at once; other tabs up to 2. */
    int tabIndex;
    int selectedPosition;

    /** Purchase dialog: the count shown (numberView and countView are the same view). */
    TextView numberView, countView, priceView;
    /**
     * Count choices 1 to 12 as text. A new purchase dialog shows the first entry, so it starts at
     * a count of 1.
     */
    final ArrayList<String> numberTexts = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"));
    /**
     * The same list object under a second name, not a copy, so a change made through either name
     * shows in both.
     */
    final ArrayList<String> countOptions = numberTexts;

    /** Top card dialog. */
    AlertDialog propDialog;
    /**
     * Set by PropsUseClickListener just before openPropDialog runs.
     */
    PropItem propItem;
    TextView periodText, tipsText, confirmButton;
    EditText ridEdit, titleEdit, contentEdit;
    /**
     * Periods the user picked. openPropDialog and refreshProps reset it to null, and submitTopCard
     * joins it with commas.
     */
    List<String> selectedList;
    /**
     * timeList holds the periods fetched for the top card. refreshProps copies that reference into
     * periodList, which is the list the period picker reads.
     */
    List<TimePeriod> timeList, periodList;
    TimePeriodAdapter periodAdapter;
    /**
     * Replaced by a new popup each time showPeriodPopup runs.
     */
    PopupWindow periodPopup;
    /** Group choice: names shown (propsData) and their ids (propIds), which message 4 uses by index. */
    PropsDialog propsDialog;
    /**
     * propsData and propIds are parallel lists, so the name at index i belongs to the id at index
     * i.
     */
    final List<String> propsData = new ArrayList<>();
    final ArrayList<String> propIds = new ArrayList<>();
    View dialogAnchor;
    TextView groupNameText;
    /**
     * Starts at -1, before any group has been picked.
     */
    int selectedGroupIndex = -1;

    /** Option popup of a card. */
    PopupWindow popupWindow;
    TextView selectedView;
    List<String> optionList;

    /**
     * Created on the first showLoading and reused after that.
     */
    private Dialog loadingDialog;

    /**
     * data goes to the base class and is also kept in propsList, so both refer to one list.
     */
    public MyPropsRvAdapter(int layoutResId, List<MyProps> data) {
        super(layoutResId, data);
        this.propsList = data;
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.propUsedListener = listener;
    }

    @Override
    protected void convert(PropsViewHolder holder, MyProps item) {
        holder.this$0 = this;
        holder.item = item;
        holder.setText(R.id.tv_props_name, typeName(item.getStocktype()));
        holder.setText(R.id.tv_props_num, "x" + item.getNum());
        // A deadline of zero or less reads as 已过期; anything else is formatted by formatDuration3.
        holder.setText(R.id.tv_props_remain, item.getDeadLine() <= 0L ? "已过期" : AppUtils.formatDuration3(item.getDeadLine()));
        // Cards that are not in use get an empty text, so a recycled card never keeps 使用中.
        holder.setText(R.id.tv_props_state, item.getIsactive() == 1 ? "使用中" : "");
        TextView use = holder.getView(R.id.tv_props_use);
        // Stock types 6, 12, 13 and 15 each get their own action. Every other type, 4, 10 and 11
        // among them, gets a 续费 button with the same listener class as a tap on the whole card.
        switch (item.getStocktype()) {
            case 6:
                use.setText(item.getIsactive() == 1 ? "停用" : "启用");
                use.setOnClickListener(new MountToggleListener(this, item));
                break;
            case 12:
                use.setText(item.getIsactive() == 1 ? "取消" : "使用");
                use.setOnClickListener(new MyPropsNumberClickListener(this, item));
                break;
            case 13:
                use.setText("使用");
                use.setOnClickListener(new PropsUseClickListener(this, item, mContext));
                break;
            case 15:
                use.setText("使用");
                use.setOnClickListener(new PropUseClickListener(this, item));
                break;
            default:
                use.setText("续费");
                use.setOnClickListener(new MyPropsItemClickListener(this, item));
                break;
        }
        TextView discount = holder.getView(R.id.tv_props_discount);
        // The discount label shows only when card_amount is non-empty. Its listener is set in both
        // cases, but a GONE view receives no taps.
        discount.setVisibility(TextUtils.isEmpty(item.getCard_amount()) ? View.GONE : View.VISIBLE);
        discount.setOnClickListener(new MyPropsDiscountClickListener(this, item));
        holder.itemView.setOnClickListener(new MyPropsItemClickListener(this, item));
    }

    /**
     * An unknown stock type gives an empty label.
     */
    static String typeName(int stocktype) {
        switch (stocktype) {
            case 4: return "VIP";
            case 6: return "座驾";
            case 10: return "爱心卡";
            case 11: return "隐身卡";
            case 12: return "靓号";
            case 13: return "置顶卡";
            case 15: return "道具卡";
            default: return "";
        }
    }

    // ---- purchase / renew ----

    /** Renew dialog of VIP: 1, 3, 6 or 12 months at pay_amount a month. */
    void handleVipProps(Context context, MyProps props) {
        // pay_amount is read as the price of one month. For a monthly price of 30, the options
        // cost 30, 90, 180 and 360.
        int month = (int) AppUtils.parseLongSafe(props.getPay_amount());
        ArrayList<Integer> prices = new ArrayList<>(Arrays.asList(month, month * 3, month * 6, month * 12));
        new MyPropsSelectListener(this, (Activity) context, prices, propsTypeName, true, props);
    }

    /** Sent by the renew dialog with the months chosen. */
    void renewVip(String gid, int months) {
        // There is no purchase dialog to close here, so the response handler gets null and type 4,
        // the VIP stock type.
        NSRequestParams params = new NSRequestParams();
        params.put("gid", gid);
        params.put("month", months);
        NSAsyncHttpClient.getInstance().postParams("https://api.app.example/shop/buyvip", params,
                new PropsPurchaseResponseHandler(this, null, 4, mContext));
    }

    /** Purchase dialog of one prop: count, price and buy. */
    void handleProps(Context context, MyProps props, int type) {
        // The dialog's count and price views are stored in adapter fields, so the plus, minus and
        // buy listeners and onNumberChanged all read this open dialog.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        View view = LayoutInflater.from(context).inflate(R.layout.ns_props_buy_dialog, null);
        ((TextView) view.findViewById(R.id.tv_props_buy_title)).setText(propsTypeName);
        numberView = countView = (TextView) view.findViewById(R.id.tv_props_count);
        priceView = (TextView) view.findViewById(R.id.tv_props_price);
        // Starts at a count of 1 and fills in the price for it at once.
        numberView.setText(numberTexts.get(0));
        onNumberChanged(props);
        view.findViewById(R.id.iv_props_minus).setOnClickListener(new MyPropsDecreaseListener(this, props));
        view.findViewById(R.id.iv_props_plus).setOnClickListener(new PropClickListener(this, props));
        view.findViewById(R.id.iv_props_close).setOnClickListener(new DialogDismissListener(this, dialog));
        // The count is read when buy is tapped, so the request sends whatever plus and minus last
        // set.
        view.findViewById(R.id.tv_props_buy).setOnClickListener(v -> buyProps(context, props, type, dialog));
        dialog.setView(view);
        dialog.show();
    }

    private void buyProps(Context context, MyProps props, int type, AlertDialog dialog) {
        NSRequestParams params = new NSRequestParams();
        params.put("gid", props.getGid());
        params.put("type", type);
        // num is sent as the displayed text, for example "3". The dialog is passed on so that
        // showbargianDialog can dismiss it.
        params.put("num", numberView.getText().toString());
        NSAsyncHttpClient.getInstance().postParams("https://api.app.example/shop/buyProps", params,
                new PropsPurchaseResponseHandler(this, dialog, type, context));
    }

    void onNumberChanged(MyProps props) {
        // Does nothing before a purchase dialog has set priceView.
        if (priceView != null) {
            // The total is pay_amount times the shown count, computed as a long. A price of 50
            // with a count of 3 shows 150九币.
            long total = AppUtils.parseLongSafe(props.getPay_amount()) * Integer.parseInt(numberView.getText().toString());
            priceView.setText(total + "九币");
        }
    }

    void onCountChanged(MyProps props) {
        // numberView and countView are one view, so both change hooks recompute the same price.
        onNumberChanged(props);
    }

    /** Not enough balance: closes the purchase dialog and offers to recharge. */
    void showbargianDialog(Context context, JSONObject object, AlertDialog dialog) {
        // dialog is null for a VIP renew, so there is then nothing to close.
        if (dialog != null) {
            dialog.dismiss();
        }
        String message = object.optString("message");
        // The server's message is used when it is present, and the default prompt otherwise.
        // Confirm opens the recharge screen; cancel does nothing.
        AppUtils.showConfirmDialog(context, TextUtils.isEmpty(message) ? "余额不足，是否去充值?" : message, 0, new AppUtils.ConfirmCallback() {
            @Override
            public void confirm(String input) {
                context.startActivity(new Intent(context, ZhiFuActivity.class));
            }

            @Override
            public void cancle() {
            }
        });
    }

    // ---- 座驾 / 靓号 ----

    void enableMount(MyProps props) {
        // Uses the same endpoint as disableMount. Only isactive (1 here, 0 there) and the response
        // handler differ.
        NSRequestParams params = new NSRequestParams();
        params.put("gid", props.getGid());
        params.put("isactive", 1);
        NSAsyncHttpClient.getInstance().postParams("https://api.app.example/user/setcar", params, new EnableMountResponseHandler(this, props));
    }

    void disableMount(MyProps props) {
        NSRequestParams params = new NSRequestParams();
        params.put("gid", props.getGid());
        params.put("isactive", 0);
        NSAsyncHttpClient.getInstance().postParams("https://api.app.example/user/setcar", params, new DisableMountResponseHandler(this, props));
    }

    /**
     * Must run before onPropsClick, which sends whatever value is set at that moment.
     */
    void changeSelectType(int type) {
        selectType = type;
    }

    /** Sets the 靓号 on (selectType 1) or off (0). */
    void onPropsClick(MyProps props) {
        NSRequestParams params = new NSRequestParams();
        params.put("gid", props.getGid());
        params.put("isactive", selectType);
        // The handler is told whether this request switched the number on, that is, whether
        // selectType was 1.
        NSAsyncHttpClient.getInstance().postParams("https://api.app.example/user/editAccountId", params,
                new PropsUseResponseHandler(this, selectType == 1, props));
    }

    // ---- 道具卡 / 置顶卡 ----

    void useProp(String gid) {
        // The one-argument form sends gid as both id and gid.
        useProp(gid, gid);
    }

    void useProp(String id, String gid) {
        NSRequestParams params = new NSRequestParams();
        params.put("id", id);
        params.put("gid", gid);
        // useProp and submitTopCard share PropsActivateResponseHandler, keyed by gid.
        NSAsyncHttpClient.getInstance().postParams("https://api.app.example/user/useProp", params, new PropsActivateResponseHandler(this, gid));
    }

    /** Top card dialog: period, room id, title and content. */
    void openPropDialog(Context context, List<String> groups, PropItem item) {
        // Each call builds a new dialog and rebinds the edit and text fields to it. selectedList
        // and periodList are cleared so that an earlier card's periods are not reused.
        propDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        View view = LayoutInflater.from(context).inflate(R.layout.ns_props_topcard_dialog, null);
        ridEdit = (EditText) view.findViewById(R.id.et_topcard_rid);
        titleEdit = (EditText) view.findViewById(R.id.et_topcard_title);
        contentEdit = (EditText) view.findViewById(R.id.et_topcard_content);
        periodText = (TextView) view.findViewById(R.id.tv_topcard_time);
        tipsText = (TextView) view.findViewById(R.id.tv_topcard_tips);
        confirmButton = (TextView) view.findViewById(R.id.tv_topcard_submit);
        selectedList = null;
        periodList = null;
        periodText.setOnClickListener(new PropsPeriodClickListener(this));
        confirmButton.setOnClickListener(new SubmitClickListener(this, item.props.getGid()));
        view.findViewById(R.id.iv_topcard_close).setOnClickListener(new DialogDismissListener(this, propDialog));
        propDialog.setView(view);
        propDialog.show();
        // The periods load after the dialog is shown. Until they arrive the picker click does
        // nothing, and the reply is handled by TimePeriodResponseHandler.
        loadPeriods(item.props.getGid());
    }

    /** Shows the group list (see propsData). */
    void showDialog(Context context, View anchor, PropsDialog dialog) {
        // The dismiss listener is set before show, so dismissing this dialog is always reported.
        dialog.setOnDismissListener(new PropsDismissListener(this));
        dialog.show();
    }

    private void loadPeriods(String gid) {
        NSRequestParams params = new NSRequestParams();
        params.put("gid", gid);
        NSAsyncHttpClient.getInstance().getWithParams("https://api.app.example/user/preUseTopCard", params, new TimePeriodResponseHandler(this));
    }

    /** Message 5: the free periods of the top card arrived. */
    void refreshProps() {
        // Shares the list rather than copying it. Any earlier selection is dropped, and the period
        // text goes back to the prompt.
        periodList = timeList;
        selectedList = null;
        // periodText is null until a top card dialog has been opened.
        if (periodText != null) {
            periodText.setText("请选择时段");
        }
    }

    void showPeriodPopup(Context context, TextView anchor, TimePeriodAdapter adapter) {
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        // The popup is as wide as the anchor text and as tall as its content. Being focusable lets
        // a touch outside it close it.
        periodPopup = new PopupWindow(listView, anchor.getWidth(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        periodPopup.showAsDropDown(anchor);
    }

    void submitTopCard(String rid, String title, String content, String gid) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("title", title);
        params.put("content", content);
        params.put("gid", gid);
        // The picked periods go as one comma-separated string, so two periods a and b become
        // "a,b".
        params.put("time", TextUtils.join(",", selectedList));
        NSAsyncHttpClient.getInstance().postParams("https://api.app.example/user/useTopCard", params, new PropsActivateResponseHandler(this, gid));
    }

    /** An option of a card's popup was chosen: the card is redrawn. */
    void onOptionSelected(MyProps item) {
        // indexOf matches by equals. An item that is no longer in the list is ignored.
        int index = propsList.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = AppUtils.createLoadingDialog(mContext, "", true);
        }
        loadingDialog.show();
    }

    void hideLoading() {
        // Does nothing if the dialog was never shown or is already dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The prop a top card dialog was opened for. */
    class PropItem {
        /**
         * The gid of this prop is read when the dialog opens and handed to the submit listener.
         */
        final MyProps props;

        PropItem(MyProps props) {
            this.props = props;
        }
    }

    /** Card holder; this$0 and item are set on bind. */
    public static class PropsViewHolder extends BaseViewHolder {
        /**
         * Despite its name this is a plain field, set by convert on every bind.
         */
        MyPropsRvAdapter this$0;
        MyProps item;

        public PropsViewHolder(View view) {
            super(view);
        }
    }
}
