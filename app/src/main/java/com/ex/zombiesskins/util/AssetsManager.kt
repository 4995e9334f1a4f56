/*
 * Builds Skin entities from the files under the images asset folder, one for each readable file
 * whose name starts with skin_image. Each file is read whole, Base64-encoded, and given a random
 * UUID, so parsing the same assets twice yields different ids. Files that fail to read or have
 * other names are skipped.
 */
package com.ex.zombiesskins.util

import android.content.res.Resources
import android.util.Base64
import com.ex.zombiesskins.db.Skin
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AssetsManager @Inject constructor(private val resources: Resources) {

    fun parseSkinImages(): List<Skin> {
        // When list returns null, the result is an empty list.
        val imageNames = resources.assets.list("images")
        val skinList = mutableListOf<Skin>()

        imageNames?.forEach { imageName ->
            parsePngToDbEntity(imageName)?.let { skinList.add(it) }
        }

        return skinList
    }

    private fun parsePngToDbEntity(imageName: String): Skin? {
        var inputStream: InputStream? = null
        var byteArray: ByteArray? = null
        var skin: Skin? = null

        try {
            inputStream = resources.assets.open("images/$imageName")
            // Reads to the end of the stream, however the asset is stored.
            byteArray = inputStream.readBytes()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Runs whether or not the read failed; inputStream stays null if open threw.
            inputStream?.close()
        }

        // The name filter runs after the read, so other files are still opened and read before
        // being dropped.
        if (byteArray != null && imageName.startsWith("skin_image")) {
            skin = Skin(
                    uid = UUID.randomUUID().toString(),
                    imageName = imageName,
                    imageData = Base64.encodeToString(byteArray, Base64.DEFAULT),
                    favorite = false,
                    viewed = null,
                    liked = null,
                    downloaded = null
            )
        }

        return skin
    }
}
