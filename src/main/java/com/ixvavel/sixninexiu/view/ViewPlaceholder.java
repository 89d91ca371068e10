/*
 * Declares an empty class with no fields or methods.
 */
package com.ixvavel.sixninexiu.view;

class ViewPlaceholder {
}
