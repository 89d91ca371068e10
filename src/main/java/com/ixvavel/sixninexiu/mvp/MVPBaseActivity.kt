/*
 * Base activity that builds its presenter by reflection from the subclass's second generic type
 * argument and attaches itself as the view before the base onCreate runs, detaching it after the
 * base onDestroy.
 */
package com.ixvavel.sixninexiu.mvp

import android.os.Bundle
import com.ixvavel.sixninexiu.activity.BaseActivity
import java.lang.reflect.ParameterizedType

abstract class MVPBaseActivity<V : BaseView<*>?, T : BasePresenter<V>?> : BaseActivity() {
    var mPresenter: T? = null

    /**
     * Works only when the runtime class directly extends this type with concrete class arguments
     * and that class has an accessible no-arg constructor; otherwise the caught exception is
     * printed and null is returned.
     */
    protected fun <T> getInstance(o: Any, i: Int): T? {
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

    override fun onCreate(savedInstanceState: Bundle?) {
        mPresenter = getInstance(this, 1)
        if (mPresenter != null && mPresenter != null) {
            mPresenter!!.attachView(this as V)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter != null && mPresenter != null) {
            mPresenter!!.detachView()
        }
    }

    companion object {
        private const val TAG = "MVPBaseActivity"
    }
}
