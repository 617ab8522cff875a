/*
 * Formats numbers with German grouping and decimal separators and a fixed count of decimals: two
 * for long, one for medium and none for short strings.
 */
package at.mineto.xtranet.presentation.binding

import java.text.NumberFormat
import java.util.Locale

private fun getNumberFormat(decimals: Int): NumberFormat {
    val format = NumberFormat.getNumberInstance(Locale.GERMAN)
    // Min and max fraction digits are equal, so values are both rounded and zero-padded: 1234.5
    // with 2 gives "1.234,50", 1234.6 with 0 gives "1.235".
    format.maximumFractionDigits = decimals
    format.minimumFractionDigits = decimals
    return format
}

fun Float.toLongString(): String = getNumberFormat(2).format(this)

fun Float.toShortString(): String = getNumberFormat(0).format(this)

fun Double.toLongString(): String = getNumberFormat(2).format(this)

fun Double.toMediumString(): String = getNumberFormat(1).format(this)

fun Double.toShortString(): String = getNumberFormat(0).format(this)

fun Int.toLongString(): String = getNumberFormat(2).format(this)

fun Int.toShortString(): String = getNumberFormat(0).format(this)
