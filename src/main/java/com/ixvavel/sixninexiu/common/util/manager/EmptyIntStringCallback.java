/*
 * Kotlin Function2 whose invoke ignores both its Integer and String arguments and returns null, so
 * passing it discards the result of whatever calls it.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import kotlin.jvm.functions.Function2;

class EmptyIntStringCallback implements Function2<Integer, String, kotlin.Unit> {
    final ZalvoTiaRequestApi owner;

    EmptyIntStringCallback(ZalvoTiaRequestApi owner) {
        this.owner = owner;
    }

    @Override
    public kotlin.Unit invoke(Integer integer, String s) {
        return null;
    }
}
