package com.ex.zombiesskins.feature.favorites

import android.util.Log
import com.ex.zombiesskins.base.CorePresenter
import com.ex.zombiesskins.db.AppDatabase
import com.ex.zombiesskins.feature.home.SkinVM
import com.ex.zombiesskins.mapper.SkinMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FavoritesPresenter @Inject constructor(
        private val database: AppDatabase,
        private val skinMapper: SkinMapper
) : CorePresenter<FavoritesContract.View>(), FavoritesContract.Presenter {

    override fun subscribeForFavoritesSkins() {
        // Each emitted favorites list is mapped and shown on the main thread; the query runs on
        // the io scheduler. A failed query or mapping is logged.
        val disposable = database.skinDao()
                .loadAllFavorites()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { skins ->
                    val skinsVM = skinMapper.mapListEntityToListVm(skins)
                    view?.showSkins(skinsVM)
                }
                .subscribe({}, { Log.e("ERROR", "Favorites were not loaded", it) })
        unsubscribeOnDestroy(disposable)
    }

    override fun updateFavoriteState(vm: SkinVM) {
        // Reads the stored row and writes it back with favorite inverted, so the stored value
        // decides the toggle. id must be non-null or this throws. A missing row or failed update
        // is logged.
        val disposable = database.skinDao().loadById(vm.id!!)
                .subscribeOn(Schedulers.io())
                .flatMap { database.skinDao().update(it.copy(favorite = !it.favorite)).toSingleDefault(!it.favorite) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ favorite ->
                    // The message uses the value that was written.
                    view?.showFavoriteStateUpdateMessage(favorite)
                }, { Log.e("ERROR", "Favorite state was not updated", it) })
        unsubscribeOnDestroy(disposable)
    }
}
