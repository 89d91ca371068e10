// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves here: no push
// service is reachable, so nothing is ever delivered to the receiver.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
    private String title;
    private String content;
    private String selfDefineContentString;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }
}
