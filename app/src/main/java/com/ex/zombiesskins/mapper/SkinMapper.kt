/*
 * Turns database Skin entities into SkinVM view models, copying fields one to one and decoding the
 * stored Base64 image text back into a Bitmap.
 */
package com.ex.zombiesskins.mapper

import android.util.Base64
import com.ex.zombiesskins.db.Skin
import com.ex.zombiesskins.feature.home.SkinVM
import com.ex.zombiesskins.util.bitmapFromBytes
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SkinMapper @Inject constructor() {

    /**
     * Keeps input order; an empty input gives an empty list.
     */
    fun mapListEntityToListVm(entities: List<Skin>): List<SkinVM> {
        val vmList = mutableListOf<SkinVM>()
        entities.forEach {
            vmList.add(mapEntityToVm(it))
        }
        return vmList
    }

    /**
     * Base64.DEFAULT matches the flag AssetsManager encodes with.
     */
    fun mapEntityToVm(entity: Skin): SkinVM =
            SkinVM(
                    entity.uid,
                    entity.imageName,
                    Base64.decode(entity.imageData, Base64.DEFAULT).bitmapFromBytes(),
                    entity.favorite,
                    entity.viewed,
                    entity.liked,
                    entity.downloaded
            )
}
