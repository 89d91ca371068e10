/*
 * Shared Runnable whose run method does nothing.
 */
package com.ixvavel.sixninexiu.fragment.message;

final class NoOpRunnable implements Runnable {

    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }

    NoOpRunnable() {
    }
}
