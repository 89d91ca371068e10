/*
 * Empty package-private class with no fields or methods.
 */
package com.ixvavel.sixninexiu.thirdfunc.placeholder;

class EmptyMarker {
}
