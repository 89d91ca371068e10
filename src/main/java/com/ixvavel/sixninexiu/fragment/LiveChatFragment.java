/*
 * Chat panel for a live room that shows a public and a private message list on two pages of a
 * ViewPager and owns the chat input manager. The host must call setChatCallback and setChatType
 * before the view is created, because bindViews reads both to style the pages and to build the
 * LiveChatInputManager. resetMessages then seeds each list with one placeholder message and
 * attaches fresh adapters. After that, addChatMessage routes each incoming message by msgId to the
 * public list, to the private list, or nowhere. Both lists are capped by clearing them once they
 * hold 100 entries.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.LiveChatListAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LiveChatInputManager;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.SmileyManager;

import java.util.ArrayList;
import java.util.List;

public class LiveChatFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "LiveChatFragment";

    // 公屏消息
    List<ChatMessage> publicMessages = new ArrayList<ChatMessage>();
    // 私屏消息
    List<ChatMessage> privateMessages = new ArrayList<ChatMessage>();
    /**
     * Adapters over publicMessages and privateMessages; the boolean passed when building them is
     * false for the public one and true for the private one.
     */
    private LiveChatListAdapter publicChatAdapter;
    private LiveChatListAdapter privateChatAdapter;

    /**
     * Pages given to the pager, rebuilt in bindViews; it holds both pages except for chat type 3,
     * which keeps only the public page.
     */
    List<RelativeLayout> pageLayouts = new ArrayList<RelativeLayout>();
    private RelativeLayout firstPage;
    private FrameLayout firstHearLayout;
    private TextView firstCumText;
    private ImageView firstTabIcon;
    private TextView firstTitle;
    private RelativeLayout secondPage;
    private FrameLayout secondHearLayout;
    private TextView secondCumText;
    private ImageView secondTabIcon;
    private TextView secondTitle;
    /**
     * The public list lives on the first page and the private list on the second; both stay null
     * until bindViews runs.
     */
    ListView publicListView;
    ListView privateListView;

    // 聊天布局view
    private View mView;
    // 工具类
    private SmileyManager chatHelper;
    // 聊天输入控件管理类
    private LiveChatInputManager inputManager;
    // 聊天回调接口
    LiveRoomView chatCallback;
    /**
     * A nonzero value is what isModeActive reports as active; nothing in this class writes it.
     */
    public int mode;

    /**
     * When true, tab icon clicks do nothing after the login check.
     */
    private boolean inputLocked = false;
    public ViewPager chatPager;
    /**
     * 0 聊天，1 多麦，2 押注，3 不显示标签
     */
    private int chatType;

    /**
     * Returns the manager built in bindViews, or builds a new one from the current view, callback
     * and chat type if it is null; before onCreateView, mView is still null at that point.
     */
    public LiveChatInputManager getInputManager() {
        if (inputManager != null)
            return inputManager;
        else {
            LogUtil2.log(TAG, "inputManager  被回收 ");
            inputManager = new LiveChatInputManager(getActivity(), mView, chatCallback,chatType);
            return inputManager;
        }
    }

    /**
     * The chat input of this fragment, as ChatSendController names it.
     */
    public LiveChatInputManager getChatInputView() {
        return getInputManager();
    }

    /**
     * 聊天输入框是否正在显示中
     *
     * @return 是否显示的布尔值
     */
    public boolean isInputShowing() {
        // With no manager yet, the input counts as not showing.
        if (inputManager == null)
            return false;
        return inputManager.isFacePanelShowing();
    }

    /**
     * 获取ViewPager
     */
    public ViewPager getChatPager() {
        return chatPager;
    }

    public boolean hideInput() {
        // Returns whatever hideFacePanel reports, or false when there is no manager.
        if (inputManager != null)
            return inputManager.hideFacePanel();
        return false;
    }

    public boolean isModeActive() {
        return this.mode != 0;
    }

    /**
     * Posts a scroll task to each list so it runs on the UI thread after work already queued; a
     * list that has no adapter yet is skipped.
     */
    public void refreshChatLists() {
        if (publicListView != null && publicListView.getAdapter() != null)
            if(publicMessages!=null){
                publicListView.post(new ScrollToBottomTask(this));
            }
        if (privateListView != null && privateListView.getAdapter() != null)
            if(privateMessages!=null){
                privateListView.post(new PrivateChatScrollToBottomTask(this));
            }
    }

    /**
     * Forwards the type to setInputVisible; the call is ignored until a manager exists.
     */
    public void setInputState(int type) {
        if (inputManager != null) {
            inputManager.setInputVisible(type);
        }
    }

    /**
     * 设置聊天类型
     *
     * @param i 0 聊天，1 多麦，2 押注，3 不显示标签
     */
    public void setChatType(int i) {
        // Read by bindViews, by the input manager constructor and by onClick; a change made after
        // onCreateView does not restyle the pages already built.
        this.chatType = i;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Only the tab icon id is handled, so clicks on the hear layouts, which also use this
        // listener, fall through without effect.
        switch (v.getId()) {
            case R.id.iv_tab_type:
                // Logged-out users get the login prompt, and neither the lock nor the chat type is
                // checked.
                if (!ZalvoTiaApplication.appSettings.isLoggedIn()) {
                    AppUtils.initLoginHelper((Activity) getContext(),
                            AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
                    return;
                }
                if (inputLocked) {
                    return;
                }
                // Of the chat types, only 2 acts, by calling the callback's onResume2.
                switch (chatType) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        chatCallback.onResume2();
                        break;
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, because the fragment system
        // adds the returned view itself.
        mView = inflater.inflate(R.layout.ns_chat_layout, container, false);
        bindViews(mView);

        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    private void bindViews(View v) {
        // Clearing first keeps pages from piling up when the view is created again.
        pageLayouts.clear();
        chatPager = (ViewPager) v.findViewById(R.id.chat_viewpager);
        // Both pages come from the same layout, so their ids repeat and each lookup is scoped to
        // its own page.
        firstPage = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.live_chat_list, null);
        firstHearLayout = (FrameLayout) firstPage.findViewById(R.id.fl_hear);
        firstCumText = (TextView) firstPage.findViewById(R.id.tv_hear_cum);
        firstTitle = (TextView) firstPage.findViewById(R.id.tv_yazhu_title);
        firstTabIcon = (ImageView) firstPage.findViewById(R.id.iv_tab_type);
        publicListView = (ListView) firstPage.findViewById(R.id.live_chat_list);

        secondPage = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.live_chat_list, null);
        secondHearLayout = (FrameLayout) secondPage.findViewById(R.id.fl_hear);
        secondCumText = (TextView) secondPage.findViewById(R.id.tv_hear_cum);
        secondTitle = (TextView) secondPage.findViewById(R.id.tv_yazhu_title);
        secondTabIcon = (ImageView) secondPage.findViewById(R.id.iv_tab_type);
        privateListView = (ListView) secondPage.findViewById(R.id.live_chat_list);
        pageLayouts.add(firstPage);
        pageLayouts.add(secondPage);
        // The chat type picks which header widgets show: 0 shows the hear layout and count, 1 and
        // 2 show a tab icon and a title, and 3 hides all of them.
        if (chatType == 0) {
            // 聊天样式
            firstHearLayout.setVisibility(View.VISIBLE);
            firstCumText.setVisibility(View.VISIBLE);
            firstTabIcon.setVisibility(View.GONE);
            firstTitle.setVisibility(View.GONE);
            secondHearLayout.setVisibility(View.VISIBLE);
            secondCumText.setVisibility(View.VISIBLE);
            secondTabIcon.setVisibility(View.GONE);
            secondTitle.setVisibility(View.GONE);
        } else if (chatType == 1) {
            // 多麦显示
            firstHearLayout.setVisibility(View.GONE);
            firstCumText.setVisibility(View.GONE);
            firstTabIcon.setVisibility(View.VISIBLE);
            firstTitle.setVisibility(View.VISIBLE);
            secondHearLayout.setVisibility(View.GONE);
            secondCumText.setVisibility(View.GONE);
            secondTabIcon.setVisibility(View.VISIBLE);
            secondTitle.setVisibility(View.VISIBLE);
            firstTitle.setText("多麦");
            secondTitle.setText("多麦");
            firstTabIcon.setImageResource(R.drawable.iv_tab_mic);
            secondTabIcon.setImageResource(R.drawable.iv_tab_mic);
        } else if (chatType == 2) {
            // 押注显示
            firstHearLayout.setVisibility(View.GONE);
            firstCumText.setVisibility(View.GONE);
            firstTabIcon.setVisibility(View.VISIBLE);
            firstTitle.setVisibility(View.VISIBLE);
            secondHearLayout.setVisibility(View.GONE);
            secondCumText.setVisibility(View.GONE);
            secondTabIcon.setVisibility(View.VISIBLE);
            secondTitle.setVisibility(View.VISIBLE);
            firstTitle.setText("押注");
            secondTitle.setText("押注");
            firstTabIcon.setImageResource(R.drawable.iv_tab_yazhu);
            secondTabIcon.setImageResource(R.drawable.iv_tab_yazhu);
        } else if (chatType == 3) {
            // 无样式
            pageLayouts.remove(1);
            firstHearLayout.setVisibility(View.GONE);
            firstCumText.setVisibility(View.GONE);
            firstTabIcon.setVisibility(View.GONE);
            firstTitle.setVisibility(View.GONE);
            secondHearLayout.setVisibility(View.GONE);
            secondCumText.setVisibility(View.GONE);
            secondTabIcon.setVisibility(View.GONE);
            secondTitle.setVisibility(View.GONE);
            firstTitle.setText("押注");
            secondTitle.setText("押注");
            firstTabIcon.setImageResource(R.drawable.iv_tab_yazhu);
            secondTabIcon.setImageResource(R.drawable.iv_tab_yazhu);
        }
        // Built after the pages so it receives the root view; it captures the callback and chat
        // type as they are at this moment.
        inputManager = new LiveChatInputManager(getActivity(), v, chatCallback,chatType);
        firstHearLayout.setOnClickListener(this);
        secondHearLayout.setOnClickListener(this);
        firstTabIcon.setOnClickListener(this);
        secondTabIcon.setOnClickListener(this);
        chatPager.setAdapter(new ChatPagerAdapter(this));
        chatPager.setOnPageChangeListener(new CurrentPageListener(this));

        firstPage.findViewById(R.id.click).setOnTouchListener(new ListTouchInterceptListener(this));
        secondPage.findViewById(R.id.click).setOnTouchListener(new FragmentTouchListener(this));

        chatHelper = SmileyManager.getInstance();
    }

    public void setChatCallback(LiveRoomView chatCallback) {
        this.chatCallback = chatCallback;
    }

    /**
     * Must run after onCreateView, since it sets adapters on the list views without a null check;
     * it returns at once when the fragment has no activity.
     */
    public void resetMessages(UserBase currentAnchor) {
        if (getActivity() == null)
            return;
        ChatMessage cm = null;
        ChatMessage cm2 = null;
        if (publicMessages != null) {
            publicMessages.clear();
        }
        if (privateMessages != null) {
            privateMessages.clear();
        }
        // Each list gets one placeholder whose msgId depends on whether there is an anchor: public
        // -1 or -4, private -3 or -2. These placeholders keep both lists nonempty, which
        // addChatMessage requires before it accepts messages.
        if (currentAnchor == null) {
            cm = new ChatMessage();
            cm.setMsgId(-1);
            cm.setContent(getActivity().getString(R.string.live_chat_item_text_default3));
            publicMessages.add(cm);
        } else {

            cm = new ChatMessage();
            cm.setContent(getActivity().getString(R.string.live_chat_item_text_default1));
            cm.setMsgId(-4);
            publicMessages.add(cm);
        }
        if (currentAnchor == null) {
            cm2 = new ChatMessage();
            cm2.setMsgId(-3);
            cm2.setContent(getActivity().getString(R.string.live_chat_item_text_default2));

            privateMessages.add(cm2);
        } else {

            cm2 = new ChatMessage();
            cm2.setContent(getActivity().getString(R.string.live_chat_item_text_default1));
            cm2.setMsgId(-2);
            privateMessages.add(cm2);
        }


        // New adapters replace the old ones so that each is bound to its cleared and reseeded
        // list.
        publicChatAdapter = new LiveChatListAdapter(getActivity(), publicMessages, chatHelper, getView(), chatCallback, false);
        privateChatAdapter = new LiveChatListAdapter(getActivity(), privateMessages, chatHelper, getView(), chatCallback, true);
        publicListView.setAdapter(publicChatAdapter);
        privateListView.setAdapter(privateChatAdapter);
    }

    /**
     * 发聊天信息到界面上
     */
    public synchronized void addChatMessage(ChatMessage chatMsgupdata) {

        // An empty list means resetMessages has not seeded it. Both lists and adapters are then
        // replaced with empty ones and the incoming message is dropped. The new lists stay empty,
        // so every later call lands here too until resetMessages runs.
        if ((publicMessages.size() == 0) || (privateMessages.size() == 0)) {
            LogUtil2.log("ChatFragment", "publicChatMsg 被销毁");
            publicMessages = new ArrayList<ChatMessage>();
            privateMessages = new ArrayList<ChatMessage>();
            publicChatAdapter = new LiveChatListAdapter(getActivity(), publicMessages, chatHelper, getView(), chatCallback, false);
            privateChatAdapter = new LiveChatListAdapter(getActivity(), privateMessages, chatHelper, getView(), chatCallback, true);
            if (publicListView != null && privateListView != null) {
                publicListView.setAdapter(publicChatAdapter);
                privateListView.setAdapter(privateChatAdapter);
            }
            return;
        }
        if ((publicListView == null || privateListView == null)) {
            return;
        }
        int msgId = chatMsgupdata.getMsgId();
        // A msgId of -33 goes straight to the public list, skipping both the msgId switch and the
        // type filters.
        if (msgId == -33) {
            // 不经过过滤，直接加入公屏
            if (publicMessages != null && publicMessages.size() >= 100) {
                publicMessages.clear();
            }
            publicMessages.add(chatMsgupdata);
            if (publicChatAdapter == null) {
                LogUtil2.log("ChatFragment", "publicChatAdapter 被销毁");
                publicChatAdapter = new LiveChatListAdapter(getActivity(), publicMessages, chatHelper, getView(), chatCallback, false);
                publicListView.setAdapter(publicChatAdapter);
            }
            publicChatAdapter.notifyDataSetChanged();
            AppUtils.smoothScrollToPosition("ChatFragment", publicListView, publicMessages.size() - 1);
            return;
        }
        // Ids 1001 and 1100, and any id not listed, are dropped. Id 3 is dropped when it comes
        // from the current user. The listed public ids fall through to the filters below.
        switch (msgId) {
            case 1001:
            case 1100:
                return;
            case 3:
                // 本人的消息不刷新界面
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == chatMsgupdata.getUid()) {
                    return;
                }
                break;
            case 8:
            case 9:
            case 11:
            case 23:
            case 26:
            case 34:
            case 90:
            case -1:
            case -4:
            case -5:
            case -7:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                break;
            // Private ids go to the private list with the same 100-entry cap and return without
            // passing the public filters.
            case 4:
            case 35:
            case -2:
            case -3:
            case -6:
                // 私屏消息
                if (privateMessages != null && privateMessages.size() >= 100) {
                    privateMessages.clear();
                }
                privateMessages.add(chatMsgupdata);
                if (privateChatAdapter == null) {
                    LogUtil2.log("ChatFragment", "privateChatAdapter 被销毁");
                    privateChatAdapter = new LiveChatListAdapter(getActivity(), privateMessages, chatHelper, getView(), chatCallback, true);
                    privateListView.setAdapter(privateChatAdapter);
                }
                privateChatAdapter.notifyDataSetChanged();
                AppUtils.smoothScrollToPosition("ChatFragment", privateListView, privateMessages.size() - 1);
                return;
            default:
                return;
        }
        // Filters for public messages: id 34 is dropped when it carries any type, and id 8 is
        // dropped for the four listed gid values.
        if ((chatMsgupdata.getMsgId() == 34) && (!TextUtils.isEmpty(chatMsgupdata.getType()))) {
            return;
        }
        if ((chatMsgupdata.getMsgId() == 8) && ((chatMsgupdata.getGid() == 2000084) || (chatMsgupdata.getGid() == 2000085) || (chatMsgupdata.getGid() == 2000086) || (chatMsgupdata.getGid() == 2000240))) {
            return;
        }
        // When a type is present it must be 1 to 6; for example "4" passes and "7" is dropped,
        // while a null or empty type skips this check.
        if (!TextUtils.isEmpty(chatMsgupdata.getType())) {
            switch (Integer.valueOf(chatMsgupdata.getType())) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    break;
                default:
                    return;
            }
        }
        // 公屏消息
        if (publicMessages != null && publicMessages.size() >= 100) {
            publicMessages.clear();
        }
        publicMessages.add(chatMsgupdata);
        // The adapter is rebuilt if it is missing, so the notify and scroll below act on the
        // current list.
        if (publicChatAdapter == null) {
            LogUtil2.log("ChatFragment", "publicChatAdapter 被销毁");
            publicChatAdapter = new LiveChatListAdapter(getActivity(), publicMessages, chatHelper, getView(), chatCallback, false);
            publicListView.setAdapter(publicChatAdapter);
        }
        publicChatAdapter.notifyDataSetChanged();
        AppUtils.smoothScrollToPosition("ChatFragment", publicListView, publicMessages.size() - 1);
    }

}
