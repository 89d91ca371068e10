/*
 * PermissionX explain-reason hook with an empty body. It never calls showRequestReasonDialog on
 * the scope, whether before or after a request, and the stored manager is unused.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

class PermissionExplainCallback implements ExplainReasonCallbackWithBeforeParam {

    final AppPermissionManager manager;

    PermissionExplainCallback(AppPermissionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {

    }
}
