/*
 * Minimal ViewHolder that keeps its root view and sets text on any child TextView looked up by id.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TextViewHolder extends RecyclerView.ViewHolder {
  View rootView = null;

  public TextViewHolder(View rootView) {
    super(rootView);
    this.rootView = rootView;
  }

  /**
   * The child is looked up on every call; an id that is missing or isn't a TextView throws at run
   * time.
   */
  public void setTextById(int viewId, String value) {
    ((TextView) rootView.findViewById(viewId)).setText(value);
  }
}
