/*
 * When a tag in a FlowTagLayout is selected, hides the soft keyboard, puts the tag's text into
 * SearchFragment's search input and starts a search.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixvavel.sixninexiu.lib.view.FlowTagLayout.FlowTagLayout;
import com.ixvavel.sixninexiu.lib.view.FlowTagLayout.OnTagSelectedListener;

class FlowTagClickListener implements OnTagSelectedListener {
    final SearchFragment fragment;

    FlowTagClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagSelected(FlowTagLayout parent, View view, int position) {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager imm = (InputMethodManager) this.fragment.getActivity().getSystemService("input_method");
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // The text is set before startSearch is called, and the item's toString becomes the query.
        this.fragment.searchInput.setText(parent.getAdapter().getItem(position).toString());
        this.fragment.startSearch();
    }
}
