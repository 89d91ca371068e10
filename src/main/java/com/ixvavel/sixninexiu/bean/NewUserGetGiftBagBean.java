/*
 * Wraps a Data payload with type, status, smallBagStatus, an is_device int, a long surplus_time
 * and content text.
 */
package com.ixvavel.sixninexiu.bean;

public class NewUserGetGiftBagBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String type;
        private int status;
        private int smallBagStatus;
        /**
         * Public, so it can be read directly or through is_device(), which returns this int rather
         * than a boolean.
         */
        public int is_device;
        /**
         * A long, so large values fit without overflow; it is 0 when absent.
         */
        private long surplus_time;
        private String content;

        public String getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public int getSmallBagStatus() {
            return smallBagStatus;
        }

        public int is_device() {
            return is_device;
        }

        public long getSurplus_time() {
            return surplus_time;
        }

        public String getContent() {
            return content;
        }
    }
}
