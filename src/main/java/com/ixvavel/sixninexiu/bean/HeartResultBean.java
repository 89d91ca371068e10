/*
 * Holds eight MicBean entries in fixed named slots mic1 to mic8 rather than a list, so code that
 * walks them must call each getter in turn; any slot left unfilled is null.
 */
package com.ixvavel.sixninexiu.bean;

public class HeartResultBean {
    private MicBean mic1;
    private MicBean mic2;
    private MicBean mic3;
    private MicBean mic4;
    private MicBean mic5;
    private MicBean mic6;
    private MicBean mic7;
    private MicBean mic8;

    public MicBean getMic1() {
        return mic1;
    }

    public MicBean getMic2() {
        return mic2;
    }

    public MicBean getMic3() {
        return mic3;
    }

    public MicBean getMic4() {
        return mic4;
    }

    public MicBean getMic5() {
        return mic5;
    }

    public MicBean getMic6() {
        return mic6;
    }

    public MicBean getMic7() {
        return mic7;
    }

    public MicBean getMic8() {
        return mic8;
    }
}
