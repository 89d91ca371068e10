/*
 * Shows the IM conversation list as a broadcast-driven fragment. The root view is inflated once in
 * createContentView, and only when the TIM SDK is initialised; onViewCreated then finds the views
 * and, if a user is already logged in, sets up the list. Later setup comes from the
 * ACTION_IM_LOGIN_SUCCEED broadcast or, for non-type-1 fragments, from onResume.
 * initConversationList styles the list once and hands item clicks and long clicks to listener
 * classes that receive this fragment. Broadcast actions registered in setBroadcastFilter are
 * dispatched in onReceive to refresh, reset on logout, or delete conversations. showPopupMenu
 * builds the delete, pin and manage menu for a single row.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.NsTConversationManagerActivity;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.constant.BundleKeys;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.LiveFloatContentManager;
import com.ixvavel.sixninexiu.common.util.ScreenUtil2;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment;
import com.ixvavel.xjj.R;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationFragment extends BaseBroadcastFragment {

    private static final String TAG = "da";
    /**
     * Cached inflated root. It stays null when the SDK was not initialised at inflation time, and
     * then onViewCreated returns before any view field is set.
     */
    private View rootView15;
    private ConversationLayout conversationLayout;
    private View titleBar;
    private ImageView closeIv;
    private View liveMessageLayout;
    private C2CChatManagerKit chatManagerKit;
    private LiveFloatContentManager ogListener;
    private View viewTop;
    /**
     * Stores type under the "type" argument key. onViewCreated reads it back: 1 shows the top view
     * and title bar; any other value hides them.
     */
    public static ConversationFragment newInstance(int type) {
        ConversationFragment conversationFragment = new ConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        conversationFragment.setArguments(bundle);
        return conversationFragment;
    }

    /**
     * True once setup has been done for a logged-in user. It keeps repeated login broadcasts from
     * re-initialising the layout, and the logout broadcast resets it to false.
     */
    private boolean loggedIn = false;
    /**
     * Lets the first onResume skip re-initialisation, because onViewCreated has just done it.
     */
    private boolean firstResume = true;
    /**
     * Set once by initConversationList. While it is non-null, later calls neither restyle the list
     * nor attach listeners again.
     */
    private ConversationListLayout conversationList;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    int type;

    /**
     * 刷新会话列表
     */
    public void refreshConversationList() {
        // Before initConversationList has run, or before the list has an adapter, the refresh does
        // nothing.
        if (conversationList == null)
            return;
        if (conversationList.getAdapter() == null)
            return;
        conversationList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onReceive(String action, int eventCode, Bundle bundle) {
        super.onReceive(action, eventCode, bundle);
        if (action.equals("action_upload_allread")) {
            refreshConversationList();
        } else if (TextUtils.equals(action, "com.zalvotia.logout")) {
            // On logout the layout is reset and the provider's cached conversations are cleared.
            // loggedIn returns to false so the next login broadcast sets the list up again.
            if (conversationLayout != null) {
                conversationLayout.initDefault("NsTConversationFragment onReceive  1   ",type);
            }
            ConversationProvider provider = ConversationManagerKit.getInstance().getmProvider();
            if (provider != null){
                provider.clear();
            }
            loggedIn = false;
        } else if (TextUtils.equals(action, "action_clear_friendrecord")) {//删除好友记录
            // This branch needs a non-null bundle carrying conversationID. The conversation is
            // deleted both through the SDK and from ConversationManagerKit's local list.
            String conversationID = bundle.getString("conversationID");
            V2TIMManager.getConversationManager().deleteConversation(conversationID, new ConversationNoOpCallback(this));
            ConversationManagerKit.getInstance().deleteConversation(conversationID, false);
        } else if (TextUtils.equals(action, "action_clear_allrecord") || TextUtils.equals(action, "action_conversation_refersh")) {
            //清空全部记录、刷新会话：此处不处理
        } else if (TextUtils.equals(action, "action_systemmessage_refresh")) {//系统消息刷新
            // The system-message refresh only happens while both the in-live-room flag and the
            // SDK-initialised flag are set.
            if (PushContants.ISINLIVEROOM && TUIKitImpl.isInitTimSDK) {
                if (conversationLayout != null) {
                    conversationLayout.refreshConversation();
                }
            }
        } else if (TextUtils.equals(action, "ACTION_IM_LOGIN_SUCCEED") && !loggedIn) {
            // The flag is set before the view checks. If the layout is missing or the activity is
            // finishing, this branch will not run again until a logout resets the flag.
            loggedIn = true;
            if (conversationLayout != null &&  getActivity() != null && !getActivity().isFinishing()) {
                conversationLayout.initDefault("NsTConversationFragment onReceive  2   ",type);
                initConversationList(getActivity(), conversationLayout);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Type-1 fragments never re-initialise on resume. For other types, initConversationList
        // does not reattach listeners, because conversationList is already set.
        if (type != 1 && conversationLayout != null && !firstResume){
            conversationLayout.initDefault("NsTConversationFragment onResume ",type);
            initConversationList(getActivity(), conversationLayout);
        }
        firstResume = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a root view, no fields are set. The null checks in onReceive and
        // refreshConversationList then keep the fragment inert.
        if (rootView15 == null) {
            return;
        }
        viewTop = rootView15.findViewById(R.id.view_top);
        titleBar = rootView15.findViewById(com.ixvavel.sixninexiu.R.id.rl_title);
        closeIv = (ImageView) rootView15.findViewById(com.ixvavel.sixninexiu.R.id.close_page_iv);
        conversationLayout = (ConversationLayout) rootView15.findViewById(com.ixvavel.sixninexiu.R.id.conversation_layout);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            if (type == 1) {
                // liveMessageLayout is only looked up for type 1, so it stays null for other
                // types.
                liveMessageLayout = rootView15.findViewById(com.ixvavel.sixninexiu.R.id.live_message_layout);
                viewTop.setVisibility(View.VISIBLE);
                titleBar.setVisibility(View.VISIBLE);
            } else {
                viewTop.setVisibility(View.GONE);
                titleBar.setVisibility(View.GONE);
            }
        }
        // Hides the title built into the conversation layout; this fragment's own title bar is
        // used instead.
        View titleView = conversationLayout.findViewById(com.ixvavel.sixninexiu.R.id.conversation_title);
        titleView.setVisibility(View.GONE);
        String userId = V2TIMManager.getInstance().getLoginUser();
        // With no logged-in SDK user, setup waits for the ACTION_IM_LOGIN_SUCCEED broadcast
        // handled in onReceive.
        if (!TextUtils.isEmpty(userId)){
            loggedIn = true;
            conversationLayout.initDefault("NsTConversationFragment onViewCreated ",type);
            initConversationList(getActivity(), conversationLayout);
        }
        // Forwards the close click to the callback set with setCloseCallback. If none is set, the
        // click does nothing.
        closeIv.setOnClickListener(v -> {
            if (closeCallback != null)
                closeCallback.onClose();
        });
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        filter.addAction("action_upload_allread");
        filter.addAction("com.zalvotia.logout");
        filter.addAction("action_clear_friendrecord");
        filter.addAction("action_clear_allrecord");
        filter.addAction("action_conversation_refersh");
        filter.addAction("action_systemmessage_refresh");
        filter.addAction("ACTION_IM_LOGIN_SUCCEED");
    }


    public interface CloseCallback {
        void onClose();
    }

    private CloseCallback closeCallback;

    public void setOgListener(LiveFloatContentManager listener) {

    }

    // 供同包的其他类调用私有的 openChatActivity
    static void openChat(ConversationFragment fragment, ConversationInfo conversationInfo) {
        fragment.openChatActivity(conversationInfo);
    }


    /**
     * Styles the list with item text sizes 16, 12 and 10, and an avatar radius of 40 dp converted
     * to pixels. It attaches ConversationLongClickHandler and ConversationClickListener, both
     * holding this fragment. It only acts on the first call.
     */
    private void initConversationList(Context context, ConversationLayout layout) {
        if (conversationList == null) {
            ConversationListLayout conversationListLayout = layout.getConversationList();
            if (conversationList == null) {
                conversationList = conversationListLayout;
                conversationListLayout.setItemTopTextSize(16);
                conversationListLayout.setItemBottomTextSize(12);
                conversationListLayout.setItemDateTextSize(10);
                conversationListLayout.disableItemUnreadDot(false);
                conversationListLayout.setItemAvatarRadius(CommonUtil.dpToPx(context, 40.0F));
                conversationListLayout.setOnItemLongClickListener(new ConversationLongClickHandler(this));
                conversationListLayout.setOnItemClickListener(new ConversationClickListener(this));
            }
        }
    }


    /**
     * Broadcasts action_hide_mblive_chat with a ChatInfo built from the conversation. chat_type is
     * 4 when the conversation id is "700000" and 3 for any other id. A null conversation sends
     * nothing.
     */
    final void sendHideLiveChatAction(ConversationInfo conversationInfo) {
        if (null == conversationInfo) return;
        Bundle b = new Bundle();
        if (TextUtils.equals(conversationInfo.getConversationId(), "700000")) {
            b.putInt("chat_type", 4);
        } else {
            b.putInt("chat_type", 3);
        }
        ChatInfo info = new ChatInfo();
        // Group conversations map to TYPE_GROUP, and all others to TYPE_C2C.
        info.setType(conversationInfo.isGroup() ? ChatInfo.TYPE_GROUP : ChatInfo.TYPE_C2C);
        info.setId(conversationInfo.getId());
        info.setChatName(conversationInfo.getTitle());
        b.putSerializable(BundleKeys.ExtraKeys.getChatInfoKey(), info);
        BroadcastHelper.getInstance().sendBroadcast("action_hide_mblive_chat", b);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Inflates only once and only after the SDK is initialised. Otherwise it returns the
        // cached view, or null if inflation never happened.
        if (rootView15 == null && TUIKitImpl.isInitTimSDK){
            rootView15 = inflater.inflate(com.ixvavel.sixninexiu.R.layout.ns_tencentim_conversationlayout, null);
        }
        return rootView15;
    }

    /**
     * Opens ConversationActivity for the conversation with chat type 0 and an anchor flag computed
     * from the last message. The launch uses FLAG_ACTIVITY_NEW_TASK. It does nothing without an
     * activity or a conversation.
     */
    void openChatActivity(ConversationInfo conversationInfo) {
        if (getActivity() == null || conversationInfo == null) return;
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(conversationInfo.isGroup() ? ChatInfo.TYPE_GROUP : ChatInfo.TYPE_C2C);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        Intent intent = new Intent(getActivity(), ConversationActivity.class);
        intent.putExtra(BundleKeys.ExtraKeys.getChatInfoKey(), chatInfo);
        intent.putExtra(BundleKeys.ExtraKeys.getChatTypeKey(), 0);
        intent.putExtra(BundleKeys.ExtraKeys.getAnchorFlagKey(), isAnchorFriendMessage(conversationInfo));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    /**
     * Returns true only when all of these hold: the last element of the conversation's last
     * message is a custom element; its payload contains "isAnchor"; the payload parses as JSON;
     * and "isFriend" is "1" or "2". For example, {"isAnchor":1,"isFriend":"2"} gives true, while a
     * missing "isFriend" reads as "" and gives false, as does unparsable JSON.
     */
    private boolean isAnchorFriendMessage (ConversationInfo conversationInfo){
        if (conversationInfo.getLastMessage() != null && conversationInfo.getLastMessage().getTimMessage() != null){
            V2TIMMessage v2TIMMessage = conversationInfo.getLastMessage().getTimMessage();
            V2TIMElem v2TIMElem = MessageInfoUtil.getElemLastMessage(v2TIMMessage);
            if (v2TIMElem == null) return false;
            if (v2TIMElem instanceof V2TIMCustomElem){
                V2TIMCustomElem timCustomElem = (V2TIMCustomElem) v2TIMElem;
                if (timCustomElem == null) return false;
                // The payload bytes are decoded with the platform default charset before the
                // substring check.
                String data = new String(timCustomElem.getData());
                if (data.contains("isAnchor")){
                    Log.d("Other", "data = " + data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        return TextUtils.equals(jsonObject.optString("isFriend"), "2") || TextUtils.equals(jsonObject.optString("isFriend"), "1");
                    } catch (JSONException e) {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Kept as a field so the menu's click handlers can dismiss the window that is showing.
     */
    PopupWindow popupWindow;
    public void showPopupMenu(int position, ConversationInfo info, int clickType) {
        if (getActivity() == null) return;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View popView = inflater.inflate(com.ixvavel.sixninexiu.R.layout.layout_ns_popup, null);
        // The menu is one third of the screen wide. It is focusable and touchable outside, and its
        // transparent background lets an outside tap close it.
        popupWindow = new PopupWindow(popView, ScreenUtil.getScreenWidth(getActivity()) / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout linearLayout = (LinearLayout) popView.findViewById(com.ixvavel.sixninexiu.R.id.ll_pop);
        TextView textView = (TextView) popView.findViewById(com.ixvavel.sixninexiu.R.id.tv_delete);
        TextView topTextView = (TextView) popView.findViewById(com.ixvavel.sixninexiu.R.id.tv_top);
        TextView manageTextView = (TextView) popView.findViewById(com.ixvavel.sixninexiu.R.id.tv_manager);
        // The manage entry is hidden while in a live room.
        if (PushContants.ISINLIVEROOM)
            ViewUtils.setGone(manageTextView);
        // clickType 0 uses the top-delete background and makes the pin item 45 dp tall with delete
        // at 40 dp. Any other value swaps the background and the two heights.
        linearLayout.setBackgroundResource(clickType == 0 ? com.ixvavel.sixninexiu.R.drawable.message_top_delete : com.ixvavel.sixninexiu.R.drawable.message_bottom_delete);
        if (clickType == 0) {
            ScreenUtil2.setViewSize(topTextView, -1, ScreenUtil2.dpToPx(getActivity(), 45.0F));
            ScreenUtil2.setViewSize(textView, -1, ScreenUtil2.dpToPx(getActivity(), 40.0F));
        } else {
            ScreenUtil2.setViewSize(textView, -1, ScreenUtil2.dpToPx(getActivity(), 45.0F));
            ScreenUtil2.setViewSize(topTextView, -1, ScreenUtil2.dpToPx(getActivity(), 40.0F));
        }
        // The label comes from the current pin state: pinned rows offer to unpin, others offer to
        // pin.
        topTextView.setText(info.isTop() ? "取消置顶" : "置顶");
        textView.setOnClickListener(view -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            CurrencyDialog currencyDialog = CurrencyDialog.create(getActivity());
            currencyDialog.show();
            currencyDialog.setTitleText("删除后，将清空该聊天的消息记录")
                    .setCurrencyText("删除")
                    .setOnClickCallback(type -> {
                        if (type == 2) {
                            V2TIMManager.getConversationManager().deleteConversation(info.getId(), new ConversationNoOpCallbackB(this));
                            conversationLayout.deleteConversation(position, info);
                        }
                    });
        });
        topTextView.setOnClickListener(view -> {//置顶
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            // The toast and row colour below read info.isTop() after the toggle, so they show
            // whatever state setConversationTop leaves on info.
            ConversationManagerKit.getInstance().setConversationTop(info.getId(), !info.isTop());
            ToastUtil.toastShortMessage(info.isTop() ? "置顶成功" : "取消置顶成功");

            // Recolours the visible row directly: grey_3 when pinned, white otherwise. A row
            // scrolled off-screen gives a null view and is left unchanged.
            if (conversationList.getLayoutManager() != null){
                View item = conversationList.getLayoutManager().findViewByPosition(position);
                if (item != null){
                    RelativeLayout left = null;
                    try {
                        left = (RelativeLayout) item.findViewById(com.ixvavel.sixninexiu.R.id.item_left);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (left != null){
                        if (info.isTop()) {
                            left.setBackgroundResource(com.ixvavel.sixninexiu.R.color.grey_3);
                        }else {
                            left.setBackgroundResource(com.ixvavel.sixninexiu.R.color.white);
                        }
                    }
                }
            }
        });

        manageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the statistics event before opening the management screen with the current
                // list, then closes the menu.
                StatisticsUtil.recordEventWithLog("999112");
                NsTConversationManagerActivity.Companion.start(getActivity(), conversationList);
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });
    }


    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * A null callback makes the close button do nothing.
     */
    public void setCloseCallback(CloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

}
