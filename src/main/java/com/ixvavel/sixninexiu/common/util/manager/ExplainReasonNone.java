/*
 * Empty explain-reason hook for the permission library. Whichever permissions are denied, and
 * whether it is called before or after the request, it takes no action on the scope.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

class ExplainReasonNone implements ExplainReasonCallbackWithBeforeParam {
    final AppPermissionManager owner;

    ExplainReasonNone(AppPermissionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> list, boolean z) {
    }
}
