/*
 * Builds the Dagger application component when the process starts and keeps it in a companion
 * property for other classes to use. It then injects this application's own fields.
 */
package com.ex.zombiesskins

import android.app.Application

import com.ex.zombiesskins.di.ApplicationComponent
import com.ex.zombiesskins.di.ApplicationModule
import com.ex.zombiesskins.di.DaggerApplicationComponent
import com.ex.zombiesskins.util.AssetsManager

import javax.inject.Inject

class App : Application() {

    @Inject
    lateinit var assetsManager: AssetsManager

    override fun onCreate() {
        super.onCreate()
        applicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
        applicationComponent.inject(this)
    }

    companion object{
        /**
         * Set in onCreate, so reading it before then throws.
         */
        lateinit var applicationComponent: ApplicationComponent
    }
}
