/*
 * Builds the conversation-list screen: a title bar above a ConversationListLayout backed by a
 * ConversationListAdapter created once in init. initDefault asks ConversationManagerKit to load
 * conversations, then filters the loaded list by fixed ids, posts NoticeEvents for some unread
 * ones, marks the PushContants.anchorBean conversation, and for type 1 adds entries built from
 * PushContants.systemBean and anchorBean before sorting and handing the provider to the adapter.
 * An 800 ms delayed task fills an adapter that is still empty for type 1. refreshConversation
 * later rewrites the system entry from PushContants.systemBean, choosing its path by whether
 * initDefault's type 1 branch has already filled the conversationInfos snapshot.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.NoticeEvent;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.ixvavel.sixninexiu.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 会话列表界面，可以使用该界面展示会话列表
 * <p>
 * 1. {@link ConversationListLayout},会话列表的 UI 展示使用这部分代码
 * 2. {@link ConversationListAdapter}，会话列表界面的适配器类
 * 3. {@link ConversationInfo}，会话列表的每个会话的基本信息实体类
 * 4. {@link ConversationProvider}，会话列表，所有会话的管理类
 */
public class ConversationLayout extends RelativeLayout implements IConversationLayout {

    /**
     * Found in init after inflation, so it is non-null once any constructor returns.
     */
    private TitleBarLayout mTitleBarLayout;
    private ConversationListLayout mConversationList;
    /**
     * The adapter handed to mConversationList in init; every setDataProvider call in this class
     * goes through this field.
     */
    private IConversationAdapter adapter;
    /**
     * Filled only by initDefault's type 1 branch; refreshConversation picks its path by whether
     * this list is empty.
     */
    private List<ConversationInfo> conversationInfos;

    /**
     * Each constructor calls init, so the layout is inflated and wired whichever constructor the
     * view system uses.
     */
    public ConversationLayout(Context context) {
        super(context);
        init();
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating into this view must happen before the findViewById calls below, which would
        // otherwise return null.
        RelativeLayout.inflate(getContext(), R.layout.conversation_layout, this);

        mTitleBarLayout = findViewById(R.id.conversation_title);
        mConversationList = findViewById(R.id.conversation_list);
        conversationInfos=new ArrayList<>();
        mTitleBarLayout.setTitle(getResources().getString(R.string.conversation_title), ITitleBarLayout.POSITION.MIDDLE);

        // The left group of the title bar is hidden, leaving only the centred title and the right
        // icon.
        mTitleBarLayout.getLeftGroup().setVisibility(GONE);
        mTitleBarLayout.setRightIcon(R.drawable.conversation_more);

        // One adapter is created per layout; later loads replace its data provider rather than the
        // adapter itself.
        adapter = new ConversationListAdapter();
        mConversationList.setAdapter(adapter);
    }

    /**
     * Goes through the list view's getAdapter rather than the adapter field, so the change applies
     * to whatever provider is currently set.
     */
    public void addConversationInfo(int position, ConversationInfo info) {
        mConversationList.getAdapter().addItem(position, info);
    }

    public void removeConversationInfo(int position) {
        mConversationList.getAdapter().removeItem(position);
    }

    /**
     * 删除Conversation
     *
     * @param position        删除的位置
     * @param conversationInfo 需要删除的Conversation
     */
    @Override
    public void deleteConversation(final int position, ConversationInfo conversationInfo) {
        // Deletion is delegated to the ConversationManagerKit singleton; this method does not
        // touch the adapter itself.
        ConversationManagerKit.getInstance().deleteConversation(position, conversationInfo);
    }

    @Override
    public void setConversationTop(final int position, ConversationInfo conversationInfo) {
        // Pinning is delegated to the ConversationManagerKit singleton in the same way as
        // deletion.
        ConversationManagerKit.getInstance().setConversationTop(position, conversationInfo);
    }

    @Override
    public void setParentLayout(Object parent) {

    }


    @Override
    public ConversationListLayout getConversationList() {
        return mConversationList;
    }

    @Override
    public TitleBarLayout getTitleBar() {
        return mTitleBarLayout;
    }

