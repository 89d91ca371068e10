/*
 * Mutable data holder with three public int fields for an emotion's id, type and result, plus a
 * toString that prints all three.
 */
package com.ixvavel.sixninexiu.common.util;

public class EmotionBean {

    public EmotionBean() {
    }

    public int emotionId;
    public int emotionType;
    public int emotionResult;

    @Override
    public String toString() {
        return "EmotionBaen{" +
                "emotionId=" + emotionId +
                ", emotionType=" + emotionType +
                ", emotionResult=" + emotionResult +
                '}';
    }
}
