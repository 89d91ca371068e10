/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.ixvavel.sixninexiu.view;

class EmptyHolder {
}
