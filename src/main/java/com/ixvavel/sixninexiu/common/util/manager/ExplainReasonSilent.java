/*
 * Explain-reason hook that ignores all of its arguments. It never calls the scope, so it offers
 * the user no rationale for the requested permissions.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

class ExplainReasonSilent implements ExplainReasonCallbackWithBeforeParam {
    final AppPermissionManager owner;

    ExplainReasonSilent(AppPermissionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
    }
}
