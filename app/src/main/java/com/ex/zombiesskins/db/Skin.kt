/*
 * Room row for one skin, keyed by uid, with imageData stored in the imageBase64 column. favorite
 * is saved as 0 or 1, which the favorites query in SkinDao relies on.
 */
package com.ex.zombiesskins.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Skin(
    @PrimaryKey val uid: String,
    @ColumnInfo(name = "image_name") val imageName: String?,
    @ColumnInfo(name = "imageBase64") var imageData: String? = null,
    @ColumnInfo(name = "viewed") val viewed: Int?,
    @ColumnInfo(name = "liked") val liked: Int?,
    @ColumnInfo(name = "downloaded") val downloaded: Int?,
    @ColumnInfo(name = "favorite") val favorite: Boolean = false
)
