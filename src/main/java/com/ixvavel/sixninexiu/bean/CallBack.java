/*
 * Lets a caller hand back a piece of text together with its position.
 */
package com.ixvavel.sixninexiu.bean;

public interface CallBack {
    void doClick(String content, int position);
}
