package com.ex.zombiesskins.feature.skins

import android.util.Log
import com.ex.zombiesskins.base.CorePresenter
import com.ex.zombiesskins.db.AppDatabase
import com.ex.zombiesskins.feature.home.SkinVM
import com.ex.zombiesskins.mapper.SkinMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SkinsPresenter @Inject constructor(
        private val database: AppDatabase,
        private val skinMapper: SkinMapper
) : CorePresenter<SkinsContract.View>(), SkinsContract.Presenter {

    /**
     * Re-emits the whole mapped list on each emission from getAll, so the view is redrawn from
     * scratch rather than patched. A failed query or mapping is logged.
     */
    override fun subscribeForSkins() {
        val disposable = database.skinDao()
                .getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    val list = skinMapper.mapListEntityToListVm(it)
                    view?.showSkins(list)
                }
                .subscribe({}, { Log.e("ERROR", "Skins were not loaded", it) })
        // Tied to the presenter's destroy so no emission reaches a view that is gone.
        unsubscribeOnDestroy(disposable)
    }

    override fun updateFavoriteState(vm: SkinVM) {
        val disposable = database
                .skinDao()
                .loadById(vm.id!!)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // Flips the stored value, not vm.isFavorite, so the database stays the source
                    // of truth even if the view model is stale.
                    database.skinDao().update(it.copy(favorite = !it.favorite)).toSingleDefault(!it.favorite)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Message uses the value that was written; a missing row or failed update is
                    // logged.
                    view?.showFavoriteStateUpdateMessage(it)
                }, { Log.e("ERROR", "Favorite state was not updated", it) })
        unsubscribeOnDestroy(disposable)
    }
}
