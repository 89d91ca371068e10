// Stand-in for the vivo push SDK (com.vivo.push), which no registry serves here: no push service is
// reachable, so nothing is ever delivered to the receiver.
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage {
    private Map<String, String> params = new HashMap<>();

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
