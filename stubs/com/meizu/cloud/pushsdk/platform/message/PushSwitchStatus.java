// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves here: no push
// service is reachable, so nothing is ever delivered to the receiver.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}
