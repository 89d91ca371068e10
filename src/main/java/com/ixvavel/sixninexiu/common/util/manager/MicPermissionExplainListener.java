/*
 * PermissionX calls this with the denied list before or after a request. The body is empty, so no
 * explanation dialog appears and nothing is re-requested from here.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

class MicPermissionExplainListener implements ExplainReasonCallbackWithBeforeParam {
    final AppPermissionManager manager;
    MicPermissionExplainListener(AppPermissionManager manager) { this.manager = manager; }
    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
    }
}
