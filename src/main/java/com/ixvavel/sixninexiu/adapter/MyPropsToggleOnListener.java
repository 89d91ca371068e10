/*
 * On a tap on a props item, switches the adapter's selectType from 0 to 1 through changeSelectType
 * when it is 0, then passes the props to onPropsClick. The type change always runs before
 * onPropsClick.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.MyProps;

class MyPropsToggleOnListener implements View.OnClickListener {

    final MyPropsRvAdapter adapter;
    final MyProps props;


    MyPropsToggleOnListener(MyPropsRvAdapter adapter, MyProps props) {
        this.adapter = adapter;
        this.props = props;
    }

    public void onClick(View v) {
        if (this.adapter.selectType == 0) {
            adapter.changeSelectType(1);
        }
        this.adapter.onPropsClick(this.props);
    }
}
