/*
 * Shows the dynamic notice list, built from the C2C history with the IM account "500000".
 * loadMessages clears noticeList, which the adapter shares by reference, and asks the IM SDK for
 * history, handing the classify id to NoticeListCallback. On creation the fragment marks that
 * conversation read, sends the read-upload broadcast and flags the stored interactive notice event
 * as read. It then builds the views, starts the IM login and loads with classify 0. A sticky
 * NoticeEvent reloads only when the list is empty, and requestDetail fetches one dynamic over HTTP
 * with its list position.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DynamicNoticeAdapter;
import com.ixvavel.sixninexiu.bean.DynamicNoticeInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.GsonUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment;
import com.ixvavel.sixninexiu.view.PopupWindowHelper;
import com.ixvavel.sixninexiu.view.StateView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.NoticeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicNoticeFragment extends BaseBroadcastFragment {

    private TextView titleView;
    ImageView rightIcon;
    private RecyclerView recyclerView;

    DynamicNoticeAdapter adapter;

    StateView stateView;


    private NSAsyncHttpClient httpClient;
    Dialog dialog;

    /**
     * The same instance is given to the adapter, so it is cleared in place and never replaced.
     */
    ArrayList<DynamicNoticeInfo> noticeList = new ArrayList<>();


    /**
     * The popup is built once; the right icon's click listener receives the helper to show it, and
     * type changes go to TypeCheckedListener.
     */
    private void showTypePopup() {
        Context context = getContext();
        View popupWindowView = LayoutInflater.from(context).inflate(R.layout.popupwindow_dynamic_notice_type, null, false);
        PopupWindowHelper popupWindowHelper = new PopupWindowHelper(popupWindowView);

        rightIcon.setOnClickListener(new PopupClickListener(this, popupWindowHelper));
        RadioGroup rgRadioGroup = popupWindowView.findViewById(R.id.rg_dynamic);
        // The All option is checked before the listener is attached, so this initial check never
        // reaches TypeCheckedListener.
        rgRadioGroup.check(R.id.rb_dynamic_all);
        rgRadioGroup.setOnCheckedChangeListener(new TypeCheckedListener(this, popupWindowHelper));
    }

    /**
     * 加载消息
     */
    final void loadMessages(int classifyId) {
        // The list is emptied and the loading state shown before the async request, so results
        // from an earlier load are discarded at once.
        noticeList.clear();
        stateView.showLoading();

        String currentRid = "500000";
        // Asks for at most 20 messages starting from the newest (null last message); classifyId
        // travels with the callback, not with the request.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(currentRid, 20, null, new NoticeListCallback(this, classifyId));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = getView();
        List<DynamicNoticeInfo> dynamicNoticeInfoList = new ArrayList<>();
        httpClient = NSAsyncHttpClient.getInstance();
        // The conversation is marked read on every creation, before any view is set up.
        V2TIMManager.getMessageManager().markC2CMessageAsRead("500000", new EmptyTimCallback(this));
        BroadcastHelper.getInstance().sendBroadcast("action_upload_interactiveread", 1048581, null);
        //更新一下是否显示本地的已读未读
        String tencentInteractive = ConfigPrefs.getInstance().getTencentInteractive();
        // Only an existing stored event is rewritten with read set to true; when nothing is
        // stored, no event is created.
        if (!TextUtils.isEmpty(tencentInteractive)) {
            NoticeEvent noticeEvent = GsonUtils.fromJson2(tencentInteractive, NoticeEvent.class);
            noticeEvent.setRead(true);
            ConfigPrefs.getInstance().setTencentInteractive(GsonUtils.toJson2(noticeEvent));
        }

        initView(root);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check pairs with the one in initView, so register and unregister stay balanced when
        // the view is recreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Being sticky, an event posted earlier is delivered as soon as initView registers; it reloads
     * with classify 0 only when the list is empty, so a filled list is not replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NoticeEvent noticeEvent) {
        LogUtil2.log("TPush", "ThreadMode");
        if (noticeList == null || noticeList.isEmpty()) {
            loadMessages(0);
        }
    }

    private void initView(View root) {
        // 注册自己
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleView = root.findViewById(R.id.title);
        rightIcon = root.findViewById(R.id.iv_right);
        recyclerView = root.findViewById(R.id.rv_dynamic_notice);
        stateView = root.findViewById(R.id.sv_state_view);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(R.drawable.icon_dynamic_notice_type);
        titleView.setText("动态消息");
        showTypePopup();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter holds noticeList itself, so later loads change what it shows through that
        // shared list.
        adapter = new DynamicNoticeAdapter(getContext(),noticeList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DynamicNoticeClickListener(this));

        // The IM login starts with the current uid before the first load; without a context or a
        // logged-in user no login is attempted.
        if (getContext() != null && AppGlobals.currentUser != null) {
            UserSessionManager.loginIm(getContext(),String.valueOf(AppGlobals.currentUser.getUid()));
        }

        loadMessages(0);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Inflated with a null parent, so no layout params come from a container.
        return inflater.inflate(R.layout.ns_dynamic_notice_layout, null);
    }

    final void requestDetail(long dynamicId, int dynamicType, int position) {
        // Returns early once the fragment is detached, so no request starts without an activity.
        if(getActivity()==null)return;
        NSRequestParams params = new NSRequestParams();
        params.put("id", dynamicId);
        UserBase userBase = AppGlobals.currentUser;
        if (userBase != null) {
            // The token is sent only for a logged-in user; otherwise the request carries just the
            // id.
            params.put("token", userBase.getToken());
        }
        // Position, id and type are not sent to the server; they go to AnchorDynamicDetailHandler
        // for use with the response.
        httpClient.getWithParams("https://api.liveapp.example/dynamic/dynamic/getDynamicDetail", params, new AnchorDynamicDetailHandler(this,position, dynamicId, dynamicType));
    }
}