    /**
     * 初始化默认会话列表
     */
    public void initDefault(String userId ,int  type) {
        // userId is only logged; the load below does not use it.
        TUIKitLog.i("initDefault flag", userId);
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Entries with the fixed ids are collected here as they are taken out of the data
                // source.
                List<ConversationInfo> list = new ArrayList<>();
                ConversationProvider provider = (ConversationProvider) data;
                boolean isAnchorExists = false;
                // The loop edits the provider's data source in place, so its size is re-read on
                // each pass.
                for (int i = 0; i < provider.getDataSource().size(); i++) {
                    if (TextUtils.equals(provider.getDataSource().get(i).getId(), "100000")) {
                        list.add(provider.getDataSource().get(i));
                        // After removing at i, the next element shifts into slot i; the i-- that
                        // follows makes the loop test that element instead of skipping it.
                        provider.getDataSource().remove(i);
                        i--;
                    } else if (TextUtils.equals(provider.getDataSource().get(i).getId(), "200000")) {
                        list.add(provider.getDataSource().get(i));
                        // NoticeEvent code 2 is posted only when this entry has unread messages;
                        // the other fields are left empty or zero.
                        if (provider.getDataSource().get(i).getUnRead() > 0) {
                            EventBus.getDefault().post(new NoticeEvent(2, "", "", "", 0L,false));
                        }
                        provider.getDataSource().remove(i);
                        i--;
                    } else if (TextUtils.equals(provider.getDataSource().get(i).getId(), "300000")) {
                        list.add(provider.getDataSource().get(i));
                        provider.getDataSource().remove(i);
                        i--;

                    } else if (TextUtils.equals(provider.getDataSource().get(i).getId(), "400000")) {
                        list.add(provider.getDataSource().get(i));
                        // Code 4 needs both unread messages and a last message time that
                        // DateTimeUtil.isToday accepts.
                        if (provider.getDataSource().get(i).getUnRead() > 0 && DateTimeUtil.isToday(provider.getDataSource().get(i).getLastMessageTime())) {
                            EventBus.getDefault().post(new NoticeEvent(4, "", "","", 0L,false));
                        }
                        provider.getDataSource().remove(i);
                        i--;
                    } else if (TextUtils.equals(provider.getDataSource().get(i).getId(), "500000")) {
                        list.add(provider.getDataSource().get(i));
                        if (provider.getDataSource().get(i).getUnRead() > 0) {
                            // getMsgTime is scaled by 1000 because Date takes milliseconds, for
                            // example 60 becomes 60000; the unscaled value is passed as well.
                            EventBus.getDefault().post(new NoticeEvent(5, provider.getDataSource().get(i).getTitle(), provider.getDataSource().get(i).getLastMessage().getExtra().toString(),DateTimeUtil.getTimeFormatText(new Date(provider.getDataSource().get(i).getLastMessage().getMsgTime() * 1000)), provider.getDataSource().get(i).getLastMessage().getMsgTime(),false));
                        }
                        provider.getDataSource().remove(i);
                        i--;

                    } else if (TextUtils.equals(provider.getDataSource().get(i).getId(), "600000")) {
                        list.add(provider.getDataSource().get(i));
                        if (provider.getDataSource().get(i).getUnRead() > 0) {
                            // Same payload as the branch above but with code 7.
                            EventBus.getDefault().post(new NoticeEvent(7, provider.getDataSource().get(i).getTitle(), provider.getDataSource().get(i).getLastMessage().getExtra().toString(),DateTimeUtil.getTimeFormatText(new Date(provider.getDataSource().get(i).getLastMessage().getMsgTime() * 1000)), provider.getDataSource().get(i).getLastMessage().getMsgTime(),false));
                        }
                        provider.getDataSource().remove(i);
                        i--;
                    } else if (TextUtils.equals(provider.getDataSource().get(i).getId(), "700000")) {
                        //系统消息
                        provider.getDataSource().remove(i);
                        // The loaded system entry is dropped without being collected; only the
                        // type 1 branch puts one back, rebuilt from PushContants.systemBean when
                        // it is set.
                        i--;
                    } else if (PushContants.anchorBean != null && TextUtils.equals(provider.getDataSource().get(i).getId(),PushContants.anchorBean.getConversationId())) {
                        // The conversation matching anchorBean's id is given type 4 and moved to
                        // index 0 of the data source.
                        provider.getDataSource().get(i).setType(4);
                        // The element swapped into slot i came from index 0, which the loop has
                        // already visited, so it is not checked again.
                        Collections.swap(provider.getDataSource(), i, 0);
                        // Records that the anchor conversation was loaded, so the type 1 branch
                        // does not add a second one.
                        isAnchorExists = true;
                    } else if (provider.getDataSource().get(i).getType() == 4 && (PushContants.anchorBean == null || !TextUtils.equals(provider.getDataSource().get(i).getId(),PushContants.anchorBean.getConversationId())) ) {
                        // Any other type 4 entry is reset to type 1, so only the conversation that
                        // currently matches anchorBean keeps type 4.
                        provider.getDataSource().get(i).setType(1);
                    }
                }

                // Only type 1 adds the synthesized system and anchor entries and takes the
                // snapshot whose presence refreshConversation checks; other types just sort what
                // was loaded.
                if (type==1) {
                    // The system entry is appended at the end; sortConversations below decides
                    // where it is shown.
                    if (PushContants.systemBean != null) {
                        ConversationInfo info2 = new ConversationInfo();
                        info2.setTitle("系统消息");
                        info2.setConversationId("700000");
                        info2.setId("700000");
                        info2.setType(1);
                        info2.setUnRead(PushContants.systemBean.getUnReadCount());
                        MessageInfo messageInfo = new MessageInfo();
                        // An empty V2TIMMessage is attached so the synthesized message has an
                        // underlying message object.
                        messageInfo.setTimMessage(new V2TIMMessage());
                        messageInfo.setMsgTime(PushContants.systemBean.getLastMessageTime());
                        messageInfo.setExtra(PushContants.systemBean.getTitle());
                        messageInfo.setFromUser("700000");
                        messageInfo.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                        info2.setLastMessage(messageInfo);
                        info2.setLastMessageTime(PushContants.systemBean.getLastMessageTime());
                        provider.getDataSource().add(info2);
                    }
                    // A placeholder anchor conversation is built only when anchorBean is set and
                    // none was found in the loaded list.
                    if (PushContants.anchorBean != null && !isAnchorExists) {
                        ConversationInfo info = new ConversationInfo();
                        info.setTitle(PushContants.anchorBean.getTitle());
                        info.setType(4);
                        info.setId(PushContants.anchorBean.getConversationId());
                        info.setUnRead(0);
                        List<Object> iconUrlList = new ArrayList<>();
                        iconUrlList.add(PushContants.anchorBean.getMessageIcon());
                        info.setIconUrlList(iconUrlList);
                        MessageInfo messageInfo = new MessageInfo();
                        messageInfo.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                        messageInfo.setExtra(PushContants.anchorBean.getContent());
                        messageInfo.setFromUser(PushContants.anchorBean.getConversationId());
                        messageInfo.setTimMessage(new V2TIMMessage());
                        info.setLastMessage(messageInfo);
                        // Stored in seconds, for example 1500 ms becomes 1 because of integer
                        // division.
                        info.setLastMessageTime(System.currentTimeMillis() / 1000);

                        provider.getDataSource().add(0, info);
                    }
                    // The sorted list returned by the kit replaces the provider's data source
                    // before the adapter sees it.
                    provider.setDataSource(ConversationManagerKit.getInstance().sortConversations(provider.getDataSource()));
                    // The snapshot holds the same ConversationInfo objects as the provider as it
                    // is loaded now.
                    conversationInfos.clear();
                    conversationInfos.addAll(provider.getDataSource());
                }else {
                    provider.setDataSource(ConversationManagerKit.getInstance().sortConversations(provider.getDataSource()));
                }
                // Runs for every type, so the adapter always shows the filtered and sorted
                // provider after a successful load.
                adapter.setDataProvider(provider);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On failure only a toast is shown; the adapter keeps whatever provider it had.
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });

        // Runs on the UI thread 800 ms after the load starts, whether or not the callback has
        // arrived by then.
        mConversationList.postDelayed(new Runnable() {
            @Override
            public void run() {
                ConversationInfo info = new ConversationInfo();
                ConversationProvider provider = new ConversationProvider();
                // A fresh provider is used, so this task only fills an empty adapter and never
                // merges with loaded data.
                if (adapter.getItemCount() == 0 && PushContants.anchorBean != null && type ==1) {
                    info.setTitle(PushContants.anchorBean.getTitle());
                    info.setType(4);
                    info.setId(PushContants.anchorBean.getConversationId());
                    info.setUnRead(0);
                    List<Object> iconUrlList = new ArrayList<>();
                    iconUrlList.add(PushContants.anchorBean.getMessageIcon());
                    info.setIconUrlList(iconUrlList);
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                    messageInfo.setExtra(PushContants.anchorBean.getContent());
                    messageInfo.setFromUser(PushContants.anchorBean.getConversationId());
                    messageInfo.setTimMessage(new V2TIMMessage());
                    info.setLastMessage(messageInfo);
                    info.setLastMessageTime(System.currentTimeMillis() / 1000);

                    provider.getDataSource().add(0, info);
                    adapter.setDataProvider(provider);

                }
                // Appends the system entry to the same fresh provider, only when the anchor block
                // above filled it, so conversations that were already loaded are not replaced.
                if (PushContants.systemBean != null && provider.getDataSource().size() == 1 && type ==1) {
                    ConversationInfo info2 = new ConversationInfo();
                    info2.setTitle("系统消息");
                    info2.setConversationId("700000");
                    info2.setId("700000");
                    info2.setType(1);
                    info2.setUnRead(PushContants.systemBean.getUnReadCount());
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setTimMessage(new V2TIMMessage());
                    messageInfo.setMsgTime(PushContants.systemBean.getLastMessageTime());
                    messageInfo.setExtra(PushContants.systemBean.getTitle());
                    messageInfo.setFromUser("700000");
                    messageInfo.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                    info2.setLastMessage(messageInfo);
                    info2.setLastMessageTime(PushContants.systemBean.getLastMessageTime());
                    provider.getDataSource().add(info2);
                    adapter.setDataProvider(provider);
                }
            }
        }, 800);
    }

    /**
     * Updates the system entry from PushContants.systemBean after initDefault; does nothing when
     * systemBean is null.
     */
    public void refreshConversation() {
        if (PushContants.systemBean == null) {
            return;
        }
        // With a snapshot from initDefault, the 700000 entry of the kit's current list (which
        // keeps later deletions, pins and new conversations) is updated in place and that list is
        // republished. If the list has no such entry, it is left as it is.
        if (!conversationInfos.isEmpty()) {
            // The kit's current provider is used, not the snapshot, so entries changed since
            // initDefault are kept.
            ConversationProvider provider = ConversationManagerKit.getInstance().getmProvider();
            for (ConversationInfo info2 : provider.getDataSource()) {
                if (TextUtils.equals(info2.getId(), "700000")) {
                    info2.setTitle("系统消息");
                    info2.setType(1);
                    info2.setUnRead(PushContants.systemBean.getUnReadCount());
                    // A new MessageInfo replaces the last message on each refresh instead of
                    // editing the old one.
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setTimMessage(new V2TIMMessage());
                    messageInfo.setMsgTime(PushContants.systemBean.getLastMessageTime());
                    messageInfo.setExtra(PushContants.systemBean.getTitle());
                    messageInfo.setFromUser("700000");
                    messageInfo.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                    info2.setLastMessage(messageInfo);
                    info2.setLastMessageTime(PushContants.systemBean.getLastMessageTime());
                    // The whole current list is republished, not just the updated entry, so the
                    // other conversations stay visible.
                    if (adapter != null) {
                        adapter.setDataProvider(provider);
                    }
                    return;
                }
            }
            // no system conversation in the list: nothing to refresh
            return;
        }
        // With no snapshot, meaning initDefault never took the type 1 path or has not finished
        // yet, an empty list is filled with the system entry alone; a list with entries is kept.
        if (adapter.getItemCount() > 0) {
            return;
        }
        // Builds a one-element list holding a newly built system entry, the same as the one
        // initDefault adds.
        List<ConversationInfo> list = new ArrayList<>();
        ConversationInfo info2 = new ConversationInfo();
        info2.setTitle("系统消息");
        info2.setConversationId("700000");
        info2.setId("700000");
        info2.setType(1);
        info2.setUnRead(PushContants.systemBean.getUnReadCount());
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setTimMessage(new V2TIMMessage());
        messageInfo.setMsgTime(PushContants.systemBean.getLastMessageTime());
        messageInfo.setExtra(PushContants.systemBean.getTitle());
        messageInfo.setFromUser("700000");
        messageInfo.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        info2.setLastMessage(messageInfo);
        info2.setLastMessageTime(PushContants.systemBean.getLastMessageTime());
        list.add(info2);
        ConversationProvider provider = new ConversationProvider();
        // The new provider holds only the system entry and replaces the adapter's empty provider.
        provider.addConversations(list);
        if (adapter != null) {
            adapter.setDataProvider(provider);
        }
    }

}
