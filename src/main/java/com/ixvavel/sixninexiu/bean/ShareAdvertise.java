/*
 * Share text for an advertisement: content, title, target url and thumbnail url.
 */
package com.ixvavel.sixninexiu.bean;

public class ShareAdvertise {
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    private String thumbUrl;

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * thumbUrl has a getter but no setter here, unlike the other three fields, so it cannot be
     * changed through this class.
     */
    public String getThumbUrl() {
        return thumbUrl;
    }
}
