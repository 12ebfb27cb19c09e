/*
 * Base of every presenter. Subscriptions handed to connect are kept until the presenter is
 * destroyed and disposed then together.
 */
package ru.lanlavio.presentation._global

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView

abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    private val compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        compositeDisposable.dispose()
    }

    protected fun connect(d: Disposable) {
        compositeDisposable.add(d)
    }

    @JvmName("connectThis")
    protected fun Disposable.connect() {
        compositeDisposable.add(this)
    }
}
