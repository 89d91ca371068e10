/*
 * Shared no-op Runnable for callers that need a task that does nothing.
 */
package com.ixvavel.sixninexiu.view.dialog;

final class EmptyRunnable implements Runnable {

    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    EmptyRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}
