/*
 * Wrapper whose only content is one SprintCardData, returned by getData.
 */
package com.ixvavel.sixninexiu.bean;

public class SprintCardInfo {
    private SprintCardData data;

    public SprintCardData getData() {
        return data;
    }
}
