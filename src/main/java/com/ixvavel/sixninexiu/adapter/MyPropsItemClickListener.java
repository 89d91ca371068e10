/*
 * Click handler for one owned prop in MyPropsRvAdapter that sets the adapter's propsTypeName and
 * routes the prop by its stocktype. Users whose family_module is 1 only get a hint dialog.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.MyProps;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog;

class MyPropsItemClickListener implements View.OnClickListener {
    final MyPropsRvAdapter adapter;
    final MyProps props;

    MyPropsItemClickListener(MyPropsRvAdapter myPropsRvAdapter, MyProps myProps) {
        this.adapter = myPropsRvAdapter;
        this.props = myProps;
    }

    @Override
    public void onClick(View v) {
        UserBase ba = AppGlobals.currentUser;
        // A null current user is let through, not blocked; only family_module equal to 1 shows the
        // dialog.
        if (ba == null || ba.getFamily_module() != 1) {
            // Stocktype 4 goes to handleVipProps; 6, 10, 11, 12 and 15 go to handleProps with that
            // same code; any other value does nothing.
            if (this.props.getStocktype() == 4) {
                this.adapter.propsTypeName = "VIP";
                this.adapter.handleVipProps(this.adapter.mContext, this.props);
            } else if (this.props.getStocktype() == 6) {
                this.adapter.propsTypeName = "座驾";
                this.adapter.handleProps(this.adapter.mContext, this.props, 6);
            } else if (this.props.getStocktype() == 11) {
                this.adapter.propsTypeName = "隐身卡";
                this.adapter.handleProps(this.adapter.mContext, this.props, 11);
            } else if (this.props.getStocktype() == 10) {
                this.adapter.propsTypeName = "爱心卡";
                this.adapter.handleProps(this.adapter.mContext, this.props, 10);
            } else if (this.props.getStocktype() == 12) {
                this.adapter.propsTypeName = "靓号";
                this.adapter.handleProps(this.adapter.mContext, this.props, 12);
            } else if (this.props.getStocktype() == 13) {
                // Type 13 only sets the label and calls no handler.
                this.adapter.propsTypeName = "置顶卡";
            } else if (this.props.getStocktype() == 15) {
                // For type 15 the label is assigned after the handler call, not before it as in
                // the other branches.
                this.adapter.handleProps(this.adapter.mContext, this.props, 15);
                this.adapter.propsTypeName = "道具卡";
            }
        } else {
            new ParentsModleHintDialog(this.adapter.mContext).show();
        }
    }
}
