package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;

import com.ixvavel.sixninexiu.bean.MyProps;
import com.ixvavel.sixninexiu.common.util.RenewDialogAdapter;

import java.util.ArrayList;

/**
 * Dialog callback that stores the chosen position on the adapter. It then passes that position and
 * the prop's gid to renewVip.
 */
class MyPropsSelectListener extends RenewDialogAdapter {
    final MyPropsRvAdapter adapter;
    final MyProps props;

    MyPropsSelectListener(MyPropsRvAdapter myPropsRvAdapter, Activity activity, ArrayList list, String str, Boolean bool, MyProps myProps) {
        super(activity, list, str, bool);
        this.adapter = myPropsRvAdapter;
        this.props = myProps;
    }

    @Override
    protected void onSelectionChanged(int oldPosition, int newPosition) {
        // The second index becomes the adapter's selected position, and that stored value is what
        // gets passed on.
        this.adapter.selectedPosition = newPosition;
        this.adapter.renewVip(this.props.getGid(), this.adapter.selectedPosition);
    }
}
