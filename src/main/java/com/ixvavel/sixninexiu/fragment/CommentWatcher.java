/*
 * Text watcher for the edit-profile fragment that passes the new text length to
 * updateSignatureCount after each edit, so the signature counter follows typing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.Editable;

import com.ixvavel.sixninexiu.common.util.listener.SimpleTextWatcher;

class CommentWatcher
  extends SimpleTextWatcher
{
  final EditUserInfoFragment fragment;
  
  CommentWatcher(EditUserInfoFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void afterTextChanged(Editable text)
  {
    this.fragment.updateSignatureCount(text.length());
  }
}
