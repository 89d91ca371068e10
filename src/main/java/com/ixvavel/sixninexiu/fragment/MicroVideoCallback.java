/*
 * Receives the micro-video recommendation result for HomeHotFragment and opens the short-video
 * player with the returned list.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

import java.util.ArrayList;

final class MicroVideoCallback implements Callbacks.MicroVideoRecommendCallback {
   final HomeHotFragment fragment;

   MicroVideoCallback(HomeHotFragment homeHotFragment) {
      this.fragment = homeHotFragment;
   }

   @Override
   public final void getData(MicroVideoRecommendBean data, int state) {
      // The loading indicator is hidden on every result, including failures.
      this.fragment.showLoading(false);
      // The player opens only when the bean and its data are both non-null and state is 1. Any
      // other outcome does nothing more.
      if (data != null && data.getData() != null && state == 1) {
         // 跳转小视频播放界面
         ShortVideoActivity.Companion.start(this.fragment.getActivity(), 4, 0,  0L, 1, 
               false,  (ArrayList) data.getData(), false
         );
      }

   }
}
