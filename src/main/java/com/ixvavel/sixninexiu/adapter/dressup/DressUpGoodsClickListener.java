/*
 * Passes the captured DressUpGoods and position to the DressUpAdapter's item-click callback when
 * one is set. Unlike DressUpGoodsCheckedClickListener it has no quick-click check, so every tap is
 * delivered.
 */
package com.ixvavel.sixninexiu.adapter.dressup;

import android.view.View;

import com.ixvavel.sixninexiu.bean.DressUpGoods;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class DressUpGoodsClickListener implements View.OnClickListener {
    final DressUpAdapter adapter;
    final DressUpGoods goods;
    final int position;

    @Override
    public final void onClick(View view) {
        Function2<DressUpGoods, Integer, Unit> listener = adapter.getOnItemClickListener();
        if (listener != null) {
            Unit unit = listener.invoke(goods, position);
        }
    }

    DressUpGoodsClickListener(final DressUpAdapter adapter, final DressUpGoods goods, final int position) {
        this.adapter = adapter;
        this.goods = goods;
        this.position = position;
    }
}
