/*
 * Watches edits in the comment box and shows a toast whenever the popup's length filter reports
 * zero characters remaining.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixvavel.sixninexiu.common.util.ToastHelper;

class CommentLengthWatcher implements TextWatcher {
	final CommentInputPopup popup;

	CommentLengthWatcher(CommentInputPopup p) {
		popup = p;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s != null) {
			if (popup.lengthFilter != null) {
				// Runs after every edit, so the toast repeats on each change while the text stays
				// at the cap.
				if (popup.lengthFilter.getRemaining() == 0) {
					ToastHelper.showToast("评论内容不能超过50个字");
					return;
				} else {
					return;
				}
			}
			return;
		}
	}
}
