package com.ixvavel.sixninexiu.bean;

/** The new-user 100-yi banner state. */
public class NewUser100YiBannerBean {
    private NewUser100YiBanner data;

    public NewUser100YiBanner getData() {
        return data;
    }
}
