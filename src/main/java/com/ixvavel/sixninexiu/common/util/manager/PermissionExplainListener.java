/*
 * Receives PermissionX's explain-reason callback and ignores it. No rationale is shown, and the
 * denied permissions are not asked for again here.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

class PermissionExplainListener implements ExplainReasonCallbackWithBeforeParam {
    final AppPermissionManager manager;
    PermissionExplainListener(AppPermissionManager manager) { this.manager = manager; }
    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
    }
}
