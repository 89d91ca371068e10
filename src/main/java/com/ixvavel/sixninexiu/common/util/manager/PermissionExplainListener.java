package com.ixvavel.sixninexiu.common.util.manager;

import com.permissionx.guolindev.a.b_2;
import com.permissionx.guolindev.b.c_2;

import java.util.List;

class PermissionExplainListener implements b_2 {
    final PermissionManager2 manager;
    PermissionExplainListener(PermissionManager2 manager) { this.manager = manager; }
    /**
     * No explanation is shown; the denied list and request timing are ignored.
     */
    @Override
    public void onExplainReason(c_2 scope, List<String> deniedList, boolean beforeRequest) {
    }
}
