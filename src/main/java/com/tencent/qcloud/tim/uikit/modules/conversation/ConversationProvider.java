/*
 * Holds the conversation list and, after each change, tells the attached adapter, which recopies
 * the whole list. attachAdapter is called from ConversationListAdapter.setDataProvider, and only
 * one adapter is kept at a time.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversations a list shows; changes are passed to the attached adapter.
 */
public class ConversationProvider {

    private ArrayList<ConversationInfo> mDataSource = new ArrayList<>();
    private IConversationAdapter mAdapter;

    public List<ConversationInfo> getDataSource() {
        return mDataSource;
    }

    /**
     * Entries are copied into this provider's own list; a null list leaves it empty.
     */
    public void setDataSource(List<ConversationInfo> dataSource) {
        mDataSource.clear();
        if (dataSource != null) {
            mDataSource.addAll(dataSource);
        }
        updateAdapter();
    }

    /**
     * A null or empty list returns false without notifying; new entries are appended with no
     * sorting or duplicate check.
     */
    public boolean addConversations(List<ConversationInfo> conversations) {
        if (conversations == null || conversations.isEmpty()) {
            return false;
        }
        mDataSource.addAll(conversations);
        updateAdapter();
        return true;
    }

    /**
     * Removes only the first entry whose id equals id; a null id never matches and gives false.
     */
    public boolean deleteConversation(String id) {
        for (int i = 0; i < mDataSource.size(); i++) {
            if (id != null && id.equals(mDataSource.get(i).getId())) {
                mDataSource.remove(i);
                updateAdapter();
                return true;
            }
        }
        return false;
    }

    public void clear() {
        mDataSource.clear();
        updateAdapter();
    }

    public void attachAdapter(IConversationAdapter adapter) {
        mAdapter = adapter;
    }

    private void updateAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSourceChanged();
        }
    }
}
