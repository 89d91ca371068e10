/*
 * Posted by the comment popup to show its emoji panel through faceHelper.
 */
package com.ixvavel.sixninexiu.view.popwindow;

class ShowKeyboardRunnable implements Runnable {
	final CommentInputPopup popup;

	ShowKeyboardRunnable(CommentInputPopup p) {
		popup = p;
	}

	@Override
	public void run() {
		popup.faceHelper.show();
	}
}
