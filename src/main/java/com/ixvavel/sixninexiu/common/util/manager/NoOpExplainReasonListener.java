/*
 * PermissionX explain-reason callback whose handler never calls the given ExplainScope, so no
 * reason dialog is requested from here, whatever the denied list or the beforeRequest flag.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

/**
 * 第三方回调实现：权限解释对话——本端不自定义解释文案，
 * 实现 onExplainReason 为空体。
 */
class NoOpExplainReasonListener implements ExplainReasonCallbackWithBeforeParam {

    final AppPermissionManager owner;

    NoOpExplainReasonListener(AppPermissionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
    }
}
