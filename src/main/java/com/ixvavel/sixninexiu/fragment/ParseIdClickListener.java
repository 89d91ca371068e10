package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

class ParseIdClickListener implements View.OnClickListener {

    final ServiceHelperFragment fragment;

    @Override
    public void onClick(View view) {
        this.fragment.openServiceQq();
        StatisticsUtil.recordEventWithLog("999081");
        // Takes the text after the first "id", drops its first character and its last seven. For
        // example, "...?id=42&t=abcd" gives "42".
        String[] idParts = this.fragment.helpUrl.split("id");
        if(idParts.length > 1 && idParts[1].length() >= 8) {
            String idPart = idParts[1];
            String id = idPart.substring(1, idPart.length() - 7);
            this.fragment.setValidStatus("2", id);
        }

    }

    ParseIdClickListener(ServiceHelperFragment serviceHelperFragment) {
        super();
        this.fragment = serviceHelperFragment;
    }
}
