/*
 * Declares the singleton-scoped Dagger component assembled from the application, presenter and
 * database modules. Each inject overload fills the @Inject members of one kind of entry point: the
 * App, one presenter, two fragments and three activities.
 */
package com.ex.zombiesskins.di

import com.ex.zombiesskins.App
import com.ex.zombiesskins.feature.details.DetailsActivity
import com.ex.zombiesskins.feature.favorites.FavoritesFragment
import com.ex.zombiesskins.feature.home.MainActivity
import com.ex.zombiesskins.feature.home.MainPresenter
import com.ex.zombiesskins.feature.skins.SkinsFragment
import com.ex.zombiesskins.feature.splash.SplashActivity

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [ApplicationModule::class, PresenterModule::class, DatabaseModule::class])
interface ApplicationComponent {

    fun inject(app: App)

    fun inject(presenter: MainPresenter)

    fun inject(skinsFragment: SkinsFragment)
    fun inject(favoritesFragment: FavoritesFragment)

    fun inject(detailsActivity: DetailsActivity)
    fun inject(mainActivity: MainActivity)
    fun inject(splashActivity: SplashActivity)
}
