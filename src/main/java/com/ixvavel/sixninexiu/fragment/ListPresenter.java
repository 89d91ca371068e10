/*
 * Declares a sequence-number getter and a loading-flag setter.
 */
package com.ixvavel.sixninexiu.fragment;

public interface ListPresenter {
  long getSeq();

  void setLoading(boolean value);
}
