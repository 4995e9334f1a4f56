/*
 * Defines the skins screen: the presenter starts the skin feed and toggles favorites, and the view
 * shows the list and a result message.
 */
package com.ex.zombiesskins.feature.skins

import com.ex.zombiesskins.base.BasePresenter
import com.ex.zombiesskins.base.BaseView
import com.ex.zombiesskins.feature.home.SkinVM

object SkinsContract {

    interface View : BaseView {
        fun showSkins(skins: List<SkinVM>)
        fun showFavoriteStateUpdateMessage(isFavorite: Boolean)
    }

    interface Presenter : BasePresenter {
        fun subscribeForSkins()
        fun updateFavoriteState(vm: SkinVM)
    }

}
