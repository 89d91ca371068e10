// Stand-in for the route group that ARouter's annotation processor writes for the live-push module (its
// generated-class form): /alipush/manager is the IAliLivePush provider AliLivePushManager. ARouter finds
// such classes by listing the APK's dex files, which a JVM has not got, so the app's start adds this
// group through ARouter.addRouteGroup.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvavel.sixninexiu.alipush.AliLivePushManager;

import java.util.Map;

public class ARouter$$Group$$alipush implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/alipush/manager", RouteMeta.build(RouteType.PROVIDER, AliLivePushManager.class, "/alipush/manager", "alipush", null, -1, Integer.MIN_VALUE));
    }
}
