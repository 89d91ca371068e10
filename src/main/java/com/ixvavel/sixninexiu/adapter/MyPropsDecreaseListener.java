/*
 * Click handler that lowers a props count: it reads the number in the adapter's countView, does
 * nothing at 1 or below, shows countOptions entry count - 2 and then calls onCountChanged.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.MyProps;

import java.util.ArrayList;

class MyPropsDecreaseListener implements View.OnClickListener {
    final MyPropsRvAdapter adapter;
    final MyProps props;

    MyPropsDecreaseListener(MyPropsRvAdapter adapter, MyProps props) {
        this.adapter = adapter;
        this.props = props;
    }

    @Override
    public void onClick(View v) {
        int count = Integer.parseInt((adapter.countView.getText().toString()));
        if (count <= 1) return;

        // Step back to the previous entry of the count options
        TextView countView = adapter.countView;
        ArrayList countOptions = adapter.countOptions;
        // With count 3 the text becomes countOptions.get(1); if the text is not a number, parseInt
        // throws before this point.
        countView.setText((CharSequence) countOptions.get(count - 2));
        adapter.onCountChanged(props);
    }
}
