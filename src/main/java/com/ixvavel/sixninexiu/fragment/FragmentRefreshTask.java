package com.ixvavel.sixninexiu.fragment;

import java.util.TimerTask;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

/**
 * Timer task that toggles the soft keyboard for the fragment's content view.
 */
class FragmentRefreshTask
  extends TimerTask
{
  final VideoInfoFragment fragment;
  
  FragmentRefreshTask(VideoInfoFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    // giftNumInput must already be set when the task runs.
    CommonUtil.toggleSoftInput2(this.fragment.giftNumInput.getContext());
  }
}
