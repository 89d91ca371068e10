/*
 * Shares the given advertisement through SocialShareHelper when run, using the fragment's context
 * cast to an Activity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;

import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.ixvavel.sixninexiu.common.util.SocialShareHelper;

class ShareAdvertiseTask implements Runnable {
    final HomeTabWebFragment fragment;
   final ShareAdvertise advertise;

   ShareAdvertiseTask(HomeTabWebFragment webFragment,ShareAdvertise advertise){
      this.fragment  =webFragment;
      this.advertise = advertise;
   }
   @Override
   public void run() {
      // The context must be an Activity, or this cast throws ClassCastException.
      SocialShareHelper.shareAdvertise((Activity) fragment.context, advertise);
   }
}
