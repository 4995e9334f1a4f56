/*
 * Holds one skin's display data; every field except isFavorite may be null.
 */
package com.ex.zombiesskins.feature.home

import android.graphics.Bitmap

data class SkinVM(
        val id: String?,
        val imageName: String?,
        val bitmap: Bitmap?,
        val isFavorite: Boolean,
        val viewed: Int?,
        val liked: Int?,
        val downloaded: Int?
)
