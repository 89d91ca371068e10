/*
 * Wraps a nested Introduce object made of two strings, slave_title and desc; each getter returns
 * null if its field was never set.
 */
package com.ixvavel.sixninexiu.bean;

public class AudioSignIntroduceBaseBean {
    private Introduce data;

    public Introduce getData() {
        return data;
    }

    public static class Introduce {
        private String slave_title;
        private String desc;

        public String getSlave_title() {
            return slave_title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
