/*
 * Contract for presenters that bind to a view and an optional lifecycle.
 */
package com.ex.zombiesskins.base

import androidx.lifecycle.Lifecycle

interface BasePresenter {
    fun attachView(view: BaseView, viewLifecycle: Lifecycle?)
    fun detachView()
}
