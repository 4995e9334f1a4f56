/*
 * Lifecycle-aware presenter base. attachView stores the view and registers the presenter as an
 * observer, so the annotated methods below run on lifecycle events and ON_DESTROY detaches it
 * automatically. Subclasses pass Rx subscriptions to unsubscribeOnDestroy so they are disposed on
 * detach.
 */
package com.ex.zombiesskins.base

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class CorePresenter<View : BaseView> : BasePresenter, LifecycleObserver {

    private val disposables: CompositeDisposable = CompositeDisposable()
    protected var viewLifecycle: Lifecycle? = null
    protected var view: View? = null

    /**
     * False when no lifecycle was given or the lifecycle is in any other state.
     */
    protected val isResumed: Boolean
        get() = viewLifecycle?.currentState == Lifecycle.State.RESUMED

    override fun attachView(view: BaseView, viewLifecycle: Lifecycle?) {
        this.view = view as View
        this.viewLifecycle = viewLifecycle
        this.viewLifecycle?.addObserver(this)
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun destroy() {
        detachView()
    }

    override fun detachView() {
        this.view = null
        this.viewLifecycle?.removeObserver(this)
        // clear disposes the held subscriptions but leaves the container usable for a later
        // attach.
        disposables.clear()
    }

    protected fun unsubscribeOnDestroy(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * These hooks are empty, and because of CallSuper any override must call super.
     */
    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun create() {

    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun pause() {

    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun resume() {

    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun start() {

    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun stop() {

    }
}
