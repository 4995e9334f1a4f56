/*
 * Decodes the whole byte array into a Bitmap with BitmapFactory.
 */
package com.ex.zombiesskins.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

fun ByteArray.bitmapFromBytes(): Bitmap {
    return BitmapFactory.decodeByteArray(this, 0, this.size)
}
