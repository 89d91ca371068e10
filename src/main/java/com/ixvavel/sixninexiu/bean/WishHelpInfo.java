package com.ixvavel.sixninexiu.bean;

/** Helpers of an anchor's wish; top1 is the image shown once the wish is achieved (empty before). */
public class WishHelpInfo {
    private String top1;

    public String getTop1() {
        return top1;
    }
}
