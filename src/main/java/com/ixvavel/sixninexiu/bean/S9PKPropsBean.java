/*
 * An empty class with no fields or methods, so its instances carry no values.
 */
package com.ixvavel.sixninexiu.bean;

public class S9PKPropsBean {
}
