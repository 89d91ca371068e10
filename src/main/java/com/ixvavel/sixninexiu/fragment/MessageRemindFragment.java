/*
 * Shows reminder notifications in a RecyclerView and lets the user pick and delete them. initData
 * wires the buttons and requests up to 20 history messages of one fixed IM conversation. It also
 * marks that conversation read, with the results handled by callback classes, and attaches a new
 * adapter over the shared notifications list. The title bar's right button toggles an edit mode in
 * which the select-all and delete buttons act. Checked rows are kept as positions, which
 * confirmDelete maps onto the messages list. exitEditMode resets checks, flags, selection and
 * labels, and onResume calls it before reloading.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AnchorNotificationAdapter;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class MessageRemindFragment extends BaseSimpleBroadcastFragment implements AbsListView.OnScrollListener, View.OnClickListener {
    public static final int TYPE_ALL = 0;
    private View rootView;
    private int type;
    public AnchorNotificationAdapter adapter;
    private ImageView backButton;
    RecyclerView recyclerView;
    StateView stateView;
    TextView rightText;
    private LinearLayout editLayout;
    TextView deleteButton;
    TextView selectAllButton;
    List<AnchorNotification> notifications = new ArrayList<>();
    List<V2TIMMessage> messages = new ArrayList<>();
    boolean editMode = false;
    /**
     * Positions of checked rows. The set ignores duplicates and keeps insertion order, so deletion
     * gathers messages in the order the rows were picked.
     */
    LinkedHashSet<Integer> selectedPositions = new LinkedHashSet<>();
    /**
     * Whether the select-all button is in its "cancel select all" state.
     */
    boolean allSelected = false;

    /**
     * Unchecks every item and empties the selection, so a later delete cannot reuse positions from
     * an earlier session. It needs the views bound by onCreateView, and the adapter is
     * null-checked because onDestroy clears it.
     */
    private void exitEditMode() {
        for (int index = 0; index < notifications.size(); index++) {
            notifications.get(index).setCheck(false);
        }
        editMode = false;
        allSelected = false;
        selectedPositions.clear();
        AnchorNotificationAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setEditMode(false);
        }
        deleteButton.setBackgroundResource(R.drawable.ns_message_delete_unclick);
        selectAllButton.setText("全选");
        rightText.setText("编辑");
        editLayout.setVisibility(View.GONE);
    }

    /**
     * With nothing selected, a toast is shown and no dialog opens.
     */
    private void confirmDelete() {
        if (selectedPositions.size() <= 0) {
            ToastUtil.toastShortMessage("您还没有选择");
            return;
        }
        CurrencyDialog.create(getActivity())
                .setTitleText("是否删除这些开播提醒").setOnClickCallback(which -> {
            // Only the callback value 2 deletes anything. Any other value leaves the selection and
            // edit mode as they were.
            if (which == 2) {
                List<V2TIMMessage> list = new ArrayList<>();
                // Each selected position indexes messages, so messages must line up with
                // notifications row for row. For example, positions {0, 3} delete the first and
                // fourth messages.
                for (Integer position : selectedPositions) {
                    list.add(messages.get(position));
                }
                if (!list.isEmpty()) {
                    V2TIMManager.getMessageManager().deleteMessages(list,
                            new RemindMessageDeleteCallback(MessageRemindFragment.this));
                }
                // Edit mode ends right away, before the deletion callback reports back.
                exitEditMode();
            }
        });
    }

    /**
     * Adds every index from 0 to size minus 1. An index already present stays single because the
     * set drops duplicates.
     */
    private void selectAll() {
        for (int index = 0; index < notifications.size(); index++) {
            notifications.get(index).setCheck(true);
            selectedPositions.add(index);
        }
        adapter.notifyDataSetChanged();
        deleteButton.setBackgroundResource(R.drawable.ns_message_delete_click);
    }

    private void deselectAll() {
        for (int index = 0; index < notifications.size(); index++) {
            notifications.get(index).setCheck(false);
        }
        adapter.notifyDataSetChanged();
        selectedPositions.clear();
        deleteButton.setBackgroundResource(R.drawable.ns_message_delete_unclick);
    }

    /**
     * Called from both onCreateView and onResume. Each call requests the history again and builds
     * a new adapter over the same notifications list, so the check listener is set again on that
     * new adapter.
     */
    final void initData() {
        rightText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
                "400000", 20, null, new MessageListCallback(this));
        V2TIMManager.getMessageManager().markC2CMessageAsRead(
                "400000", new AnchorReadUploadCallback(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AnchorNotificationAdapter(getActivity(), notifications);
        recyclerView.setAdapter(adapter);
        adapter.setItemCheckListener(new SelectionChangeListener(this));
    }

    public int getType() {
        return type;
    }

    /**
     * Dispatches on the view id. right_tv toggles edit mode, tv_delete asks to delete, and
     * tv_select_all flips between checking and clearing all rows. Any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != com.ixvavel.xjj.R.id.right_tv) {
            if (id != R.id.tv_delete) {
                if (id == R.id.tv_select_all) {
                    if (allSelected) {
                        selectAllButton.setText("全选");
                        deselectAll();
                        allSelected = false;
                        deleteButton.setBackgroundResource(R.drawable.ns_message_delete_unclick);
                    } else {
                        selectAllButton.setText("取消全选");
                        selectAll();
                        allSelected = true;
                        // This drawable replaces the one selectAll has just set on the delete
                        // button.
                        deleteButton.setBackgroundResource(R.drawable.ns_message_select_all_btn_shape);
                    }
                }
            } else {
                confirmDelete();
            }
        } else {
            // The empty check comes first, so with no notifications the button neither enters nor
            // leaves edit mode.
            if (notifications.size() <= 0) {
                ToastUtil.toastShortMessage("暂时没有开播提醒");
                return;
            }
            if (editMode) {
                exitEditMode();
            } else {
                rightText.setText("取消");
                adapter.setEditMode(true);
                editMode = true;
                editLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view re-creation, so views are looked up and listeners set only
        // once, while initData still runs on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_messagelist, container, false);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.msglist);
            stateView = (StateView) rootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
            backButton = (ImageView) rootView.findViewById(com.ixvavel.xjj.R.id.left_btn);
            editLayout = (LinearLayout) rootView.findViewById(R.id.ll_edit);
            deleteButton = (TextView) rootView.findViewById(R.id.tv_delete);
            selectAllButton = (TextView) rootView.findViewById(R.id.tv_select_all);
            // getActivity can be null once the fragment is detached, so it is checked before
            // finishing.
            backButton.setOnClickListener(v -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
            TextView titleView = (TextView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.title);
            rightText = (TextView) rootView.findViewById(com.ixvavel.xjj.R.id.right_tv);
            titleView.setText("开播提醒");
            rightText.setText("编辑");
            rootView.findViewById(R.id.btn_remind_setting).setOnClickListener(
                    new MessageListClickListener(this));
        }
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public void onResume() {
        // Resets edit mode and reloads on every resume, so a selection never survives leaving the
        // screen. On first display, initData therefore runs twice: once from onCreateView and once
        // here.
        exitEditMode();
        initData();
        super.onResume();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getFragmentTag() {
        return "消息列表";
    }
}
