/*
 * Process-wide singleton holding two mutable Ints; the instance is built once, under a lock, on
 * first access, and both getters return it.
 */
package com.ixvavel.sixninexiu.common

class SharedState private constructor() {
    var first: Int = 0
    var second: Int = 0

    companion object {
        @get:JvmName("lazyInstance")
        private val instance: SharedState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SharedState()
        }

        fun getInstance(): SharedState {
            return instance
        }

        fun getInstanceLazy(): SharedState = instance
    }

}
