/*
 * A click callback that passes the clicked position and the View that was clicked.
 */
package com.ixvavel.sixninexiu.common.callback;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
