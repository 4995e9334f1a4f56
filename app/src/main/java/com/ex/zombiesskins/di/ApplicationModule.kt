/*
 * Supplies Android framework objects, all taken from the one Application handed to the
 * constructor, so this module must be built with that instance.
 */
package com.ex.zombiesskins.di

import android.app.Application
import android.content.Context
import android.content.res.Resources

import dagger.Module
import dagger.Provides

@Module
class ApplicationModule(private val application: Application) {

    @Provides
    fun provideContext(): Context {
        // The application context, not an activity, so holders such as the database do not keep a
        // screen alive.
        return application.applicationContext
    }

    @Provides
    fun provideApplication(): Application {
        return application
    }

    @Provides
    fun provideResources(): Resources {
        return application.resources
    }

}
