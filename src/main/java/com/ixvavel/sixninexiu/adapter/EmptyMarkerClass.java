/*
 * Declares a package-private class with no fields, methods or behaviour.
 */
package com.ixvavel.sixninexiu.adapter;

class EmptyMarkerClass {
}
