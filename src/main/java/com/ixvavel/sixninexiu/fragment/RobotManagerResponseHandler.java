/*
 * Loads robot chat phrases for the live room. parseResponse decodes the JSON into a
 * RobotManegerInfo, and onSuccess passes its hell list to the chat adapter. The talk list is added
 * only when the fragment's robotMode is 0.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.RobotManegerInfo;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

class RobotManagerResponseHandler extends BaseJsonHttpResponseHandler<RobotManegerInfo> {
    final MbPlayLiveRoomFragment fragment;

   RobotManagerResponseHandler(MbPlayLiveRoomFragment mbPlayLiveRoomFragment){
      this.fragment = mbPlayLiveRoomFragment;
   }
   /**
    * Failures leave the adapter's words unchanged.
    */
   @Override
   public void onFailure(int i, Header[] headerArr, Throwable th, String str, RobotManegerInfo robotManegerInfo) {

   }

   @Override
   public void onSuccess(int i, Header[] headerArr, String str, RobotManegerInfo robotManegerInfo) {
      // A code other than 200, or null from a parse error, changes nothing. Without a chat adapter
      // the fetched lists are dropped.
      if (robotManegerInfo != null && robotManegerInfo.getCode() == 200) {
         ArrayList<String> hellList = robotManegerInfo.getData().getHellList();
         ArrayList<String> talkList = null;
         // In any other robot mode talkList stays null, and setWords receives null for it.
         if (fragment.robotMode == 0) {
            talkList = robotManegerInfo.getData().getTalkList();
         }
         if (fragment.chatAdapter != null) {
            fragment.chatAdapter.setWords(hellList, talkList);
         }
      }
   }

   @Override
   protected RobotManegerInfo parseResponse(String str, boolean z) throws Throwable {
      RobotManegerInfo robotManegerInfo = null;
      Gson create = new GsonBuilder().create();
      try {
         // Malformed JSON is logged, and the method returns the still-null variable.
         robotManegerInfo = create.fromJson(str, RobotManegerInfo.class);
         return robotManegerInfo;
      } catch (JsonSyntaxException e) {
         e.printStackTrace();
         return robotManegerInfo;
      }
   }



}
