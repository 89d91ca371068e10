/*
 * Toggles the select-all-mics state of the voice-room gift view. Checking it marks every user on a
 * mic and swaps the single-target view for the mic list. Unchecking it clears every mark and swaps
 * back. Afterwards it refreshes the adapter and reports whether the single target is visible.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class SelectAllMicClickListener implements View.OnClickListener{

    final VoiceRoomGiftView view;

    SelectAllMicClickListener(VoiceRoomGiftView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        //标识是否选择所有人按钮。
        view.allMicChecked = !view.allMicChecked;
        // Updates the button to match the toggled flag before any list work is done.
        view.setAllMicStatus(view.allMicChecked);

        if(view.allMicChecked) {
            if(view.users != null && view.users.size() > 0) {
                // The single-target view and the mic list swap only when a specific user was
                // already chosen.
                if (this.view.selectedUser != null) {
                    if(view.singleTargetRoot != null) {
                        view.singleTargetRoot.setVisibility(View.GONE);
                    }
                    if(view.micList != null){
                        view.micList.setVisibility(View.VISIBLE);
                    }
                }
                //全选麦
                for (int i = 0; i < view.users.size(); i++){
                    view.users.get(i).setChecked(true);
                }
            }else{
                ToastUtils.showToastInContext(AppGlobals.appContext, "现在麦上还没有人哦~");
                //恢复到非选中状态
                view.setAllMicStatus(false);
                // Returning here skips both the adapter refresh and the onAllMicChanged report.
                return;
            }
        }else{
            //取消所有麦选中状态
            for (int i = 0; i < view.users.size(); i++){
                view.users.get(i).setChecked(false);
            }
            if(this.view.selectedUser != null) {
                if(view.singleTargetRoot != null) {
                    view.singleTargetRoot.setVisibility(View.VISIBLE);
                }
                if(view.micList != null){
                    view.micList.setVisibility(View.GONE);
                }
            }
        }
        if(view.adapter != null) {
            view.adapter.notifyDataSetChanged();
        }

        // Reports single-target visibility after the swap, so the listener sees the final layout.
        if(view.clickListener != null){
            view.clickListener.onAllMicChanged(this.view.isSingleTargetVisible());
        }
    }
}
