/*
 * A RecyclerView for a chat's message list whose items are laid out from the bottom edge. Its
 * setters do not keep listeners themselves: they write the click, draw and dynamic-click listeners
 * into package-private fields of the attached MessageListAdapter. With any other adapter, or none,
 * those setters do nothing, so the adapter must be set first. sendMessage resends through
 * C2CChatManagerKit and redraws the list. showItemPopMenu builds a copy/delete menu; delete
 * removes the message from the IM SDK's local storage before dropping it from the adapter's live
 * data list.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnPersonalDynamicClick;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * The message list of a chat.
 */
public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageClick(View view, int position, MessageInfo messageInfo);

        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo, int pageType);
    }

    /** A tap on the "not sent" mark of a message. */
    public interface OnItemClickSendListener {
        void onMessageClick(View view, int position, MessageInfo messageInfo);
    }

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // With stack-from-end the rows fill from the bottom, so a list shorter than the view sits
        // against its bottom edge.
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
    }

    /**
     * Returns the adapter only when it is a MessageListAdapter; each setter and removeFromList
     * skip their work when this gives null.
     */
    private MessageListAdapter listAdapter() {
        return getAdapter() instanceof MessageListAdapter ? (MessageListAdapter) getAdapter() : null;
    }

    /**
     * The listener lives on the adapter instance, not on this view, so after the adapter is
     * replaced this setter must be called again.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        MessageListAdapter adapter = listAdapter();
        if (adapter != null) {
            adapter.onItemClickListener = listener;
        }
    }

    public void setOnItemClickSendListener(OnItemClickSendListener listener) {
        MessageListAdapter adapter = listAdapter();
        if (adapter != null) {
            adapter.onItemClickSendListener = listener;
        }
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        MessageListAdapter adapter = listAdapter();
        if (adapter != null) {
            adapter.customDrawListener = listener;
        }
    }

    public void setOnPersonalDynamicClick(IOnPersonalDynamicClick click) {
        MessageListAdapter adapter = listAdapter();
        if (adapter != null) {
            adapter.dynamicClick = click;
        }
    }

    /** Sends a message that failed again. */
    public void sendMessage(int position, MessageInfo info, View view) {
        // A null message ends here with no resend and no redraw.
        if (info == null) {
            return;
        }
        // The flag true and a null callback are passed as they are; this method does not wait for
        // any result before redrawing.
        C2CChatManagerKit.getInstance().sendMessage(info, true, null);
        MessageListAdapter adapter = listAdapter();
        if (adapter != null) {
            // notifyDataSetChanged rebinds every row, so each status mark is recomputed from its
            // message's current status.
            adapter.notifyDataSetChanged();
        }
    }

    /** The long-press menu of a message: copy its text or delete it. */
    public void showItemPopMenu(final Activity activity, int position, final MessageInfo info, View anchor) {
        // If any of the activity, message or anchor is null, no menu is shown.
        if (activity == null || info == null || anchor == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(activity, anchor);
        // Item id 1 (copy) is added only for text messages; item id 2 (delete) is always added,
        // with order 1 so it follows copy.
        if (info.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            menu.getMenu().add(0, 1, 0, "复制");
        }
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    // The message's extra, turned to text with String.valueOf, goes to the
                    // clipboard under the label "message".
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(info.getExtra())));
                }
            } else if (item.getItemId() == 2) {
                // With an SDK message, the row is removed only after local storage deletion
                // succeeds; on error it stays and a short toast shows. Without one, the row is
                // removed at once.
                if (info.getTimMessage() != null) {
                    V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(info.getTimMessage(), new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {
                            Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess() {
                            removeFromList(info);
                        }
                    });
                } else {
                    removeFromList(info);
                }
            }
            // Returning true marks every item click as handled, whatever its id.
            return true;
        });
        menu.show();
    }

    /**
     * Removal uses equals on the adapter's list; the list is redrawn only if an entry was actually
     * removed, so a message already gone causes no refresh.
     */
    private void removeFromList(MessageInfo info) {
        MessageListAdapter adapter = listAdapter();
        if (adapter != null && adapter.data.remove(info)) {
            adapter.notifyDataSetChanged();
        }
    }
}
