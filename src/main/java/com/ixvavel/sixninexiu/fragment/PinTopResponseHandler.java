/*
 * Handles the reply to pinning a dynamic in PersonalDynamicFragment. On status 200 it stops video
 * playback and reloads the dynamics starting at 0, then toasts the server message; failures toast
 * an error with the message appended.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.BaseBean;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

class PinTopResponseHandler extends GsonResponseHandler<BaseBean> {
   final PersonalDynamicFragment owner;

   PinTopResponseHandler(PersonalDynamicFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onSuccess(int statusCode, String rawJsonResponse, BaseBean response) {
      // Both callbacks return early when the activity is gone or finishing, so no toast or reload
      // runs against a closing screen.
      if(owner.getActivity() == null || owner.getActivity().isFinishing()){
         return;
      }
      if(response == null){
         return;
      }

      if(statusCode == 200){
         owner.stopVideo();
         owner.loadDynamics(0, true);
      }

      // The message is toasted for any non-null response, even when the status is not 200.
      ToastUtils2.showToast(response.getMessage());

   }

   @Override
   public void onFailure(int statusCode, String error_msg) {
      if(owner.getActivity() == null || owner.getActivity().isFinishing()){
         return;
      }

      ToastUtils2.showToast("置顶失败"+error_msg);

   }
}
