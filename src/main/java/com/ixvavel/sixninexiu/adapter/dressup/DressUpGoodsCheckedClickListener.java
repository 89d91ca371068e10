/*
 * Reports the DressUpGoods and position captured at construction to the DressUpTabAdapter's
 * item-click callback. Taps that CommonUtil.isQuickClick reports as quick are ignored, and a null
 * callback turns the tap into a no-op.
 */
package com.ixvavel.sixninexiu.adapter.dressup;

import android.view.View;

import com.ixvavel.sixninexiu.bean.DressUpGoods;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class DressUpGoodsCheckedClickListener implements View.OnClickListener {
    final DressUpTabAdapter adapter;
    final DressUpGoods goods;
    /**
     * This is the index given at construction, passed to the callback unchanged rather than
     * re-read at click time.
     */
    final int position;

    @Override
    public final void onClick(View view) {
        if (!CommonUtil.isQuickClick()) {
            Function2<DressUpGoods, Integer, Unit> listener = adapter.getItemClickListener();
            if (listener != null) {
                Unit unit = listener.invoke(goods, position);
            }
        }
    }

    DressUpGoodsCheckedClickListener(final DressUpTabAdapter adapter,
                                     final DressUpGoods goods,
                                     final int position) {
        this.adapter = adapter;
        this.goods = goods;
        this.position = position;
    }
}
