@file:JvmName("ConfigKt")

package at.mineto.xtranet.data.database.entities

import android.graphics.Color

/**
 * True only for the exact value "J"; a null Config, a null value or any other text gives false.
 */
fun Config?.getBooleanValue() = if (this?.value != null) this.value == "J" else false

fun Config?.getColorValues(): Config.Colors? {
    return when {
        this?.value != null -> {
            // Expects at least three colour strings, e.g. "#FFFFFF;#000000;#FF0000"; fewer entries
            // throw IndexOutOfBounds and a bad colour makes parseColor throw
            // IllegalArgumentException.
            val values = this.value!!.split(";").map { Color.parseColor(it) }
            return Config.Colors(values[0], values[1], values[2])
        }
        else -> {
            null
        }
    }
}
