/*
 * Handles a pick from the group chooser dialog: it closes the dialog and shows the chosen name.
 * Only when the index differs from the current one does it store the index and post message 4,
 * carrying the index in arg1 and the prop key under "gid".
 */
package com.ixvavel.sixninexiu.adapter;

import android.os.Bundle;
import android.os.Message;

import com.ixvavel.sixninexiu.bean.CallBack;

class GroupSelectCallBack implements CallBack {
    final MyPropsClickListener holder;

    GroupSelectCallBack(MyPropsClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void doClick(String text, int position) {
        holder.adapter.propsDialog.dismiss();
        holder.adapter.groupNameText.setText(text);

        if (holder.adapter.selectedGroupIndex != position) {
            holder.adapter.selectedGroupIndex = position;
            Message msg = Message.obtain();
            msg.what = 4;
            msg.arg1 = position;
            Bundle data = new Bundle();
            data.putString("gid", holder.propKey);
            msg.setData(data);
            holder.adapter.handler.sendMessage(msg);
        }
    }

}
