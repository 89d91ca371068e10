/*
 * Empty holder type with only a no-argument constructor and no fields.
 */
package com.ixvavel.sixninexiu.adapter;

class EmptyHolder {
    EmptyHolder() {
    }
}
