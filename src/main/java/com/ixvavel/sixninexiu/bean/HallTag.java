/*
 * A tag with a numeric id and a name, both public fields with no accessors.
 */
package com.ixvavel.sixninexiu.bean;

public class HallTag {
    public int tagId;
    public String tagName;
}
