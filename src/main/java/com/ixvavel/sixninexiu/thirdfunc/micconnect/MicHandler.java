/*
 * Runs the retry steps for two queued report messages, MSG_MIC_RESULT and MSG_MIC_EXIT. Each has
 * its own attempt counter on the manager, micRequestStatus and micSpeakStatus. A message sends its
 * report again with arguments from the message bundle. MicApplyResponseHandler and
 * ExitConnectHandler clear these counters on success and queue the same message codes again on
 * error.
 */
package com.ixvavel.sixninexiu.thirdfunc.micconnect;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

class MicHandler extends Handler {
   MicHandler(MicConnectManager manager){this.connection = manager;}
   @Override
   public void handleMessage(Message message) {
      Bundle data = message.getData();
      LogUtil2.log(com.ixvavel.sixninexiu.thirdfunc.micconnect.MicConnectManager.TAG, "what  =  " + message.what);
      MicConnectManager manager;
      switch(message.what) {
         case MicConnectManager.MSG_MIC_RESULT:
            manager = this.connection;
            // 已上报两次后停止重试
            if(manager.micRequestStatus >= 2) {
               manager = this.connection;
               manager.micRequestStatus = 0;
               if(manager.uiHandler != null) {
                  this.connection.uiHandler.removeMessages(MicConnectManager.MSG_MIC_RESULT);
               }

               return;
            }

            if(data != null) {
               // The counter rises before the report. The first message goes from 0 to 1 and
               // reports, and the second goes from 1 to 2 and reports. The third finds 2, resets
               // it to 0 and clears the queue.
               ++this.connection.micRequestStatus;
               // Missing bundle keys read as 0 for the ints and null for remark.
               this.connection.reportHostAction(data.getInt("micNum"), data.getInt("actRes"), data.getString("remark"));
               return;
            }
            break;
         case MicConnectManager.MSG_MIC_EXIT:
            manager = this.connection;
            // 已上报两次后停止重试
            if(manager.micSpeakStatus >= 2) {
               manager = this.connection;
               manager.micSpeakStatus = 0;
               if(manager.uiHandler != null) {
                  this.connection.uiHandler.removeMessages(MicConnectManager.MSG_MIC_EXIT);
               }

               return;
            }

            if(data != null) {
               // Same counting as for MSG_MIC_RESULT, with actType also taken from the bundle.
               ++this.connection.micSpeakStatus;
               this.connection.reportExitConnect(data.getInt("micNum"), data.getInt("actRes"), data.getInt("actType"));
               return;
            }
      }

   }

   final MicConnectManager connection;
}
