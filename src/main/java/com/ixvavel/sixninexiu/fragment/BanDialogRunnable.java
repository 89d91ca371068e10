/*
 * Deferred task that, when run, opens a ban notice dialog built from the stored bean on the home
 * fragment's activity, looked up at run time rather than at creation.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.BanUniversalBean;
import com.ixvavel.sixninexiu.view.dialog.BanUniversalDialog;

final class BanDialogRunnable
  implements Runnable
{
  final HomeHotFragment handler;
  final BanUniversalBean banBean;
  
  BanDialogRunnable(HomeHotFragment fragment, BanUniversalBean banBean)
  {
    this.handler = fragment;
    this.banBean = banBean;
  }
  
  @Override
  public final void run()
  {
    BanUniversalDialog.create(this.handler.getActivity(), this.banBean).show();
  }
}
