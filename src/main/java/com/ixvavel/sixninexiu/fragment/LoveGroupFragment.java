/*
 * Lists anchors in a RecyclerView backed by TrueLoveAnchorAdapter, with a StateView that shows
 * loading and offers retry. initViews wires the title bar, help button and adapter, then starts
 * loadTrueLoves, whose reply goes to TrueLoveAnchorHandler. Adapter callbacks become server
 * requests: a push toggle sends the new status, a row click opens the pay dialog for the row's
 * rid, and the more button opens a popup whose items run ToggleRepClickListener and
 * QuitTrueLoveClickListener. A pay-success broadcast posts a delayed message to the
 * RefreshHandler.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.TrueLoveAnchorAdapter;
import com.ixvavel.sixninexiu.bean.TrueLoveAnchor;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.im.NewsRemindManager;
import com.ixvavel.sixninexiu.view.PopupWindowHelper;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.PayDialog;
import com.ixvavel.sixninexiu.view.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LoveGroupFragment extends BaseFragment implements TrueLoveAnchorAdapter.OnAnchorActionListener, StateView.OnRetryListener {
    /**
     * The key that newInstance and initViews use, both through the same literal "showTitle".
     */
    public static final String SHOW_TITLE = "showTitle";
    private TrueLoveAnchorAdapter adapter;
    private RecyclerView recyclerView;
    private NSAsyncHttpClient requestManager = NSAsyncHttpClient.getInstance();
    /**
     * Drawable ids for the charge dialog banner, in display order.
     */
    private int[] adImages = {R.drawable.true_love_ad_1, R.drawable.true_love_ad_2, R.drawable.true_love_ad_3};
    StateView stateView;
    /**
     * Receives message 1, which onReceive posts 50 ms after a pay-success broadcast.
     */
    Handler handler = new RefreshHandler(this);

    /**
     * A false flag hides the title bar in initViews, while a fragment created with no arguments
     * shows it.
     */
    public static LoveGroupFragment newInstance(boolean z) {
        LoveGroupFragment loveGroupFragment = new LoveGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showTitle", z);
        loveGroupFragment.setArguments(bundle);
        return loveGroupFragment;
    }

    /**
     * Static forwarder to updateList; the next two forward to setLoveFans and setRepresent in the
     * same way.
     */
    static void access$11800(LoveGroupFragment loveGroupFragment, List list, boolean z) {
        loveGroupFragment.updateList(list, z);
    }

    static void access$11900(LoveGroupFragment loveGroupFragment, String str) {
        loveGroupFragment.setLoveFans(str);
    }

    static void access$12200(LoveGroupFragment loveGroupFragment, TrueLoveAnchor.DataBean.ListBean listBean, int i) {
        loveGroupFragment.setRepresent(listBean, i);
    }

    /**
     * Does nothing once the fragment is detached. The rid is parsed as a decimal int, so a
     * non-numeric rid throws NumberFormatException.
     */
    final void openPayDialog(String str) {
        if (getActivity() == null) {
            return;
        }
        PayDialog.Companion.show3(getActivity(), Integer.parseInt(str), 1, 10001, "trueLove", "");
    }

    @Override // com.ixvavel.sixninexiu.adapter.TrueLoveAnchorAdapter.OnAnchorActionListener
    public void onPushToggled(int i) {
        // The adapter's new status value goes straight into the request.
        sendPushStatus(i);
    }

    @Override // com.ixvavel.sixninexiu.adapter.TrueLoveAnchorAdapter.OnAnchorActionListener
    public void onAnchorClick(int i, @Nullable TrueLoveAnchor.DataBean.ListBean listBean) {
        openPayDialog(listBean.getRid());
    }

    @Override // com.ixvavel.sixninexiu.adapter.TrueLoveAnchorAdapter.OnAnchorActionListener
    public void onAnchorMoreClick(int i, @Nullable TrueLoveAnchor.DataBean.ListBean listBean, @NotNull View view) {
        showWearPopup(view, listBean);
    }

    /**
     * The popup is shown first as a drop-down under the tapped view, and its texts and listeners
     * are then set on the same inflated view.
     */
    private void showWearPopup(View view, TrueLoveAnchor.DataBean.ListBean listBean) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_reallove_wear, (ViewGroup) null, false);
        PopupWindowHelper popupWindowHelper = new PopupWindowHelper(inflate);
        popupWindowHelper.showDropDown(view);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_reallove_wear);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_reallove_quit);
        View findViewById = inflate.findViewById(com.ixvavel.xjj.R.id.view_line);
        // Expired rows hide the wear item and its divider, which leaves only the quit item.
        // Otherwise is_rep 1 selects the first label and any other value the second.
        if (listBean.getIs_expire() == 1) {
            textView.setVisibility(View.GONE);
            findViewById.setVisibility(View.GONE);
        } else {
            if (listBean.getIs_rep() == 1) {
                textView.setText("取消佩戴");
            } else {
                textView.setText("佩戴徽章");
            }
        }
        // Each listener receives the row and the popup helper.
        textView.setOnClickListener(new ToggleRepClickListener(this, listBean, popupWindowHelper));
        textView2.setOnClickListener(new QuitTrueLoveClickListener(this, listBean, popupWindowHelper));
    }

    private void showChargeDialog(TrueLoveAnchor.DataBean.ListBean listBean) {
        // Builds a full-width bottom dialog with the row's nickname and deadline, an image banner
        // and a recharge button. The button's TrueLoveAnchorClickListener gets the dialog and the
        // row. setContentView comes after show() because AlertDialog installs its own layout when
        // first shown, and content set earlier would be replaced by it.
        AlertDialog create = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.mblive_activefans_charge, (ViewGroup) null);
        create.show();
        Window window = create.getWindow();
        // The dialog spans the bottom edge with no decor padding.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // Clearing the flag lets the soft keyboard serve this dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        create.setContentView(inflate);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_charge_title);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_deadline);
        // With a null row, the title and deadline keep the text from the layout.
        if (listBean != null) {
            textView.setText(Html.fromHtml("续费<font color=\"#FD265C\">" + listBean.getNickname() + "</font>的真爱团"));
            textView2.setText(Html.fromHtml("到期时间 : <font color=\"#FD265C\">" + CommonUtil.formatDateTime(listBean.getExpire()) + "</font>"));
        }
        MZBannerView mZBannerView = (MZBannerView) inflate.findViewById(R.id.banner);
        // Boxes each drawable id, in adImages order, into the list that setPages takes.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.adImages.length; i++) {
            arrayList.add(Integer.valueOf(this.adImages[i]));
        }
        // The indicator is hidden; LoveGroupBannerHolderCreator builds each page.
        mZBannerView.setIndicatorVisible(false);
        mZBannerView.setPages(arrayList, new LoveGroupBannerHolderCreator(this));
        ((Button) inflate.findViewById(com.ixvavel.xjj.R.id.bt_recharge)).setOnClickListener(new TrueLoveAnchorClickListener(this, create, listBean));
    }

    void setLoveFans(String str) {
        NSRequestParams nSRequestParams = new NSRequestParams();
        // Only the rid is sent, and QuitGroupResponseHandler takes the reply.
        nSRequestParams.put("rid", str);
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/api/truelove/setLoveFans", nSRequestParams, new QuitGroupResponseHandler(this));
    }

    void setRepresent(TrueLoveAnchor.DataBean.ListBean listBean, int i) {
        NSRequestParams nSRequestParams = new NSRequestParams();
        nSRequestParams.put("rid", listBean.getRid());
        // The type is sent with the rid and is also given to WearResponseHandler, so the reply
        // handler receives the action that was requested.
        nSRequestParams.put("type", i);
        this.requestManager.getWithParams("https://api.liveshow.example/api/truelove/setRepresent", nSRequestParams, new WearResponseHandler(this, i));
    }

    @Override // com.ixvavel.sixninexiu.fragment.BaseFragment
    protected View createContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.ns_true_love_list_layout, (ViewGroup) null);
    }

    final void loadTrueLoves() {
        // The loading state is shown before each request, so a retry through onRefreshView shows
        // it again. The request has no parameters.
        this.stateView.showLoading();
        NSRequestParams nSRequestParams = new NSRequestParams();
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/ucenter/lovefans/getTrueLoves", nSRequestParams, new TrueLoveAnchorHandler(this));
    }

    @Override // com.ixvavel.sixninexiu.fragment.BaseFragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        initViews(onCreateView, layoutInflater);
        return onCreateView;
    }

    @Override // com.ixvavel.sixninexiu.fragment.BaseFragment
    public void onReceive(String str, int i, Bundle bundle) {
        // Only the pay-success action is acted on; the refresh itself waits for the handler
        // message.
        if (str.equals("act_love_fans_pay_success")) {
            this.handler.sendEmptyMessageDelayed(1, 50L);
        }
    }

    private void sendPushStatus(int i) {
        NSRequestParams nSRequestParams = new NSRequestParams();
        nSRequestParams.put("status", i);
        // LoveValueReminderCallback receives the same status that was sent.
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/ucenter/lovefans/setPushStatus", nSRequestParams, new LoveValueReminderCallback(this, i));
    }

    private void initViews(View view, LayoutInflater layoutInflater) {
        this.stateView = (StateView) view.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        this.stateView.setOnRefreshListener(this);
        // 0 and 8 are VISIBLE and GONE: arguments with showTitle false give 8, and missing
        // arguments default to true and give 0.
        view.findViewById(R.id.title_bar).setVisibility((getArguments() != null ? getArguments().getBoolean("showTitle") : true) ? 0 : 8);
        ((TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.title)).setText("真爱主播");
        view.findViewById(com.ixvavel.xjj.R.id.left_btn).setOnClickListener(new BackClickListener(this));
        ImageView imageView = (ImageView) view.findViewById(com.ixvavel.xjj.R.id.iv_right);
        imageView.setImageResource(R.drawable.mblive_lovefans_help_new);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new HelpClickListener(this));
        view.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_love_anchor);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new TrueLoveAnchorAdapter(getContext(), new ArrayList());
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setListener(this);
        // The first load starts as soon as the views exist; the reminder keyed "mine_anchor" is
        // removed afterwards.
        loadTrueLoves();
        NewsRemindManager.getInstance().removeRemind("mine_anchor");
    }

    @Override // com.ixvavel.sixninexiu.view.StateView.OnRetryListener
    public void onRefreshView() {
        loadTrueLoves();
    }

    void updateList(List<TrueLoveAnchor.DataBean.ListBean> list, boolean z) {
        // The boolean is passed to updateAnchors unchanged, and notifyDataSetChanged then rebinds
        // every row.
        this.adapter.updateAnchors(list, z);
        this.adapter.notifyDataSetChanged();
    }

    @Override // com.ixvavel.sixninexiu.fragment.BaseFragment
    public boolean registerReceiver() {
        // Opts into broadcasts; setBroadcastFilter below adds the single action that onReceive
        // handles.
        return true;
    }

    @Override // com.ixvavel.sixninexiu.fragment.BaseFragment
    public void setBroadcastFilter(IntentFilter intentFilter) {
        intentFilter.addAction("act_love_fans_pay_success");
    }
}
