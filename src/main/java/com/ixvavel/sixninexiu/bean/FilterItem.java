/*
 * A mutable pair of a drawable id and a name, both public.
 */
package com.ixvavel.sixninexiu.bean;

public class FilterItem {
    public int drawableID;
    public String name;
}
