/*
 * Runnable that sets a ProgressView's fill from a percentage of its current width and then redraws
 * it.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.view.ProgressView;

class ProgressUpdateTask implements Runnable {

	final ProgressView progressView;
	final PersonalInforDialog dialog;
	final int percent;

	@Override
	public void run() {
		// Multiplying first keeps integer precision. With percent 40 and width 300, this gives
		// 12000 / 100 = 120, and a width of 0 gives 0.
		this.progressView.setProgress(percent * this.progressView.getWidth() / 100);
		this.progressView.refresh();
	}

	ProgressUpdateTask(PersonalInforDialog dialog, ProgressView progressView, int percent) {
		this.dialog = dialog;
		this.progressView = progressView;
		this.percent = percent;
	}
}
