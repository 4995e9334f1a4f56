package com.ex.zombiesskins.util

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Writes a skin's PNG, the asset images/<name>, byte for byte to shared storage.
 */
@Singleton
class FileManager @Inject constructor(private val context: Context) {

    fun saveBitmapToGallery(name: String) {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name)
        // Only a complete copy is scanned; a failed write is only logged.
        if (copySkinImage(context, name, file)) {
            // Indexed by the media scanner, so the gallery lists it.
            MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf("image/png"), null)
        }
    }

    /**
     * The game picks skins up from its folder under external storage.
     */
    fun exportBitmapToMinecraft(name: String, context: Context) {
        // The result is ignored, so a failed export is only logged.
        copySkinImage(context, name, File(Environment.getExternalStorageDirectory(), "games/com.mojang/$name"))
    }

    private fun copySkinImage(context: Context, name: String, file: File): Boolean =
        try {
            // The result is ignored; a folder that can't be made shows up as the IOException from
            // outputStream.
            file.parentFile?.mkdirs()
            // use closes both streams, even when the copy throws.
            context.assets.open("images/$name").use { input -> file.outputStream().use { input.copyTo(it) } }
            true
        } catch (e: IOException) {
            Log.e("ERROR", "Skin $name was not written to ${file.path}", e)
            false
        }
}
