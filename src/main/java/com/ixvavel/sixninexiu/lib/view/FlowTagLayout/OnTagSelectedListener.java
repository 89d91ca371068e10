package com.ixvavel.sixninexiu.lib.view.FlowTagLayout;

import android.view.View;

/**
 * Told when a tag of a FlowTagLayout is tapped.
 */
public interface OnTagSelectedListener {
    void onTagSelected(FlowTagLayout parent, View view, int position);
}
