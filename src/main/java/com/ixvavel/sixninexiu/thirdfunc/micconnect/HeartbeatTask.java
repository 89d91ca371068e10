/*
 * Timer task that calls the manager's sendHeartbeat each time the timer fires.
 */
package com.ixvavel.sixninexiu.thirdfunc.micconnect;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
   HeartbeatTask(MicConnectManager manager){this.connection = manager;}
   @Override
   public void run() {
      this.connection.sendHeartbeat();
   }

   final MicConnectManager connection;
}
