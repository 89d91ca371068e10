/*
 * Task that, when run, asks the attention list fragment to update its visible video.
 */
package com.ixvavel.sixninexiu.fragment;

final class ResumeRunnable
  implements Runnable
{
  final AttentionListFragment2 fragment;
  
  ResumeRunnable(AttentionListFragment2 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void run()
  {
    this.fragment.updateVisibleVideo();
  }
}
