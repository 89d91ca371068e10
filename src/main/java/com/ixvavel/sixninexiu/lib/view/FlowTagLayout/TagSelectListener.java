package com.ixvavel.sixninexiu.lib.view.FlowTagLayout;

/**
 * Implemented by a FlowTagLayout adapter to say which tags start selected.
 */
public interface TagSelectListener {
    boolean isSelectedPosition(int position);
}
