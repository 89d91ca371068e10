/*
 * On every touch, asks the parent of the stored view, not necessarily v, and that parent's
 * ancestors to stop intercepting touch events; returning false lets the event go on to normal
 * handling.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class ParentTouchListener implements View.OnTouchListener {

	final FansRankFragment owner;

	final View view;

	ParentTouchListener(FansRankFragment owner, View view) {

		this.owner = owner;
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		view.getParent().requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
