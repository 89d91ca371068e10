/*
 * Wraps a Kotlin lambda as a Runnable, invoking it on each run.
 */
package com.ixvavel.sixninexiu.view

class InvokeActionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action()
    }
}
