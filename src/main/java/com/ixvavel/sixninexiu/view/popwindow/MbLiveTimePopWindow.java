/*
 * A three-choice popup: the ten, twenty and thirty rows each close the window and report type 1, 2
 * or 3 to selectListener. It is built through create, whose private constructor hands off to
 * BasePopWindow.init.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

public class MbLiveTimePopWindow extends BasePopWindow<MbLiveTimePopWindow> implements View.OnClickListener {
    private LinearLayout tenLayout;
    private LinearLayout twentyLayout;
    private LinearLayout thirtyLayout;
    private Context context;

    private MbLiveTimePopWindow(Context context) {
        this.context = context;
        init(context);
    }

    public static MbLiveTimePopWindow create(Context context) {
        return new MbLiveTimePopWindow(context);
    }

    @Override
    protected void setupLayout() {
        setContentLayout(R.layout.popwindow_mb_live_time);
        setOutsideTouchable(true);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        tenLayout.setOnClickListener(this);
        twentyLayout.setOnClickListener(this);
        thirtyLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped, and views other than the
        // three rows do nothing.
        if (CommonUtil.isQuickClick()) {return;}
        int id = v.getId();
        if (id == R.id.ll_ten) {
            dismissPopup();
            if (selectListener != null) {
                selectListener.onClickType(1);
            }

        } else if (id == R.id.ll_thirty) {
            dismissPopup();
            if (selectListener != null) {
                selectListener.onClickType(3);
            }

        } else if (id == R.id.ll_twenty) {
            dismissPopup();
            if (selectListener != null) {
                selectListener.onClickType(2);
            }

        }
    }

    /**
     * The three rows must be found here before bindListeners attaches click handlers to them.
     */
    @Override
    protected void bindViews(View contentView, MbLiveTimePopWindow popup) {
        tenLayout = (LinearLayout) findView(R.id.ll_ten);
        twentyLayout = (LinearLayout) findView(R.id.ll_twenty);
        thirtyLayout = (LinearLayout) findView(R.id.ll_thirty);
    }
}
