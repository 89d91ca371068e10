/*
 * Click handler for one row of the more-comment dialog list. It passes the row's type to the
 * adapter's item listener, which it reads at click time, so a listener set after binding still
 * applies; with no listener it does nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.view.dialog.MoreDataBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class CommentItemClickListener implements View.OnClickListener {
	final MoreCommenDialogAdapter adapter;
	final MoreDataBean dialogItem;

	CommentItemClickListener(MoreCommenDialogAdapter adapter, MoreDataBean dialogItem) {
		this.adapter = adapter;
		this.dialogItem = dialogItem;
	}

	@Override
	public final void onClick(View v) {
		Function1<Integer, Unit> currentAction = adapter.getItemListener();
		if (currentAction != null) {
			currentAction.invoke(dialogItem.getType());
		}
	}
}
