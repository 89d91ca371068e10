/*
 * Opens a clicked activity notification in the screen registered for the advertise action. It
 * passes the url, the title, notification type 1 and the notification object, then removes the
 * notification from the application's shared list.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ActivityNotification;

class NotificationClickListener implements View.OnClickListener {
	final SystemMessageFragment.ActivityNotificationAdapter owner;

	final ActivityNotification notification;

	NotificationClickListener(SystemMessageFragment.ActivityNotificationAdapter owner, ActivityNotification notification) {
		this.owner = owner;
		this.notification = notification;
	}

	@Override
	public void onClick(View v) {
		// clicked is set to the string "false" before the notification is put into the intent.
		notification.setClicked("false");
		Intent notificationintent = new Intent("com.ixvavel.sixninexiu.advertiseactivity");
		notificationintent.putExtra("url", notification.getUrl());
		notificationintent.putExtra("title", notification.getTitle());
		notificationintent.putExtra("notificationtype", 1);
		notificationintent.putExtra("notification", notification);
		owner.context.startActivity(notificationintent);
		ZalvoTiaApplication.activityNotifications.remove(notification);
	}
}
