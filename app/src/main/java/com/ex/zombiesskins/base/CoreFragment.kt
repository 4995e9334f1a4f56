/*
 * Fragment base that injects its presenter in onCreate but attaches it only once the view exists.
 * It passes the view lifecycle, so the presenter detaches when the view is destroyed.
 */
package com.ex.zombiesskins.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import javax.inject.Inject

abstract class CoreFragment<T : BasePresenter> : Fragment(), BaseView {

    @Inject
    lateinit var presenter: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            presenter.attachView(this, viewLifecycleOwner.lifecycle)
        } catch (e: ClassCastException) {
            activity?.onBackPressed()
        }
    }

    abstract fun inject()
}
