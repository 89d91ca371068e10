/*
 * Source-retained int constants for page states 0 to 3; the annotation leaves nothing in class
 * files.
 */
package com.ixvavel.sixninexiu.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面的状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PageStateDef {
    int STATE_IDLE = 0;
    int STATE_DRAGGING = 1;
    int STATE_SETTLING = 2;
    int STATE_FIXED = 3;
}
