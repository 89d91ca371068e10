/*
 * Error consumer for an RxJava subscription: it prints the throwable's stack trace and leaves the
 * LiveChatClientManager it holds unchanged.
 */
package com.ixvavel.sixninexiu.common.util;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class HeartbeatErrorConsumer implements Consumer<Throwable> {
    final LiveChatClientManager manager;

    HeartbeatErrorConsumer(LiveChatClientManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
