/*
 * Handles taps on a list of PkUserThmeBean items. Rapid taps and out-of-range positions are
 * ignored. An entry whose nickname is "神秘人" shows a toast instead of opening. Any other entry's
 * uid is passed to the PunishCallback.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.PkUserThmeBean;

import java.util.ArrayList;

class MysteryPkUserClickListener implements android.widget.AdapterView.OnItemClickListener {
	final Context context;
	final ArrayList items;
	final PkController.PunishCallback callback;

	MysteryPkUserClickListener(ArrayList arraylist, Context context1, PkController.PunishCallback onpunishdialogclicklistener) {
		items = arraylist;
		this.context = context1;
		this.callback = onpunishdialogclicklistener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (CommonUtil.isQuickClick()) {
			return;
		}
		// A position at or beyond the list size is ignored instead of throwing.
		if (position >= this.items.size()) {
			return;
		} else {
			// The name check is exact string equality, and a null nickname throws here.
			if (((PkUserThmeBean) this.items.get(position)).getNickname().equals("神秘人")) {
				ToastUtils.showToastInContext(this.context, "无法查看神秘人信息");
			} else {
				this.callback.onPunish(((PkUserThmeBean) this.items.get(position)).getUid());
			}
			return;
		}
	}
}
