/*
 * Adapts a no-argument lambda to Runnable, invoking it on each run().
 */
package com.ixvavel.sixninexiu.view

/**
 * 本类 为将lambda表达式封装为一个Runnable
 */
internal class FunctionRunnable(private val function:()-> Unit) : Runnable{
    override fun run() {
        function()
    }
}
