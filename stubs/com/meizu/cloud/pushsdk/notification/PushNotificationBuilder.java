// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves here: no push
// service is reachable, so nothing is ever delivered to the receiver.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
    private int statusBarIcon;

    public void setStatusBarIcon(int statusBarIcon) {
        this.statusBarIcon = statusBarIcon;
    }

    public int getStatusBarIcon() {
        return statusBarIcon;
    }
}
