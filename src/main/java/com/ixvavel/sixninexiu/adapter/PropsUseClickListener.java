/*
 * Opens the prop dialog for the tapped prop by wrapping it in the adapter's PropItem and passing
 * it with the adapter's propsData.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.bean.MyProps;

class PropsUseClickListener implements View.OnClickListener {
    final MyPropsRvAdapter adapter;
    final MyProps          props;
    final Context          context;

    PropsUseClickListener(MyPropsRvAdapter adapter, MyProps props, Context context) {
        this.adapter = adapter;
        this.props = props;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // PropItem is an inner class, so it is created through the adapter instance. Each tap
        // replaces adapter.propItem with one for this listener's props.
        adapter.propItem = adapter.new PropItem(this.props);
        adapter.openPropDialog(context, adapter.propsData, adapter.propItem);
    }

}
