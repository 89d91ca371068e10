/*
 * Holds gid, send_num and set_num, fixed by the only constructor. With no setters, a Gift cannot
 * change after it is built.
 */
package com.ixvavel.sixninexiu.bean;

public class Gift {
    private String gid;
    private int send_num;
    private int set_num;

    public Gift(String gid, int send_num, int set_num) {
        this.gid = gid;
        this.send_num = send_num;
        this.set_num = set_num;
    }

    public String getGid() {
        return gid;
    }

    public int getSend_num() {
        return send_num;
    }

    public int getSet_num() {
        return set_num;
    }
}
