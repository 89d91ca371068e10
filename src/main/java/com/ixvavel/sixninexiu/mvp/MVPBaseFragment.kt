/*
 * Gives fragments the same reflective presenter setup as MVPBaseActivity, on top of
 * BasePullRefreshFragment. The presenter is created and attached in onCreate, before the parent's
 * onCreate, and detached only in onDestroy, so it stays attached across onDestroyView and a later
 * view recreation.
 */
package com.ixvavel.sixninexiu.mvp

import android.os.Bundle
import com.ixvavel.sixninexiu.fragment.discovery.BasePullRefreshFragment
import java.lang.reflect.ParameterizedType

abstract class MVPBaseFragment<V : BaseView<*>?, T : BasePresenter<V>?> : BasePullRefreshFragment() {
    var presenter: T? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Index 1 picks the second type argument of the direct superclass declaration, e.g. for
        // MyFragment : MVPBaseFragment<MyView, MyPresenter> it instantiates MyPresenter; with a
        // null result no view is attached.
        presenter = newPresenterInstance(this, 1)
        if (presenter != null && presenter != null) {
            presenter!!.attachView(this as V)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null && presenter != null) {
            presenter!!.detachView()
        }
    }

    protected fun <T> newPresenterInstance(o: Any, i: Int): T? {
        try {
            val type = (o.javaClass
                .genericSuperclass as ParameterizedType).actualTypeArguments[i]
            return (type as Class<T>).newInstance()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "MVPBaseFragment"
    }
}
