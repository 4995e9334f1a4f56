/*
 * Contract for views that can hand their presenter a Context.
 */
package com.ex.zombiesskins.base

import android.content.Context

interface BaseView {
    fun viewContext(): Context
}
