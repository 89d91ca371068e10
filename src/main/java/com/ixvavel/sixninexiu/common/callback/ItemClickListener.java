/*
 * A click callback that hands over the clicked position and its item of type T.
 */
package com.ixvavel.sixninexiu.common.callback;

public interface ItemClickListener<T> {
    void onItemClick(int position, T item);
}
