/*
 * Wraps a single applytime string inside Data, with no status code.
 */
package com.ixvavel.sixninexiu.bean;

public class LoginFiledBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String applytime;

        public String getApplytime() {
            return applytime;
        }
    }
}
