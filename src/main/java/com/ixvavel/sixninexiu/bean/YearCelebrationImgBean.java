/*
 * Serializable image bean for the year celebration, with no fields declared.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class YearCelebrationImgBean implements Serializable {
}
