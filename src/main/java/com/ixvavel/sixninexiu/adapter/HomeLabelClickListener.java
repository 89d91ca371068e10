/*
 * Passes the bound HomeTagInfo.DataBean to the adapter's tag click function. The function is
 * fetched at click time, so one set later still applies, and when it is null the click does
 * nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.HomeTagInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class HomeLabelClickListener implements View.OnClickListener {


    final HomeLabelAdapter adapter;


    final HomeTagInfo.DataBean tagBean;

    @Override
    public final void onClick(View view) {
        Function1<HomeTagInfo.DataBean, Unit> listener = adapter.getTagClickListener();
        if (listener != null) {
            listener.invoke(tagBean);
        }
    }

    HomeLabelClickListener(HomeLabelAdapter adapter, HomeTagInfo.DataBean tagBean1) {
        this.adapter = adapter;
        this.tagBean = tagBean1;
    }
}
