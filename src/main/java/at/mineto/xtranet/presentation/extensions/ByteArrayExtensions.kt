package at.mineto.xtranet.presentation.extensions

import android.util.Base64

/**
 * Builds a data URI. Base64.DEFAULT adds line breaks every 76 characters.
 */
fun ByteArray.toBase64(mimeType: String): String = "data:$mimeType;base64,${Base64.encodeToString(this, Base64.DEFAULT)}"
