/*
 * Home screen presenter, created by injection with the app database; it adds no behaviour of its
 * own.
 */
package com.ex.zombiesskins.feature.home

import com.ex.zombiesskins.base.CorePresenter
import com.ex.zombiesskins.db.AppDatabase
import javax.inject.Inject

class MainPresenter @Inject constructor(
    private val database: AppDatabase) :
    CorePresenter<MainContract.View>(), MainContract.Presenter {

}
