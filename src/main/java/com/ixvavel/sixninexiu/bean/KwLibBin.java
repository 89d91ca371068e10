/*
 * An empty Serializable marker class with no fields or methods.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class KwLibBin implements Serializable {
}
