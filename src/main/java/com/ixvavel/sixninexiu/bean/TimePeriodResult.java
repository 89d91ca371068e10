/*
 * Response of a code, a message and data, where data wraps the TimePeriod list reached via
 * getData().getTimelist().
 */
package com.ixvavel.sixninexiu.bean;

public class TimePeriodResult {
    private int code;
    private Data data;
    private String message;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Uses the fully qualified java.util.List because the file imports nothing.
     */
    public static class Data {
        /** Periods of the chosen day; status 1 is taken. */
        private java.util.List<TimePeriod> timelist;

        public java.util.List<TimePeriod> getTimelist() {
            return timelist;
        }
    }
}
