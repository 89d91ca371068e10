package com.ixvavel.sixninexiu.common.util;

import kotlin.jvm.a.p;

class TimeoutToastFunction implements p<Integer, String, kotlin.ra> {
    final PkController owner;

    TimeoutToastFunction(PkController controller) {
        owner = controller;
    }

    @Override
    public kotlin.ra invoke(Integer num, String str) {
        AppUtils.logMessage("连接超时！");
        return null;
    }
}
