/*
 * ResponseDispatchRunnable posts this when handling a response throws. It reports the original
 * status code to the handler's onFailure with a fixed retry message.
 */
package com.ixvavel.sixninexiu.common.net;

class NetworkErrorRunnable implements Runnable {
		final ResponseDispatchRunnable owner;

		NetworkErrorRunnable(ResponseDispatchRunnable owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			owner.handler.onFailure(owner.statusCode,  "网络异常!请重试");
		}
	}
