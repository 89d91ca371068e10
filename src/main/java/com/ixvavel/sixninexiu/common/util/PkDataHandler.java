/*
 * Stores the PK data fetched for an S9RankManager. When the status is 2 it also builds the PK view
 * and passes a positive box time to the manager's box listener.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.S9PKDataInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class PkDataHandler extends OkHttpJsonResponseHandler<S9PKDataInfo> {
    final S9RankManager manager;

    PkDataHandler(S9RankManager s9 ) {
      super();
      manager = s9;
  }

   @Override
   public void onSuccess(int statusCode, String rawJson, String message,
           S9PKDataInfo info) {
       // The reply needs status 200, non-null info and data, and a non-null context. Otherwise the
       // manager is left unchanged.
       if(statusCode == 200&&null!=info&&null!=info.getData()&&null!=manager.context){
           try {
                   // The data is stored for every status, even when no view is built.
                   manager.pkDataBean = info.getData();
               if(info.getData().getStatus() == 2){
                   manager.initPkView(info.getData(),true);
                   // A box time of 0 or less is not reported.
                   if(info.getData().getBoxTm()>0&&null!=manager.boxListener){
                       manager.boxListener.onBoxStateChanged(info.getData().getBoxTm());
                   }
               }
           } catch (Exception e) {
           }
       }
   }

   /**
    * Failures are ignored.
    */
   @Override
   public void onFailure(int statusCode, String message) {
   }
   
}
