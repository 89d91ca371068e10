/*
 * Keeps, for each owner class, the list of OkHttp calls it started, so that cancelCalls can stop
 * all of an owner's pending calls at once.
 */
package com.ixvavel.sixninexiu.common.httphelp

import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

import okhttp3.Call

/**
 * Keeps the pending calls of each owner class so they can be cancelled together.
 */
open class HttpCallManager {

    /**
     * An owner's entry is removed only by cancelCalls, so finished calls stay listed until then.
     */
    val calls: ConcurrentHashMap<Class<*>, LinkedList<Call>> = ConcurrentHashMap()

    fun addCall(clazz: Class<*>, call: Call) {
        val list = calls[clazz]
        if (list == null || list.isEmpty()) {
            LinkedList<Call>().apply {
                add(call)
                calls[clazz] = this
            }
        } else {
            list.add(call)
        }
    }

    /**
     * Cancels only calls not yet cancelled, then drops the owner's entry; the next addCall starts
     * a fresh list.
     */
    fun cancelCalls(clazz: Class<*>) {
        calls[clazz]?.let { list ->
            list.forEach {
                if (!it.isCanceled) {
                    it.cancel()
                }
            }
        }
        calls.remove(clazz)
    }
}
