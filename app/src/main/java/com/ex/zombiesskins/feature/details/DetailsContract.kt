/*
 * Pairs the details screen with its presenter: the presenter loads and exports one skin, while the
 * view only displays what it is given.
 */
package com.ex.zombiesskins.feature.details

import android.content.Context

import com.ex.zombiesskins.base.BasePresenter
import com.ex.zombiesskins.base.BaseView
import com.ex.zombiesskins.feature.home.SkinVM

object DetailsContract {
    interface View : BaseView {
        fun showSkin(skinVM: SkinVM)
    }

    interface Presenter : BasePresenter {
        fun loadSkin(skinId: String)

        fun exportSkinToGallery()

        fun exportSkinToFileStorage(context: Context)
    }
}
