/*
 * Loads one skin entity from Room by id, maps it to a view model on an io thread, stores it and
 * passes it to the view on the main thread. Both export methods reuse the stored model's image
 * name and do nothing until a load has succeeded.
 */
package com.ex.zombiesskins.feature.details

import android.content.Context
import android.util.Log

import com.ex.zombiesskins.base.CorePresenter
import com.ex.zombiesskins.db.AppDatabase
import com.ex.zombiesskins.feature.home.SkinVM
import com.ex.zombiesskins.mapper.SkinMapper
import com.ex.zombiesskins.util.FileManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class DetailsPresenter @Inject constructor(
    private val database: AppDatabase,
    private val skinMapper: SkinMapper,
    private val fileManager: FileManager
) : CorePresenter<DetailsContract.View>(), DetailsContract.Presenter {

    /**
     * Assigned only in loadSkin's success callback, so the exports check isInitialized; an export
     * tap before loading finishes is ignored.
     */
    lateinit var skinVM: SkinVM

    override fun loadSkin(skinId: String) {
        // The mapping runs on an io thread, the view callback on the main thread.
        val disposable = database.skinDao()
            .loadById(skinId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { skinEntity ->
                skinMapper.mapEntityToVm(skinEntity)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _skinVM ->
                this.skinVM = _skinVM
                // If no view is attached, the model is still stored and exports keep working.
                view?.showSkin(_skinVM)
            }, { Log.e("ERROR", "Skin $skinId was not loaded", it) })
        // Hands the subscription to the base presenter so it can be disposed later.
        unsubscribeOnDestroy(disposable)
    }

    override fun exportSkinToGallery() {
        if (::skinVM.isInitialized) {
            // The exports pass only the image name, never the bitmap held in the model.
            val name = skinVM.imageName
            if (name != null) fileManager.saveBitmapToGallery(name) else Log.e(
                "ERROR",
                "Bitmap was null, nothing was saved"
            )
        }
    }

    override fun exportSkinToFileStorage(context: Context) {
        if (::skinVM.isInitialized) {
            // A null imageName skips the export silently, unlike the gallery path which logs.
            skinVM.imageName?.let { fileManager.exportBitmapToMinecraft(it, context) }
        }
    }

}
