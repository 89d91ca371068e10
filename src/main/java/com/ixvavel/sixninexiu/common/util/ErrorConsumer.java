/*
 * Error consumer for an RxJava stream that prints the stack trace of each throwable it receives
 * and rethrows nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {
    final ClientManager owner;

     ErrorConsumer(ClientManager clientManager) {
        this.owner = clientManager;
    }

    public void accept(@NonNull Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
