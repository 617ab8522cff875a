/*
 * Turns Base64 image text, with or without a prefix up to the first comma, into a Bitmap; any
 * decoding failure yields null.
 */
package at.mineto.xtranet.presentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

fun String.decodeBase64ToBitmap(): Bitmap? = try {
    val decodedBytes = Base64.decode(substringAfter(","), Base64.DEFAULT)
    BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
} catch (e: Exception) {
    null
}
