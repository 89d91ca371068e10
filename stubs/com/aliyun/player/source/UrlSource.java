// Stand-in for AliyunPlayer (com.aliyun.player), which no registry serves here: the player
// interfaces, events and sources that the app's own video views use.
package com.aliyun.player.source;

public class UrlSource {
    private String uri;
    private String title;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
