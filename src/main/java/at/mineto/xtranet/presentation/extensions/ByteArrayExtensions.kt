package at.mineto.xtranet.presentation.extensions

import android.util.Base64

/**
 * Builds a data URI, its Base64 payload on one line.
 */
fun ByteArray.toBase64(mimeType: String): String = "data:$mimeType;base64,${Base64.encodeToString(this, Base64.NO_WRAP)}"
