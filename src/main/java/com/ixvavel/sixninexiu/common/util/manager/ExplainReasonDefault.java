/*
 * Supplies the permission library's explain-reason hook with an empty body. It uses neither the
 * scope, the denied list, nor whether it was called before the request.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

class ExplainReasonDefault implements ExplainReasonCallbackWithBeforeParam {
    final AppPermissionManager owner;

    ExplainReasonDefault(AppPermissionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
        // No explanation dialog is shown.
    }
}
