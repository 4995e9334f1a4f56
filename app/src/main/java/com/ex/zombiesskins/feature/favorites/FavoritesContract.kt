/*
 * Declares the favorites screen's contract: the presenter subscribes to favorites and toggles a
 * skin, and the view shows lists and toggle results.
 */
package com.ex.zombiesskins.feature.favorites

import com.ex.zombiesskins.base.BasePresenter
import com.ex.zombiesskins.base.BaseView
import com.ex.zombiesskins.feature.home.SkinVM

object FavoritesContract {

    interface View : BaseView {

        fun showSkins(skins: List<SkinVM>)

        fun showFavoriteStateUpdateMessage(isFavorite: Boolean)
    }

    interface Presenter : BasePresenter {

        fun subscribeForFavoritesSkins()

        fun updateFavoriteState(vm: SkinVM)
    }
}
