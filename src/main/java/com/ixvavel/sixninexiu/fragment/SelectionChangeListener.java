/*
 * Keeps MessageRemindFragment's selection state in step with each item check change. It adds or
 * removes the position, updates the delete button drawable and switches the select-all label and
 * allSelected flag.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AnchorNotificationAdapter;

class SelectionChangeListener implements AnchorNotificationAdapter.OnItemCheckedListener {
    final MessageRemindFragment fragment;

    SelectionChangeListener(MessageRemindFragment messageRemindFragment) {
        this.fragment = messageRemindFragment;
    }

    @Override
    public void onItemChecked(int i, boolean z) {
        if (z) {
            this.fragment.selectedPositions.add(i);
            this.fragment.deleteButton.setBackgroundResource(R.drawable.ns_message_select_all_btn_shape);
        } else {
            this.fragment.selectedPositions.remove(i);
            // When the last selection is removed, editMode is set true and the delete button gets
            // its unclickable drawable.
            if (this.fragment.selectedPositions.size() < 1) {
                this.fragment.editMode = true;
                this.fragment.deleteButton.setBackgroundResource(R.drawable.ns_message_delete_unclick);
            }
        }
        // A full selection shows the cancel-all label. If there are no notifications and nothing
        // is selected, both sizes are 0, so this branch runs too.
        if (this.fragment.selectedPositions.size() == this.fragment.notifications.size()) {
            this.fragment.selectAllButton.setText("取消全选");
            this.fragment.allSelected = true;
            return;
        }
        this.fragment.selectAllButton.setText("全选");
        this.fragment.allSelected = false;
    }
}
