/*
 * Click handler that opens the room whose rid it reads from the manager's redOneBean at the moment
 * of the click.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class RedOneClick implements View.OnClickListener{

	final Team3v3Manager manager;
	RedOneClick(final Team3v3Manager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(View v) {
		manager.jumpToRoom(manager.redOneBean.getRid());
	}
}
