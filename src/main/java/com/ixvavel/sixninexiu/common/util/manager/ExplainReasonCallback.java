/*
 * Plugs into PermissionX's explain-reason step for an AppPermissionManager. onExplainReason has an
 * empty body, so no rationale is shown for the denied list, before or after requesting.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

class ExplainReasonCallback implements ExplainReasonCallbackWithBeforeParam {
    final AppPermissionManager permissionManager;

    ExplainReasonCallback(AppPermissionManager permissionManager) {
        this.permissionManager = permissionManager;
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
    }
}
