/*
 * Toggles one mic user's checked flag when a list item is tapped. It first turns off the
 * select-all button if that button is on. Then it re-derives the all-mic status, refreshes the
 * list and notifies the view's click listener.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class VoiceMicItemClickListener implements BaseQuickAdapter.OnItemClickListener{

    final VoiceRoomGiftView view;

    VoiceMicItemClickListener(VoiceRoomGiftView view){
        this.view = view;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //判断用户是否点击了所有人操作，如果点击了则需要将所有人状态置为不选中。
        if(this.view.allMicButton!=null && this.view.allMicButton.isSelected()){
            this.view.setAllMicStatus(false);
        }
        //将点击状态添加到真实的数据集里
        if(this.view.users!=null && this.view.users.size()>0 && position < this.view.users.size()){
            if(this.view.users.get(position).isChecked) {
                this.view.users.get(position).setChecked(false);
            }else{
                this.view.users.get(position).setChecked(true);
            }

        }
        this.view.updateAllMicStatus();
        adapter.notifyDataSetChanged();

        if(this.view.clickListener != null){
            this.view.clickListener.onRefresh();
        }

    }
}
