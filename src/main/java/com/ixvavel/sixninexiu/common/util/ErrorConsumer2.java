package com.ixvavel.sixninexiu.common.util;

import io.reactivex.annotations.e_2;
import io.reactivex.functions.Consumer;

/**
 * Rx error handler that only prints the stack trace; the stream gets no other reaction to the
 * failure.
 */
class ErrorConsumer2 implements Consumer<Throwable> {
    final ClientManager2 manager;

    ErrorConsumer2(ClientManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void accept(@e_2 Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
