/*
 * Maps each feature's Presenter contract to its concrete class, so views and other code can
 * request only the interface. @Binds methods have no body; Dagger obtains the implementation
 * itself, for DetailsPresenter through its @Inject constructor.
 */
package com.ex.zombiesskins.di

import com.ex.zombiesskins.feature.details.DetailsContract
import com.ex.zombiesskins.feature.details.DetailsPresenter
import com.ex.zombiesskins.feature.favorites.FavoritesContract
import com.ex.zombiesskins.feature.favorites.FavoritesPresenter
import com.ex.zombiesskins.feature.home.MainContract
import com.ex.zombiesskins.feature.home.MainPresenter
import com.ex.zombiesskins.feature.skins.SkinsContract
import com.ex.zombiesskins.feature.skins.SkinsPresenter

import dagger.Binds
import dagger.Module

@Module
interface PresenterModule {

    /**
     * MainPresenter is also a members-injection target in ApplicationComponent, separate from this
     * binding.
     */
    @Binds
    fun bindMainPresenter(presenter: MainPresenter): MainContract.Presenter

    @Binds
    fun bindDetailsPresenter(presenter: DetailsPresenter): DetailsContract.Presenter

    @Binds
    fun bindFavoritesPresenter(presenter: FavoritesPresenter): FavoritesContract.Presenter

    @Binds
    fun bindSkinsPresenter(presenter: SkinsPresenter): SkinsContract.Presenter
}
