/*
 * On a tap on a props item, switches the adapter's selectType from 1 to 0 through changeSelectType
 * when it is 1, then passes the props to onPropsClick. The type change always runs before
 * onPropsClick.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.MyProps;

class MyPropsToggleOffListener implements View.OnClickListener {

    final MyPropsRvAdapter adapter;
    final MyProps props;


    MyPropsToggleOffListener(MyPropsRvAdapter adapter, MyProps props) {
        this.adapter = adapter;
        this.props = props;
    }

    public void onClick(View v) {
        if (this.adapter.selectType == 1) {
            adapter.changeSelectType(0);
        }
        this.adapter.onPropsClick(this.props);
    }
}
