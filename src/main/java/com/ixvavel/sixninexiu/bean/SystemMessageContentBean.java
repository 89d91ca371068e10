package com.ixvavel.sixninexiu.bean;

/**
 * A system message's content (a JSON string in the IM message): title, text, pictures, link, send
 * time (seconds) and the push-style custom content.
 */
public class SystemMessageContentBean {
    private String title;
    private String content;
    private String img_url;
    private String big_img_url;
    private String url;
    private String send_time;
    private ZalvoTiaCustomContentBean custom_content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getBig_img_url() {
        return big_img_url;
    }

    public String getUrl() {
        return url;
    }

    public String getSend_time() {
        return send_time;
    }

    public ZalvoTiaCustomContentBean getCustom_content() {
        return custom_content;
    }
}
