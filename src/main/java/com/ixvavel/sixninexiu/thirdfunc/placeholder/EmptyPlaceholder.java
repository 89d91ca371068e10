/*
 * Empty public class with no fields or methods.
 */
package com.ixvavel.sixninexiu.thirdfunc.placeholder;

public class EmptyPlaceholder {
}
