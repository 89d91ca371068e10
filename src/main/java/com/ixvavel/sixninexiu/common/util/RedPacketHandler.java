/*
 * Drives a red packet controller through message codes. Code 1 lowers the current packet's
 * downtime by one and refreshes the view. Code 2 drops the current packet and shows the next
 * queued one, or hides the view. Code 3 forwards a 2 to the controller's timerHandler. Nothing
 * here reschedules code 1.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixvavel.sixninexiu.bean.RedPacket;

/**
 * 处理红包倒计时与待显示红包队列
 */
class RedPacketHandler extends Handler {

	final RedPacketController redPacketView;

	RedPacketHandler(RedPacketController redPacketView2) {
		redPacketView = redPacketView2;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 3:
			redPacketView.timerHandler.sendEmptyMessage(2);
			break;
		case 1:
			if (redPacketView.redPacket != null) {
				// The downtime is written back only while it stays at or above 0. A stored 1
				// becomes 0, but a stored 0 stays 0.
				redPacketView.packetIndex = redPacketView.redPacket.getRedbag_downtime();
				redPacketView.packetIndex--;
				if (redPacketView.packetIndex >= 0) {
					redPacketView.redPacket.setRedbag_downtime(redPacketView.packetIndex);
					if (redPacketView.context != null) {
						redPacketView.refreshView();
					}
				}

			}

			break;
		case 2:
			redPacketView.redPacket = null;
			if (redPacketView.cacheRedpackets.size() > 0) {
				// The queue is taken from its head, so packets show in the order they were cached.
				RedPacket pendingRedPacket = redPacketView.cacheRedpackets.get(0);
				redPacketView.cacheRedpackets.remove(0);
				redPacketView.setRedPacket(pendingRedPacket);
			} else {
				redPacketView.onRobStateChanged(false);
				redPacketView.view.setVisibility(View.GONE);
				break;
			}
			break;
		}
	}
}
