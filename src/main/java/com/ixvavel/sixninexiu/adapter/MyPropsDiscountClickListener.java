/*
 * Click handler that opens ZhifuDiscountActivity for one owned prop, passing its card amount, pay
 * amount and id.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.ZhifuDiscountActivity;
import com.ixvavel.sixninexiu.bean.MyProps;

class MyPropsDiscountClickListener implements View.OnClickListener {
    final MyPropsRvAdapter adapter;
    final MyProps props;

    MyPropsDiscountClickListener(MyPropsRvAdapter myPropsRvAdapter, MyProps myProps) {
        this.adapter = myPropsRvAdapter;
        this.props = myProps;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.mContext, ZhifuDiscountActivity.class);
        // The extra keys "agoMoney", "relustMoney" and "id" must match what the opened activity
        // reads.
        intent.putExtra("agoMoney", this.props.getCard_amount());
        intent.putExtra("relustMoney", this.props.getPay_amount());
        intent.putExtra("id", this.props.getId());
        this.adapter.mContext.startActivity(intent);
    }
}
