/*
 * Activity base that has its subclass inject the presenter, then attaches itself with the
 * activity's own lifecycle.
 */
package com.ex.zombiesskins.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import javax.inject.Inject

abstract class CoreActivity<T : BasePresenter> : AppCompatActivity(), BaseView {

    @Inject
    lateinit var presenter: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
        try {
            presenter.attachView(this, lifecycle)
        } catch (e: ClassCastException) {
            finish()
        }
    }

    override fun viewContext(): CoreActivity<T> {
        return this
    }

    abstract fun inject()
}
