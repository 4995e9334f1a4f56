/*
 * Pairs the home screen's view and presenter types, adding nothing to their bases.
 */
package com.ex.zombiesskins.feature.home

import com.ex.zombiesskins.base.BasePresenter
import com.ex.zombiesskins.base.BaseView

object MainContract {

    interface View : BaseView

    interface Presenter : BasePresenter

}
