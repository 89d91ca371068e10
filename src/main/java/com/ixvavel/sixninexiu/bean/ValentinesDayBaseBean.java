/*
 * Wraps one SocketValentinesDay as data, exposed only through a getter.
 */
package com.ixvavel.sixninexiu.bean;

public class ValentinesDayBaseBean {
    private SocketValentinesDay data;

    public SocketValentinesDay getData() {
        return data;
    }
}
