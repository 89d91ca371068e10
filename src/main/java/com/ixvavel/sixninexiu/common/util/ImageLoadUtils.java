package com.ixvavel.sixninexiu.common.util;

/**
 * Image loads of ImageLoadUtil under the name some screens import.
 */
public class ImageLoadUtils extends ImageLoadUtil {
}
