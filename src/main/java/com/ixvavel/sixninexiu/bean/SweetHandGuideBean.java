/*
 * Holds three int values fixed at construction; no method changes them afterward.
 */
package com.ixvavel.sixninexiu.bean;

public class SweetHandGuideBean {
    private int firstSweetHand;
    private int firstSweetHandRank;
    private int sweetHandRemindState;

    /**
     * Arguments map in declared order: firstSweetHand, then firstSweetHandRank, then
     * sweetHandRemindState.
     */
    public SweetHandGuideBean(int firstSweetHand, int firstSweetHandRank, int sweetHandRemindState) {
        this.firstSweetHand = firstSweetHand;
        this.firstSweetHandRank = firstSweetHandRank;
        this.sweetHandRemindState = sweetHandRemindState;
    }
}
