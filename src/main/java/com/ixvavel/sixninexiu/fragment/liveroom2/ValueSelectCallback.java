/*
 * Takes a position and a message from a value selection and ignores both; invoke does no work and
 * returns null.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class ValueSelectCallback implements Function2<Integer, String, Unit> {

    final BaseLiveChatFragment listFragment;

    ValueSelectCallback(BaseLiveChatFragment baseLiveChatFragment) {
        listFragment = baseLiveChatFragment;
    }

    @Override
    public final Unit invoke(Integer position, String message) {
        return null;
    }
}
