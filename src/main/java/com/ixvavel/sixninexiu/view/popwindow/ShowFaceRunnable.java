/*
 * Posted by the comment popup to set its faceShowing flag and bring up the soft keyboard on the
 * input.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class ShowFaceRunnable implements Runnable {
	final CommentInputPopup popup;

	ShowFaceRunnable(CommentInputPopup p) {
		popup = p;
	}

	@Override
	public void run() {
		popup.faceShowing = true;
		CommonUtil.showKeyboard(popup.inputEdit);
	}
}
