/*
 * Nests a token one level down: getData returns Data, and its getToken returns the string.
 */
package com.ixvavel.sixninexiu.bean;

public class CheckTokenResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
